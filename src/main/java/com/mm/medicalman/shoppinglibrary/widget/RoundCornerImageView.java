/*
 * Image view that draws its picture clipped to a rounded rectangle, with an optional stroked
 * border drawn over the edge. Radii and rectangles are computed only when the view is sized, so
 * setCornerRadius and setBorder take effect on the next size change. onDraw first renders the
 * image into an offscreen layer, shrunk to leave room for the border. It then masks the layer with
 * a filled rounded rectangle, and only after restoring the layer draws the border stroke on top.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角图片
 */
public class RoundCornerImageView extends AppCompatImageView {

    /**
     * Shared by the mask and the border stroke; each use resets it before adding a new shape.
     */
    private Path clipPath = new Path();
    private Paint paint = new Paint();

    /**
     * Eight values: an x and y radius for each of the four corners, in the order Path.addRoundRect
     * expects.
     */
    private float[] outerRadii = new float[8];
    private float[] innerRadii = new float[8];
    private RectF innerRect = new RectF();
    private RectF outerRect = new RectF();
    /**
     * DST_IN keeps the already drawn image pixels only where the mask path is painted, which cuts
     * off the corners.
     */
    private Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    private int cornerRadius;

    private int borderColor;

    private int borderWidth;

    private int viewWidth, viewHeight;

    private boolean hasBorder;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Recomputes every piece of geometry from the new size, using the cornerRadius and borderWidth
     * set at that moment.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        computeRadii();
        computeInnerRect();
        computeOuterRect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer is needed so DST_IN combines with the image alone and not with what
        // the parent has already drawn.
        canvas.saveLayer(outerRect, null, Canvas.ALL_SAVE_FLAG);
        // Shrinks about the centre so the image leaves borderWidth on each side; e.g. width 200
        // and border 4 gives a factor of 192/200 = 0.96.
        canvas.scale((viewWidth - borderWidth * 2) * 1.0f / viewWidth, (viewHeight - borderWidth * 2) * 1.0f / viewHeight, viewWidth / 2.0f, viewHeight / 2.0f);
        super.onDraw(canvas);
        paint.reset();
        clipPath.reset();
        // The mask is drawn while the scale is still applied, so it shrinks together with the
        // image.
        clipPath.addRoundRect(outerRect, innerRadii, Path.Direction.CCW);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        canvas.drawPath(clipPath, paint);
        paint.setXfermode(null);
        // Restoring composites the masked layer and drops the scale, so the border is drawn at
        // full size.
        canvas.restore();
        if (hasBorder) {
            drawBorder(canvas);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    /**
     * Turns the border on; it has no effect on geometry until the next size change runs the
     * compute methods.
     */
    public void setBorder(int cornerRadius, int width, int color) {
        hasBorder = true;
        this.borderWidth = width;
        this.borderColor = color;
        this.cornerRadius = cornerRadius;
    }

    private void drawBorder(Canvas canvas) {
        // Strokes innerRect, which is inset by half the border width, so the full stroke width
        // falls inside the view bounds.
        drawStrokedRoundRect(canvas, borderWidth, borderColor, innerRect, outerRadii);
    }

    private void drawStrokedRoundRect(Canvas canvas, int strokeWidth, int strokeColor, RectF rect, float[] radii) {
        setStrokePaint(strokeWidth, strokeColor);
        clipPath.addRoundRect(rect, radii, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    /**
     * Resets the shared path before the caller adds the border shape; the anti-alias flag set in
     * onDraw is kept.
     */
    private void setStrokePaint(int strokeWidth, int strokeColor) {
        clipPath.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
    }

    private void computeRadii() {
        for (int i = 0; i < outerRadii.length; i++) {
            outerRadii[i] = cornerRadius;
            // The mask radius is reduced by half the border width; e.g. cornerRadius 20 and border
            // 4 give outer 20 and inner 18.
            innerRadii[i] = outerRadii[i] - borderWidth / 2.0f;
        }
    }

    private void computeInnerRect() {
        // Centring the stroke on this rectangle puts its outer edge exactly on the view edge.
        innerRect.set(borderWidth / 2.0f, borderWidth / 2.0f, viewWidth - borderWidth / 2.0f,
                viewHeight - borderWidth / 2.0f);
    }

    private void computeOuterRect() {
        outerRect.set(0, 0, viewWidth, viewHeight);
    }
}
