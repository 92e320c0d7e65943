/*
 * Loads images into ImageViews through Glide with disk caching, placeholders and shape
 * transformations. String paths that lack "https" are treated as relative and get the image host
 * prepended; Uri, resource id and File sources are passed on as given.
 */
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

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import java.io.File;

/**
 * 图片加载工具类。
 */
public class ImageLoader {

    /**
     * 默认加载图片
     */
    public static void loadImage(Context context, String path, ImageView view) {
        // The test is a substring match anywhere in the path, so "/a.png" becomes the host base
        // followed by "/a.png"; null or empty paths skip the prefix and go to Glide unchanged.
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        // Draws the image as a circle with a 1 dp white ring through CircleBorderTransform, and
        // shows the head drawable both while loading and on failure.
        Glide.with(context)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new CircleBorderTransform(context, 1, context.getResources().getColor(R.color.white))})
                .placeholder(R.drawable.head)
                .error(R.drawable.head)
                .into(view);
    }
    public static void loadUriImage(Context context, Uri uri,ImageView view) {
        // Crops to a circle with CropCircleTransformation, which takes its bitmaps from Glide's
        // shared pool; unlike the other methods no error drawable is set.
        Glide.with(context)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(context).getBitmapPool())})
                .placeholder(R.drawable.ic_df_avatar)
                .into(view);
    }

    /**
     * 加载占位图片
     */
    public static void loadPlaceholderImage(Context context, String path, ImageView view) {
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        // centerCrop scales the image to fill the view and cuts off the overflow; crossFade fades
        // the result in over the placeholder.
        Glide.with(context).load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .placeholder(R.drawable.ic_placeload) //占位图
                .error(R.drawable.ic_load_error) //加载失败
                .into(view);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRoundedImage(Context context, String path, ImageView view, int radius) {
        if (!TextUtils.isEmpty(path) && !path.contains("https")) {
            path = "https://images.example" + path;
        }
        // The radius goes to BorderTransform unchanged.
        Glide.with(context).load(path)
                .transform(new BitmapTransformation[]{new BorderTransform(context, radius)})
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeload) //占位图
                .error(R.drawable.ic_load_error) //加载失败
                .into(view);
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
        // Boxing the id selects Glide's load(Integer) overload, which treats it as a drawable
        // resource.
        Glide.with(context)
                .load(Integer.valueOf(id))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new BitmapTransformation[]{new BorderTransform(context, radius)})
                .placeholder(R.drawable.ic_placeload)//占位图
                .error(R.drawable.ic_load_error)//加载失败
                .into(view);
    }

    /**
     * 通过文件获取图片。
     *
     * @param context 上下文对象。
     * @param file    文件。
     * @param view    目标视图。
     */
    public static void loadFileImage(Context context, File file, ImageView view) {
        // Uses Glide's defaults: no transform, placeholder or error image.
        Glide.with(context).load(file).into(view);
    }
}
