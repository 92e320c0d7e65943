/*
 * Centre-crops the source to the requested size, then paints that crop through a BitmapShader as a
 * round rectangle onto a bitmap of the same size, so the corner pixels are left undrawn. Bitmaps
 * are taken from and handed back to Glide's BitmapPool where possible, and the cache id includes
 * the radius in dp.
 */
package com.mm.medicalman.mylibrary.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide transformation that centre-crops the image to the target size and rounds its corners;
 * the radius is in dp.
 */
public class BorderTransform extends BitmapTransformation {

    /**
     * Kept in dp for getId, so transforms with different radii do not share cached results.
     */
    private final int radiusDp;
    /**
     * Corner radius in pixels, from the system display density. For example, radius 4 on a
     * density-3 screen gives 12 px.
     */
    private final float radius;

    public BorderTransform(Context context, int radius) {
        super(context);
        this.radiusDp = radius;
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        // centerCrop may draw into the pooled bitmap or make its own. If the pooled one went
        // unused, it goes back to the pool, or is recycled when the pool refuses it.
        if (recycled != null && recycled != cropped && !pool.put(recycled)) {
            recycled.recycle();
        }
        return roundCorners(pool, cropped);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Draws into a pooled bitmap when one of this size is free, otherwise into a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide caches by this id, so it must change whenever the output would.
        return getClass().getName() + radiusDp;
    }
}
