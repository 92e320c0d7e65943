package com.mm.medicalman.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvaren.library.RefreshRelativeLayout;
import com.syvaren.library.Refresher;

/**
 * Footer of a {@link RefreshRelativeLayout}: a spinner and a line of text telling the pull and
 * load-more state. The view is built when the layout takes the refresher.
 */
public class RefreshFooterView implements Refresher {

    private static final int HEIGHT_DP = 60;

    private final boolean showText;
    private boolean loadingMore;
    private LinearLayout rootView;
    private ProgressBar progressBar;
    private TextView textView;

    /**
     * @param showText whether the state text is shown beside the spinner
     */
    public RefreshFooterView(boolean showText) {
        this.showText = showText;
    }

    @Override
    public View getView(ViewGroup parent) {
        if (rootView == null) {
            Context context = parent.getContext();
            int height = (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
            rootView = new LinearLayout(context);
            rootView.setOrientation(LinearLayout.HORIZONTAL);
            rootView.setGravity(Gravity.CENTER);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            rootView.addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(height / 6, 0, 0, 0);
            textView.setVisibility(showText ? View.VISIBLE : View.GONE);
            rootView.addView(textView);
            setLoadingMore(loadingMore);
        }
        return rootView;
    }

    /**
     * Shows or stops the loading state: spinner and "正在加载..." while loading, otherwise the
     * pull hint.
     */
    public void setLoadingMore(boolean loading) {
        loadingMore = loading;
        if (rootView == null) return;
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        textView.setText(loading ? "正在加载..." : "上拉加载更多");
    }

    @Override
    public void onPull(float fraction) {
        if (rootView == null) return;
        progressBar.setVisibility(View.GONE);
        textView.setText(fraction >= 1 ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void onRefreshing() {
        setLoadingMore(true);
    }

    @Override
    public void onComplete() {
        loadingMore = false;
        if (rootView == null) return;
        progressBar.setVisibility(View.GONE);
        textView.setText("加载完成");
    }
}
