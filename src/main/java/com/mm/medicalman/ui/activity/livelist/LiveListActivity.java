/*
 * Shows a scrolling list of live entries. initView sets the title and wires a RecyclerView to a
 * LiveAdapter. getData shows a loading dialog and asks LiveListPresenter for the list, and the
 * presenter answers through setLiveList, setNotDate, toast, onLoadingStatus or onError. Both
 * onLoadingStatus and onError only hide the dialog, so any presenter outcome that reaches one of
 * them ends the loading state. Tapping any row opens LiveCodeActivity.
 */
package com.mm.medicalman.ui.activity.livelist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.LiveEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.livecode.LiveCodeActivity;
import com.mm.medicalman.ui.adapter.LiveAdapter;

import java.util.List;

public class LiveListActivity extends BaseActivity<LiveListPresenter> implements LiveListContract.LiveListView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;

    private LiveAdapter adapter;

    @Override
    public void initView() {
        // Binding must run before mRecyclerView is used below, because the binder is what fills
        // that field.
        ButterKnife.bind(this);

        titleBar.setTitleText(getString(R.string.app_live_list_activity_title_name));


        layoutManager = new LinearLayoutManager(this);

        adapter = new LiveAdapter(mRecyclerView, R.layout.item_live);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);


        // The tapped position is ignored, so every row opens the same screen and nothing says
        // which entry was chosen.
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                //直播码
                startActivity(LiveListActivity.this, LiveCodeActivity.class);
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new LiveListPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live_list;
    }

    @Override
    public void getData() {
        showLoadingDialog("加载中");
        presenter.requestLiveList();
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
    }

    @Override
    public void onLoadingStatus(int code) {
        // The status code is not read; the presenter's 0 and 2 both just close the dialog.
        hideLoadingDialog();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(LiveListActivity.this, msg);
    }

    @Override
    public void setNotDate() {
        toast("没有数据");
    }

    @Override
    public void setLiveList(List<LiveEntity> list) {
        adapter.setData(list);
    }

}
