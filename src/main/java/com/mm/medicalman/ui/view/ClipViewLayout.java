/*
 * Lets the user drag and pinch-zoom a picture under a fixed, centred frame and crops out what lies
 * inside it. The picture is decoded from a uri at a capped size, and one Matrix holds its
 * placement: fitImageToFrame resets it to the smallest covering scale when the picture or the view
 * size changes, drags and pinches post translations and scales onto it, and keepFrameCovered pulls
 * it back after each change. The inner ClipFrameView draws its mask from the same frameRect, and
 * clip renders the bitmap through the same matrix into a frame-sized bitmap.
 */
package com.mm.medicalman.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mm.medicalman.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Crops a picture: the picture can be moved and zoomed under a fixed frame, a circle (avatar) or
 * an ID-card shaped rectangle, chosen with the attribute clipViewType. {@link #clip()} returns what
 * lies inside the frame.
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";
    public static final int TYPE_CIRCLE = 1;
    public static final int TYPE_RECTANGLE = 2;
    /**
     * Width to height of the rectangle frame, that of an ID card (85.6 x 54 mm).
     */
    private static final float RECTANGLE_RATIO = 85.6f / 54f;
    /**
     * Space between the view's edge and the frame on each side along the dimension that limits the
     * frame's size.
     */
    private static final float FRAME_MARGIN_DP = 30;
    /**
     * Larger pictures are decoded at a reduced size.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * The zoom is capped at this many times minScale, the scale that just covers the frame.
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    private final ImageView imageView;
    private final ClipFrameView frameView;
    /**
     * TYPE_CIRCLE unless clipViewType is set; any value other than TYPE_RECTANGLE gives the circle
     * frame, both in updateFrameRect and in the mask.
     */
    private final int clipType;
    private final Matrix matrix = new Matrix();
    private final RectF frameRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The zoom never goes below this value, so the picture always fills the frame.
     */
    private float minScale = 1f;
    /**
     * Position of the tracked finger at the last event; a drag moves the picture by the
     * difference.
     */
    private float lastX, lastY;
    /**
     * The finger that drives dragging; INVALID_POINTER_ID while no finger is down.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ClipViewLayout);
        clipType = array.getInt(R.styleable.ClipViewLayout_clipViewType, TYPE_CIRCLE);
        array.recycle();

        imageView = new ImageView(context);
        // The MATRIX scale type draws the bitmap through the matrix given to setImageMatrix, so
        // the screen and clip use the same placement.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new ClipFrameView(context);
        // Added after the image view, so the mask is drawn over the picture.
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // The requested scale is clamped between minScale and four times it; e.g. minScale
                // 0.5, current 1.8 and factor 1.25 ask for 2.25, which is capped at 2.0, so the
                // factor actually applied is 2.0 / 1.8 ≈ 1.11.
                float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_SCALE_FACTOR));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Zooming out around a focus point can expose part of the frame, so the picture is
                // shifted back before it is shown.
                keepFrameCovered();
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
    }

    /**
     * Loads the picture at uri and fits it to cover the frame. An unreadable uri leaves the view
     * empty, and {@link #clip()} then returns null.
     */
    public void setImageSrc(Uri uri) {
        // A failed decode stores null, which clears the picture and also turns off the drag and
        // pinch handling.
        bitmap = decode(uri);
        imageView.setImageBitmap(bitmap);
        // Before the first layout the frame is empty and the matrix is only reset; onSizeChanged
        // fits the picture again once the view has a size.
        fitImageToFrame();
    }

    /**
     * The part of the picture inside the frame, at the size it has on screen (a square for the
     * circle frame), or null when there is no picture or the view is not laid out.
     */
    public Bitmap clip() {
        if (bitmap == null || frameRect.width() <= 0 || frameRect.height() <= 0) {
            return null;
        }
        // The output has the frame's on-screen size in pixels, not the picture's own resolution;
        // the white fill shows only where the picture does not reach.
        Bitmap result = Bitmap.createBitmap(Math.round(frameRect.width()), Math.round(frameRect.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // Shifting by the frame's top-left corner puts the frame at the output's origin, so
        // drawing with the screen matrix copies exactly the framed part.
        canvas.translate(-frameRect.left, -frameRect.top);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return result;
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the picture's size without allocating pixels; the stream
            // is then opened again because this pass has consumed it.
            bounds.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) return null;
            try {
                BitmapFactory.decodeStream(in, null, bounds);
            } finally {
                in.close();
            }
            int sampleSize = 1;
            // The sample size doubles until both sides fit within MAX_DECODE_SIZE; e.g. 5000 x
            // 3000 tries 2 (2500 x 1500, still too wide), then 4 (1250 x 750).
            while (bounds.outWidth / sampleSize > MAX_DECODE_SIZE || bounds.outHeight / sampleSize > MAX_DECODE_SIZE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) return null;
            try {
                // decodeStream returns null when the data is not a picture it can read, and clip
                // then returns null as well.
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException | SecurityException e) {
            // A missing or unreadable uri, or one the app may not read, is logged and gives no
            // picture.
            Log.e(TAG, "cannot read " + uri, e);
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame depends on the view size, so every resize refits the picture and discards the
        // user's zoom and offset.
        fitImageToFrame();
    }

    private void updateFrameRect() {
        int width = getWidth();
        int height = getHeight();
        // Margin in pixels; e.g. 30 dp at density 3 is 90 px.
        float margin = FRAME_MARGIN_DP * getResources().getDisplayMetrics().density;
        float frameWidth = Math.max(0, width - 2 * margin);
        // E.g. a 1080 x 1920 view at density 3 gives a 900 px wide frame: 900 / 1.585 ≈ 568 high
        // for the rectangle, 900 x 900 for the circle.
        float frameHeight = clipType == TYPE_RECTANGLE ? frameWidth / RECTANGLE_RATIO : frameWidth;
        if (frameHeight > height - 2 * margin) {
            // A wide, low view: the frame is fitted to the height instead.
            frameHeight = Math.max(0, height - 2 * margin);
            frameWidth = clipType == TYPE_RECTANGLE ? frameHeight * RECTANGLE_RATIO : frameHeight;
        }
        // The frame is centred both ways in the view.
        float left = (width - frameWidth) / 2f;
        float top = (height - frameHeight) / 2f;
        frameRect.set(left, top, left + frameWidth, top + frameHeight);
    }

    /**
     * Scales the picture to the smallest size that covers the frame and centres it on the frame.
     */
    private void fitImageToFrame() {
        updateFrameRect();
        // The mask reads frameRect, so it must be redrawn whenever the frame is recomputed.
        frameView.invalidate();
        matrix.reset();
        if (bitmap == null || frameRect.width() <= 0 || frameRect.height() <= 0) {
            imageView.setImageMatrix(matrix);
            return;
        }
        // The larger ratio makes both sides at least as big as the frame; e.g. a 2000 x 1000
        // picture under a 900 x 900 frame gives max(0.45, 0.9) = 0.9, so 1800 x 900.
        minScale = Math.max(frameRect.width() / bitmap.getWidth(), frameRect.height() / bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        // After scaling about the origin, the picture's centre is moved onto the frame's centre.
        matrix.postTranslate(frameRect.centerX() - bitmap.getWidth() * minScale / 2f,
                frameRect.centerY() - bitmap.getHeight() * minScale / 2f);
        imageView.setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The matrix only ever receives uniform scales and translations, so the x scale entry is
        // the whole zoom.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that it still covers the whole frame.
     */
    private void keepFrameCovered() {
        if (bitmap == null) return;
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0, dy = 0;
        // Each axis is corrected on one side only: an edge inside the frame pulls the picture back
        // to it. As the scale stays at least minScale, the picture is as large as the frame, so
        // one side is enough.
        if (image.left > frameRect.left) dx = frameRect.left - image.left;
        else if (image.right < frameRect.right) dx = frameRect.right - image.right;
        if (image.top > frameRect.top) dy = frameRect.top - image.top;
        else if (image.bottom < frameRect.bottom) dy = frameRect.bottom - image.bottom;
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch is taken from the child views, so this layout alone handles drags and
        // pinches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a picture there is nothing to move, and the event goes to the default handling.
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // The scale detector sees each event first, so a pinch updates the zoom before the drag
        // logic below.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                if (index < 0) break;
                float x = event.getX(index);
                float y = event.getY(index);
                // During a pinch the drag is skipped, but lastX and lastY still follow the finger,
                // so the picture does not jump when the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepFrameCovered();
                    imageView.setImageMatrix(matrix);
                }
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = event.getActionIndex();
                if (event.getPointerId(index) == activePointerId) {
                    // When the tracked finger lifts, tracking passes to another finger still down:
                    // index 1 if the lifted one was 0, otherwise index 0.
                    int newIndex = index == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Darkens everything outside the frame and outlines the frame.
     */
    private class ClipFrameView extends View {

        private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ClipFrameView(Context context) {
            super(context);
            maskPaint.setColor(Color.parseColor("#99000000"));
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            // A border one dp wide at any screen density.
            borderPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Nothing is drawn until the frame has a size.
            if (frameRect.width() <= 0) return;
            path.reset();
            // With EVEN_ODD fill, the frame shape added inside the full-view rectangle becomes a
            // hole, so only the area outside the frame is darkened.
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (clipType == TYPE_RECTANGLE) {
                path.addRect(frameRect, Path.Direction.CW);
                canvas.drawPath(path, maskPaint);
                canvas.drawRect(frameRect, borderPaint);
            } else {
                // The circle frame is square, so half its width is the radius.
                float radius = frameRect.width() / 2f;
                path.addCircle(frameRect.centerX(), frameRect.centerY(), radius, Path.Direction.CW);
                canvas.drawPath(path, maskPaint);
                canvas.drawCircle(frameRect.centerX(), frameRect.centerY(), radius, borderPaint);
            }
        }
    }
}
