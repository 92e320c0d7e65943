/*
 * Shows tool items in a four-column grid that does not scroll itself, and routes a tap on one of
 * them. createView inflates and binds the layout, initView builds the adapter and grid, and
 * getData2 fills the adapter from the ToolsPresenter, so initView must run before getData2 or
 * adapter is still null. A tap on the item whose icon is the customer-service icon opens
 * WebActivity, with the item's data as "url" and its name as "title". A tap on any other item
 * posts a ToolClickEvent on the shared EventBus.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.ToolsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.ToolsEntity;
import com.mm.medicalman.shoppinglibrary.event.ToolClickEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.WebActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.MineToolsView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ToolsPresenter;

public class MineToolsFragment extends BaseFragment<ToolsPresenter> implements OnRVItemClickListener, MineToolsView {

    private static final String TAG = MineToolsFragment.class.getName();
    /**
     * Created in setupRecyclerView and null until initView has run. Taps are looked up in it by
     * position.
     */
    private ToolsAdapter adapter;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Override
    public View createView(FrameLayout container) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_me_mine_tools, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initView() {
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new ToolsAdapter(mRecyclerView, R.layout.shopping_lib_recycle_item_layout_tools);
        // Four spans per row, so eight items lay out as two rows of four. canScrollVertically
        // returns false, so the grid never scrolls vertically on its own.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecyclerView.setAdapter(adapter);
        // The fragment itself is the listener, so every tap reaches onRVItemClick below.
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    protected void getData2() {
        // Replaces the adapter's contents with the presenter's tool list. The list is read
        // directly here, with no loading status involved.
        adapter.setData(presenter.getToolItems());
    }

    @Override
    protected Class<ToolsPresenter> setPresenter() {
        return ToolsPresenter.class;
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

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The tool is recognised by comparing icon resource ids, not by position or name. Giving
        // another item this icon would also send it to the web page.
        if (adapter.getItem(position).getResInt() == R.mipmap.shopping_lib_ic_customer_service) {
            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", adapter.getItem(position).getData());
            intent.putExtra("title", adapter.getItem(position).getToolsName());
            startActivity(intent);
        } else {
            // any other tool is handled by the event's subscribers
            EventBus.getInstance().post(new ToolClickEvent());
        }
    }

    /**
     * The bundle stays empty, so getArguments() returns a non-null bundle with no keys in it.
     */
    public static MineToolsFragment newInstance() {
        MineToolsFragment fragment = new MineToolsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

}
