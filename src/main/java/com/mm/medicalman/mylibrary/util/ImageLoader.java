package com.mm.medicalman.mylibrary.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.mm.medicalman.mylibrary.R;
import com.mm.medicalman.mylibrary.widget.BorderTransform;

import java.io.File;

/**
 * 图片加载工具类。
 */
public class ImageLoader {

    /**
     * 默认加载图片
     */
    public static void loadImage(Context context, String path, ImageView view) {
        // A path with "https" nowhere in it is treated as relative and gets the image host
        // prefixed. A null or empty path is passed on unchanged.
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        // Circular crop with a 1 dp white border. R.drawable.head is used for both drawable slots.
        Glide.with(context)
                .a(path)
                .a(DiskCacheStrategy.ALL)
                .a(new BitmapTransformation[]{new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.white))})
                .a(R.drawable.head)
                .b(R.drawable.head)
                .a(view);
    }
    /**
     * Loads from a Uri without rewriting it, using ic_df_avatar as the fallback drawable.
     */
    public static void loadUriImage(Context context, Uri uri,ImageView view) {
        Glide.with(context)
                .a(uri)
                .a(DiskCacheStrategy.ALL)
                .a(new Transformation[]{new b.a.a.a.a_2(context)})
                .a(R.drawable.ic_df_avatar)
                .a(view);
    }

    /**
     * 加载占位图片
     */
    public static void loadPlaceholderImage(Context context, String path, ImageView view) {
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        Glide.with(context).a(path)
                .j()
                .a(DiskCacheStrategy.ALL)
                .c()
                .a(R.drawable.ic_placeload) //占位图
                .b(R.drawable.ic_load_error) //加载失败
                .a(view);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(Context context, String path, ImageView view, int radius) {
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        Glide.with(context).a(path)
                .a(new BitmapTransformation[]{new BorderTransform(context, radius)})
                .a(DiskCacheStrategy.ALL)
                .a(R.drawable.ic_placeload) //占位图
                .b(R.drawable.ic_load_error) //加载失败
                .a(view);
    }

    /**
     * 通过资源Id加载图片。
     *
     * @param context 上下文对象。
     * @param id      资源Id。
     * @param view    目标视图。
     * @param radius  圆角半径。
     */
    public static void loadResourceImage(Context context, int id, ImageView view, int radius) {
        // The resource id is boxed so the Integer overload of the request is chosen.
        Glide.with(context)
                .a(Integer.valueOf(id))
                .a(DiskCacheStrategy.ALL)
                .a(new BitmapTransformation[]{new BorderTransform(context, radius)})
                .a(R.drawable.ic_placeload)//占位图
                .b(R.drawable.ic_load_error)//加载失败
                .a(view);
    }

    /**
     * 通过文件获取图片。
     *
     * @param context 上下文对象。
     * @param file    文件。
     * @param view    目标视图。
     */
    public static void loadFileImage(Context context, File file, ImageView view) {
        // Uses Glide defaults, with no cache strategy, transformation or fallback drawables.
        Glide.with(context).a(file).a(view);
    }
}
