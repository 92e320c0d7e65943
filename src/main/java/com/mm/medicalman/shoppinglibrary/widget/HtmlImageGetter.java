/*
 * Supplies images for HTML text shown in a TextView. getDrawable returns an empty drawable right
 * away and starts a Glide bitmap load. When the bitmap arrives it is scaled to the content width
 * and stored in that drawable, and the TextView text is set again so the new size is laid out. The
 * content width is worked out once in the constructor from the screen width minus 40 dp, and every
 * loaded image is scaled to that width.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mm.medicalman.mylibrary.util.AppContextProvider;
import com.mm.medicalman.mylibrary.util.DensityUtils;

public class HtmlImageGetter implements Html.ImageGetter {
  private Context context;
  private TextView textView;
  private final int screenHeight;
  /**
   * Screen width in px minus a 40 dp margin; this is the target width of every image.
   */
  private int contentWidth;

  public HtmlImageGetter(Context context, TextView textView) {
    this.context = context;
    this.textView = textView;
    final DisplayMetrics displayMetrics =
        context.getResources().getDisplayMetrics();
    // For example, if 40 dp comes to 120 px on a 1080 px wide screen, contentWidth is 960.
    int padding = DensityUtils.dpToPx(AppContextProvider.getContext(),40.0F);
    contentWidth = displayMetrics.widthPixels - padding;
    screenHeight = displayMetrics.heightPixels;
  }

  @Override
  public Drawable getDrawable(String source) {
    // The drawable is returned before the load finishes, with zero bounds and no bitmap, so it
    // takes no space and draws nothing until applyBitmap fills it in; if the load fails it stays
    // that way.
    final ScaledBitmapDrawable scaledDrawable = new ScaledBitmapDrawable();
    String imageUrl = null;
    // relative image paths are resolved against the server
    if(source.contains("http")){
      imageUrl = source;
    }else{
      imageUrl = "https://server.example" + source;
    }
    Glide.with(context).load(imageUrl)
        .asBitmap()
        .into(
            new SimpleTarget<Bitmap>() {
              @Override
              public void onResourceReady(
                  Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                applyBitmap(resource, transition);
              }

              @Override
              public void onDestroy() {}

              @Override
              public void onLoadStarted(Drawable placeholder) {}

              @Override
              public void onLoadFailed(
                  Exception e, Drawable errorDrawable) {}

              @Override
              public void onStart() {}

              @Override
              public void onStop() {}

              @Override
              public void onLoadCleared(Drawable placeholder) {}

              private void applyBitmap(
                  Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<?super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();

                float scaleWidth;
                float scaleHeight;

                  // scale to the content width, keeping the aspect ratio
                  Matrix matrix = new Matrix();
                    // With contentWidth 960, a 480 x 300 bitmap gets a factor of 2.0 on both axes
                    // and becomes 960 x 600, while a 1920 px wide bitmap is shrunk by 0.5.
                    scaleWidth = (float) (1.0 * contentWidth / width) ;
                    scaleHeight = (float) (1.0 * contentWidth / width) ;

                  matrix.postScale(scaleWidth, scaleHeight);
                  {
                  Bitmap zoomBitmap = Bitmap.createBitmap(resource, 0, 0, width, height, matrix, true);
                  scaledDrawable.bitmap = zoomBitmap;
                  scaledDrawable.setBounds(
                      0, 0, zoomBitmap.getWidth(), zoomBitmap.getHeight());
                  // Setting the same text again makes the TextView lay out its spans once more, so
                  // the line holding this image grows to the new bounds.
                  textView.invalidate();
                  textView.setText(textView.getText());
                }

              }
            });

    return scaledDrawable;
  }
  /**
   * Draws only its own bitmap field, at the top-left of its bounds, not the bitmap of the
   * BitmapDrawable base; draw does nothing while the field is still null.
   */
  public static class ScaledBitmapDrawable extends BitmapDrawable {
    protected Bitmap bitmap;

    @Override
    public void draw( Canvas canvas) {
      if (bitmap != null) {
        canvas.drawBitmap(bitmap, 0, 0, getPaint());
      }
    }
  }

}
