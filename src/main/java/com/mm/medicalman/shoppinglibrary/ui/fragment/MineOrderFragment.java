/*
 * Shows a panel of six order-status labels and turns a tap on any of them into a launch of
 * OrderActivity. The view is inflated into the container the base class passes in and bound with
 * ButterKnife, which keeps its unbinder in the inherited field. Every tap reaches onViewClicked,
 * where the TabIndexMapper presenter turns the tapped view id into a tab index. That index is sent
 * as the "order_type" extra, so the mapper's numbering decides which list OrderActivity is asked
 * to open.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.ui.activity.OrderActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.MineOrderView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.TabIndexMapper;

public class MineOrderFragment extends BaseFragment<TabIndexMapper> implements MineOrderView {

    private static final String TAG = MineOrderFragment.class.getName();

    /**
     * Attaches an empty arguments bundle, so getArguments() returns a bundle rather than null.
     */
    public static MineOrderFragment newInstance(){
         MineOrderFragment fragment       = new MineOrderFragment();
         Bundle            bundle         = new Bundle();
         fragment.setArguments(bundle);
         return fragment;
    }

    @Override
    public View createView(FrameLayout container) {
        // attachToRoot is false, so the container only supplies layout params and the view comes
        // back unattached. Binding has to follow inflation because ButterKnife looks the label ids
        // up in this view.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_me_mine_order, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void getData2() {

    }

    @Override
    protected Class<TabIndexMapper> setPresenter() {
        return TabIndexMapper.class;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onError(Throwable error) {
        Logger.e(TAG, error.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
    }

    @OnClick({R2.id.tvAllOrder, R2.id.tvToBePay, R2.id.tvConsignment, R2.id.tvReceived, R2.id.tvEvaluate, R2.id.tvAftermarket})
    public void onViewClicked(View view) {
        // All six labels share this one call, and only the view id tells them apart, so a label
        // the mapper does not know gets whatever index the mapper returns for it.
        startOrderActivity(presenter.tabIdToIndex(view.getId()));
    }

    private void startOrderActivity(int position) {
        Intent intent = new Intent(getContext(), OrderActivity.class);
        intent.putExtra("order_type", position);
        startActivity(intent);
    }
}
