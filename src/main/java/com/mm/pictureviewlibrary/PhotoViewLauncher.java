/*
 * The preview is a full-screen, black-background Dialog whose content is a ViewPager. An anonymous
 * PagerAdapter builds one ImageView per photo as the pager asks for it and loads the file into it
 * through ImageLoader. The dialog is the state the pages share: each page's click listener
 * dismisses it, and the back key closes it as it closes any dialog.
 */
package com.mm.pictureviewlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mm.medicalman.mylibrary.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>图片预览</p>
 * Shows the given photos full screen over the activity, one a page, swiped left and right; a tap
 * on a photo or the back key closes the preview.
 */
public class PhotoViewLauncher {

    private PhotoViewLauncher() {
    }

    /**
     * Opens the preview at the first photo; an empty list shows nothing.
     */
    public static void startWithUrls(Activity activity, List<File> files) {
        // No dialog is shown over a finishing activity, and a null or empty list leaves nothing to
        // page through.
        if (activity == null || activity.isFinishing() || files == null || files.isEmpty()) {
            return;
        }
        // The list is copied so later changes to the caller's list cannot change the pager's count
        // under it.
        final List<File> photos = new ArrayList<>(files);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView photo = new ImageView(container.getContext());
                photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                photo.setOnClickListener(v -> dialog.dismiss());
                // Pages are created lazily, so only the current photo and its neighbours are
                // loaded at a time.
                ImageLoader.loadFileImage(container.getContext(), photos.get(position), photo);
                container.addView(photo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        dialog.show();
    }
}
