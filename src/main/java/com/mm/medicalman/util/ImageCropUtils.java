/*
 * Crops a row-major int pixel array to a Rect, after first clamping the Rect to the image bounds.
 */
package com.mm.medicalman.util;

import android.graphics.Rect;

/**
 * 对图片像素数组处理
 * 裁剪
 */
public class ImageCropUtils {
    /**
     * Changes rect in place. The height comes from the array length: with width 4 and 12 pixels,
     * height is 3, so (-1,0,10,5) becomes (0,0,4,3). sort swaps reversed edges.
     */
    public static void clampRect(int[] pixels,  int width, Rect rect) {

        rect.left = Math.max(rect.left, 0);
        rect.top = Math.max(rect.top, 0);
        rect.right = Math.min(rect.right, width);
        int height = pixels.length / width;
        rect.bottom = Math.min(rect.bottom, height);
        rect.sort();
    }


    public static int[] cropPixels(int[] pixels, int width, Rect rect) {
        clampRect(pixels, width, rect);
        int[] cropPixels = new int[rect.width() * rect.height()];

        for (int y = rect.top; y < rect.bottom; ++y) {
            int start = width * y;

            try {
                System.arraycopy(pixels, start + rect.left, cropPixels, rect.width() * (y - rect.top), rect.width());
            } catch (Exception e) {
                e.printStackTrace();
                // If any row copy fails, the whole uncropped input array is returned, and the rect
                // stays clamped.
                return pixels;
            }
        }
        return cropPixels;
    }

}
