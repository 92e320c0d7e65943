/*
 * The banner is a RelativeLayout holding one full-size ViewPager whose adapter reads the models
 * list, so setBannerData only has to refill that list and notify. Auto play is one Runnable posted
 * on this view. scheduleAutoPlay always removes it first, so at most one is pending, and posts it
 * again only while auto play is on, the view is attached and there are at least two models. Each
 * run turns a page and then reschedules itself.
 */
package com.mm.medicalman.xbannerlibrary.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>轮播图</p>
 * One page per banner model. The loader puts each model's image into the page's ImageView, a tap
 * on a page reaches the item click listener, and with auto play on the pages turn by themselves
 * every few seconds (back to the first after the last) while the banner is on screen.
 */
public class XBanner extends RelativeLayout {

    /**
     * Told when a banner page is tapped: the model and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    /**
     * Loads the image of a banner model into the page view (an ImageView).
     */
    public interface BannerLoader {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final int AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private BannerLoader bannerLoader;
    private boolean autoPlayAble;
    /**
     * Tracks window attachment so no turn is posted while the banner is off screen.
     */
    private boolean attached;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With three models the current page goes 0, 1, 2 and then (2 + 1) % 3 = 0; a single
            // page is never turned.
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size());
            }
            scheduleAutoPlay();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the banner models and shows the first one.
     */
    public void setBannerData(List<?> data) {
        models.clear();
        if (data != null) {
            models.addAll(data);
        }
        // The adapter returns POSITION_NONE, so the pager rebuilds every page and drops old views
        // that hold stale models.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // Restarts the delay, so the first page gets a full interval before it turns.
        scheduleAutoPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setBannerLoader(BannerLoader loader) {
        this.bannerLoader = loader;
        // Notifying rebuilds the existing pages so they are loaded again with the new loader.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void loadImage(BannerLoader loader) {
        setBannerLoader(loader);
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        scheduleAutoPlay();
    }

    private void scheduleAutoPlay() {
        // Removing first keeps repeated calls from stacking several pending tasks.
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && attached && models.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Removes the pending turn so it cannot run while the banner is detached.
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The model and position are captured when the page is built; a data change rebuilds
            // the page, which keeps them current.
            final Object model = models.get(position);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(XBanner.this, model, v, position);
                }
            });
            // Without a loader the page stays an empty ImageView.
            if (bannerLoader != null) {
                bannerLoader.loadBanner(XBanner.this, model, page, position);
            }
            // The pager needs the page added to the container before it is returned; destroyItem
            // removes it again.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Pages are rebuilt when the data changes.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
