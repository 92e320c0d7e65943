/*
 * Draws a stretch of text as a label on a filled rounded rectangle. getSize reserves the text
 * width plus 40 px. draw fills the rectangle with a 10 px margin on each side, then draws the text
 * with 10 px of inner padding, in the given colours.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundedLabelSpan extends ReplacementSpan {
  private int backgroundColor;
  private int textColor;
  private int cornerRadius = 7;

  public RoundedLabelSpan(int backgroundColor, int textColor) {
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }

  @Override
  public int getSize( Paint paint, CharSequence text, int start, int end,  Paint.FontMetricsInt fm) {
    // fm is left untouched, so the line height follows the surrounding text; for example, text 60
    // px wide reserves 100 px.
    return ((int)paint.measureText(text, start, end)) + 40;
  }

  @Override
  public void draw( Canvas canvas,  CharSequence text, int start, int end, float x, int top, int y, int bottom,  Paint paint) {
    int color = paint.getColor();
    paint.setColor(backgroundColor);
    // For that 60 px text the rectangle spans x+10 to x+90 and the text x+20 to x+80, leaving 10
    // px outside the rectangle on each side.
    RectF rect = new RectF(x + 10, top + 1, x + (((int)paint.measureText(text, start, end)) + 30), bottom - 1);
    canvas.drawRoundRect(rect, (float)(cornerRadius), (float)(cornerRadius), paint);
    paint.setColor(textColor);
    canvas.drawText(text, start, end, x + 20, (float)(y), paint);
    // The paint is shared with the rest of the line, so its original colour has to be put back.
    paint.setColor(color);
  }
}
