/*
 * Builds intents for camera capture, gallery picking and the crop action; the caller launches
 * them. For output targets with a file: scheme, the parent directory is created first.
 */
package com.zalbezo.wcyc.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class ImageUtil {

    /** 拍照，照片保存到uri */
    public static Intent takePhoto(Activity activity, Uri uri) {
        // The camera app writes the photo to uri, so the folder of a file: uri has to exist
        // beforehand.
        mkParentDir(uri);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /** 从相册选择图片 */
    public static Intent selectFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /** 裁剪图片(1:1)，结果保存到outputUri */
    public static Intent cropImage(Activity activity, Uri uri, Uri outputUri) {
        mkParentDir(outputUri);
        // The extras request a 1:1 crop scaled to 300x300 JPEG. The result is written to outputUri
        // rather than returned in the result intent, because return-data is false.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Grants the crop app read access to uri when it is a content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }

    private static void mkParentDir(Uri uri) {
        // Only file: URIs have a local path to create; content URIs are left untouched.
        if (uri != null && "file".equals(uri.getScheme()) && uri.getPath() != null) {
            File parent = new File(uri.getPath()).getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
        }
    }
}
