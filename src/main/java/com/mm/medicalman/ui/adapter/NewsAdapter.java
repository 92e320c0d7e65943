/*
 * Binds news rows from NewsEntity, showing the title and intro and giving each title one of three
 * background drawables in turn by position.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.NewsEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.ui.activity.news.NewsPresenter;

public class NewsAdapter extends BaseRecyclerAdapter<NewsEntity, NewsPresenter> {

    public NewsAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);


    }

    /**
     * Holds the three backgrounds in order; position modulo 3 picks one, so the colours repeat
     * yellow, blue, green down the list.
     */
    int bgColors[] = {R.drawable.bg_news_yellow, R.drawable.bg_news_blue, R.drawable.bg_news_green};

    @Override
    protected void convert(BaseViewHolder holder, int position, NewsEntity entity) {
        // For example, position 4 gives 4 % 3 = 1, the blue background, and position 6 gives 0,
        // yellow.
        int bg = position % 3;
        holder.getTextView(R.id.tvTitle).setBackground(mContext.getResources().getDrawable(this.bgColors[bg]));
        holder.getTextView(R.id.tvTitle).setText(entity.getTitle());
        holder.getTextView(R.id.tvMsg).setText(entity.getIntro());
    }
}
