/*
 * Redraws the incoming bitmap at its own size with rounded corners, using a radius given in dp
 * that the constructor converts to pixels once. outWidth and outHeight are ignored, so the final
 * size must come from an earlier transformation such as CenterCrop.
 */
package com.zalbezo.wcyc.widgets.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/*
*    Summary: 圆角图片（放在 CenterCrop 之后），半径单位 dp
*/
public class CornerIndexTransform extends BitmapTransformation {
    private final float mRadius;

    public CornerIndexTransform(Context context, float radiusDp) {
        super(context);
        mRadius = context.getResources().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = source.getWidth();
        int h = source.getHeight();
        // A pooled ARGB_8888 bitmap of the source size is reused when Glide has one, otherwise a
        // new one is allocated; ARGB_8888 keeps the corners outside the rounded rect transparent.
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The id becomes part of Glide's cache key, so it includes the radius rounded to whole
        // pixels. For example, 8 dp at density 3 gives 24, and radii that round to the same pixel
        // count share cached results.
        return getClass().getName() + Math.round(mRadius);
    }
}
