/*
 * Renders each specification group as a title and a row of selectable labels built from the
 * group's values, preselecting the values flagged as selected. A label click writes the new choice
 * back into the spec beans, clears the group's earlier choice, and posts a SpecEvent on the event
 * bus so listeners can react to the change.
 */
package com.mm.medicalman.shoppinglibrary.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.mm.medicalman.mylibrary.base.BaseRecyclerAdapter;
import com.mm.medicalman.mylibrary.base.BaseViewHolder;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.base.BasePresenter;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.GoodsDetailEntity;
import com.mm.medicalman.shoppinglibrary.event.SpecEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 规格Labels适配器
 * </p>
 */

public class SpecLabelsAdapter extends BaseRecyclerAdapter<GoodsDetailEntity.SpecBean, BasePresenter> {
    public SpecLabelsAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.shopping_lib_recycle_item_layout_labels);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, GoodsDetailEntity.SpecBean item) {
        holder.getTextView(R.id.tvLabelsName).setText(item.getSpec_name());
        LabelsView labelsView = (LabelsView) holder.getView(R.id.labels);
        List<GoodsDetailEntity.SpecBean.SpecAttrBean> specAttr = item.getSpec_attr();
        ArrayList<String> data = new ArrayList<>(specAttr.size());
        for (int i = 0; i < specAttr.size(); i++) {
            data.add(specAttr.get(i).getSpec_value());
        }
        labelsView.setLabels(data);
        // A one-element array, so the click lambda can update the remembered index; -1 means
        // nothing is chosen. If several values are flagged as selected, the last one becomes the
        // remembered index.
        final int[] selectIndex = {-1};
        for (int i = 0; i < specAttr.size(); i++) {
            GoodsDetailEntity.SpecBean.SpecAttrBean specAttrBean = specAttr.get(i);
            if (specAttrBean.isSelect()) {
                labelsView.setSelects(i);
                selectIndex[0] = i;
            }
        }
        labelsView.setOnLabelClickListener((label, data1, position1) ->
                selectSpecLabel(specAttr, selectIndex, label, data1, position1));

    }

    private static void selectSpecLabel(List<GoodsDetailEntity.SpecBean.SpecAttrBean> specAttr, int[] selectIndex, View label, String data, int position1) {
        GoodsDetailEntity.SpecBean.SpecAttrBean specAttrBean = specAttr.get(position1);
        // A click whose text does not match the bean at that position changes nothing.
        if (data.equals(specAttrBean.getSpec_value())) {
            //之前选中：需要取消
            if (selectIndex[0] != -1) {
                specAttr.get(selectIndex[0]).setSelect(false);
            }
            //当前选中
            specAttrBean.setSelect(label.isSelected());
            EventBus.getInstance().post(new SpecEvent());
            selectIndex[0] = position1;
        }
    }
}
