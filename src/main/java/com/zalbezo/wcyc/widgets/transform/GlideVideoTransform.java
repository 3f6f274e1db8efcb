/*
 * A Glide bitmap transformation that copies each loaded image into a new ARGB_8888 bitmap and
 * draws a play icon from a drawable resource at its center. The pool, outWidth and outHeight are
 * ignored, so the result always keeps the source image's size.
 */
package com.zalbezo.wcyc.widgets.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalbezo.wcyc.R;

/*
*    Summary: an image of add play icon
*/
public class GlideVideoTransform extends BitmapTransformation {
    private Context mContext;
    public GlideVideoTransform(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        return addIcon(bitmap);
    }
    private Bitmap addIcon(Bitmap oldBitmap) {
        // The icon is decoded again on every transform and recycled once it has been drawn.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_player_center_start);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);

        int w = oldBitmap.getWidth();
        int h = oldBitmap.getHeight();
        int ww = bitmap.getWidth();
        int wh = bitmap.getHeight();
        Bitmap outBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(outBitmap);
        canvas.drawBitmap(oldBitmap, 0, 0, null);
        canvas.drawRect(w/2 - ww/2, h/2 - wh/2 , w , h, paint);
        // Integer division centers the icon. For example, a 400x300 image with an 80x80 icon gives
        // left 160 and top 110, so the icon covers x 160 to 240 and y 110 to 190.
        canvas.drawBitmap(bitmap, w/2 - ww/2, h/2  - wh/2, null);
        bitmap.recycle() ;
        return outBitmap;
    }
    @Override
    public String getId() {
        // Every instance returns the same class name, so Glide gives all of them one cache
        // identity.
        return getClass().getName();
    }
}
