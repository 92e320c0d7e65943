/*
 * Binds scheduled exam rows from ExaminationEntity.ExamBean: the name, duration in minutes, score,
 * a start date formatted as a Chinese-style date, and a cover image. When the bean has no image
 * path, a local error drawable is shown instead.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.DateUtils;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.fragment.examination.ExaminationPresenter;

public class ExamScheduleAdapter extends BaseRecyclerAdapter<ExaminationEntity.ExamBean, ExaminationPresenter> {

    public ExamScheduleAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ExaminationEntity.ExamBean entity) {
        holder.getTextView(R.id.title).setText(entity.getKname());
        // Duration and score are concatenated as given; for example, ktime 90 displays 考试时间：90分钟.
        holder.getTextView(R.id.time).setText("考试时间：" + entity.getKtime() + "分钟");
        holder.getTextView(R.id.tvMark).setText("考试分数：" + entity.getFenshu() + "分");
        // The raw date value goes through DateUtils.formatTimestamp with the Chinese date pattern,
        // so its format must match what that helper expects.
        holder.getTextView(R.id.tvExamDate).setText("开考时间：" + DateUtils.formatTimestamp(entity.getDate(), DateUtils.FORMAT_CN_DATE));

        // The name is written into both title and tvTitle, so either view can show it, depending
        // on the layout.
        holder.getTextView(R.id.tvTitle).setText(entity.getKname());
        String img = entity.getImg();
        // The constant-first equals is false for null, and the null check then sends null to the
        // fallback. Both a null and an empty path therefore load ic_load_error, and only a
        // non-empty path is fetched.
        if (!"".equals(img) && img != null) {
            ImageLoader.loadRoundedImage(mContext, img, holder.getImageView(R.id.iv1), 5);
        } else {
            ImageLoader.loadResourceImage(mContext, R.drawable.ic_load_error, holder.getImageView(R.id.iv1), 5);
        }
    }
}
