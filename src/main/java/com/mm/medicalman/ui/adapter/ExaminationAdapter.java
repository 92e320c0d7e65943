/*
 * Binds examination rows from ExaminationEntity.ExamBean: the name, duration, score and a cover
 * image. When the image path is null or empty, an error drawable is shown instead. The tvTitle
 * view is filled only when the row's layout provides one.
 */
package com.mm.medicalman.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.medicalman.R;
import com.mm.medicalman.entity.ExaminationEntity;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.fragment.examination.ExaminationPresenter;

public class ExaminationAdapter extends BaseRecyclerAdapter<ExaminationEntity.ExamBean, ExaminationPresenter> {

    public ExaminationAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, ExaminationEntity.ExamBean entity) {
        holder.getTextView(R.id.title).setText(entity.getKname());
        holder.getTextView(R.id.time).setText("考试时间："+entity.getKtime()+"分钟");
        holder.getTextView(R.id.tvMark).setText("考试分数："+entity.getFenshu()+"分");
        // Sets tvTitle only when the holder returns a view for it, so this adapter can be used
        // with layouts that have no tvTitle.
        if (holder.getTextView(R.id.tvTitle) != null) {
            holder.getTextView(R.id.tvTitle).setText(entity.getKname());
        }
        String img = entity.getImg();
        // Both a null and an empty path fall back to the ic_load_error resource. Only a non-empty
        // path is loaded as a rounded remote image.
        if (!"".equals(img) && img != null) {
            ImageLoader.loadRoundedImage(mContext, img, holder.getImageView(R.id.iv1), 5);
        } else {
            ImageLoader.loadResourceImage(mContext, R.drawable.ic_load_error, holder.getImageView(R.id.iv1), 5);
        }
    }
}
