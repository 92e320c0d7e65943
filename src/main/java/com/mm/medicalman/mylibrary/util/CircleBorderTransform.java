/*
 * Crops a bitmap to a centred square and draws it as a circle with a stroked ring on top, for use
 * as a Glide bitmap transformation. The constructor turns the border width from dp into pixels and
 * prepares the ring paint. transform hands the work to cropCircle, and getId builds the cache key
 * from the same width and color.
 */
package com.mm.medicalman.mylibrary.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 带圆形边框的图像.
 */
public class CircleBorderTransform extends BitmapTransformation {

    private Paint mBorderPaint;//边框画笔
    private float mBorderWidth;//边框宽度

    public CircleBorderTransform(final Context context, final int borderWidth, final int borderColor) {
        super(context);
        // Multiplies by the system display density, so a width of 1 at density 3 becomes 3 pixels.
        mBorderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;
        mBorderPaint = new Paint();//初始化画笔
        mBorderPaint.setDither(true);//是否使用图像抖动处理
        mBorderPaint.setAntiAlias(true);//是否开启抗锯齿
        mBorderPaint.setColor(borderColor);//设置画笔颜色
        mBorderPaint.setStyle(Paint.Style.STROKE);//画笔行为，空心
        mBorderPaint.setStrokeWidth(mBorderWidth);//画笔线条宽度
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Trims half the border width off the shorter side; for a 200x300 source and a 6 px
        // border, size is (int)(200 - 3) = 197, and x and y become 1 and 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap bitmap = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the same size and config when there is one, otherwise
        // allocates a new one.
        Bitmap target = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);//在目标图像上创建画布
        Paint paint = new Paint();//初始化画笔样式
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);//设置抗锯齿
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);//画圆形图像，半径为边长的一半
        if (mBorderPaint != null) {
            // A stroke is centred on its path, so the radius is pulled in by half its width; with
            // r = 98.5 and a 6 px stroke the ring spans 92.5 to 98.5 and stays inside the bitmap.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
        return target;
    }

    @Override
    public String getId() {
        return "" + getClass().getName().hashCode() + "_" + mBorderWidth + "_" + mBorderPaint.getColor();
    }


}
