// Stand-in for PhotoPickerUtils of the other version's outside library app.common.core (can't be had): opens the gallery for an image and, on its result, keeps the picked image's file path and runs the callback.
package app.common.core.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class PhotoPickerUtils {

    public static final int REQUEST_ALBUM = 0x5c1;

    private static String fileName;

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /** 相册返回：记下所选图片的文件路径，再执行 callback */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data, Runnable callback) {
        if (requestCode != REQUEST_ALBUM || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        fileName = path(activity, data.getData());
        callback.run();
    }

    /** 最近一次所选图片的文件路径 */
    public static String getFileName() {
        return fileName;
    }

    private static String path(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
