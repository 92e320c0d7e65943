/*
 * Shows a four-column grid of golden-area entries and reloads it whenever a HomeRefreshEvent
 * arrives on the event bus, so a refresh in the host screen also refreshes this grid. getData2
 * shows a loading dialog and asks GoldenPresenter for the list. setGoldenData replaces the grid's
 * contents, and onLoadingStatus hides the dialog. Tapping any entry only posts a
 * GoldenAreaClickEvent.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.GoldenAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.GoldenEntity;
import com.mm.medicalman.shoppinglibrary.event.GoldenAreaClickEvent;
import com.mm.medicalman.shoppinglibrary.event.HomeRefreshEvent;
import com.mm.medicalman.shoppinglibrary.ui.contract.GoldenListContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.GoldenPresenter;

import java.util.List;

public class GoldenAreaFragment extends BaseFragment<GoldenPresenter>
        implements GoldenListContract.GoldenListView {

    private static final String logTag = GoldenAreaFragment.class.getName();

    @BindView(R2.id.mHorizontalRecyclerView)
    RecyclerView mRecyclerView;

    private GoldenAdapter adapter;
    private GridLayoutManager layoutManager;

    /**
     * Creates the fragment with an empty arguments bundle, so no parameters are passed.
     */
    public static GoldenAreaFragment newInstance() {
        GoldenAreaFragment goldenAreaFragment = new GoldenAreaFragment();

        //传递参数
        Bundle bundle = new Bundle();
        goldenAreaFragment.setArguments(bundle);

        return goldenAreaFragment;
    }

    @Override
    public View createView(FrameLayout content) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_golden_area, content, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleBar.hide();
        setupRecyclerView();

        // Each HomeRefreshEvent triggers a full reload through getData2, which includes showing a
        // new loading dialog.
        EventBus.getInstance()
                .observe(this, HomeRefreshEvent.class)
                .subscribe(homeRefreshEvent -> onHomeRefresh(homeRefreshEvent));
    }

    private void onHomeRefresh(HomeRefreshEvent homeRefreshEvent) throws Exception {
        getData2();
    }

    private void setupRecyclerView() {
        adapter = new GoldenAdapter(mRecyclerView, R.layout.shopping_lib_item_golden_area);
        // Spans 4 columns, so 8 entries, for example, fill two rows.
        layoutManager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener((parent, view, position) -> {
            onItemClick(parent, view, position);
        });
    }

    /**
     * The event carries no data, so receivers cannot tell which entry or position was tapped.
     */
    private static void onItemClick(ViewGroup parent, View view, int position) {

        EventBus.getInstance().post(new GoldenAreaClickEvent());
    }

    @Override
    protected void getData2() {
        showLoadingDialog(getString(R.string.shopping_lib_loading));
        presenter.loadGoldenList();
    }

    @Override
    protected Class<GoldenPresenter> setPresenter() {
        return GoldenPresenter.class;
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.e(logTag,throwable.getMessage());
    }

    /**
     * Hides the dialog for any status value.
     */
    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    /**
     * Replaces rather than appends, so after a refresh the grid shows only the latest list.
     */
    @Override
    public void setGoldenData(List<GoldenEntity> entityList) {
        adapter.setData(entityList);
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

}
