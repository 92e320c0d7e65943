/*
 * Shows the signed-in user's message list, or a no-message label when the list is empty, as the
 * view half of a presenter pairing. getData asks MessagePresenter to fetch messages. The
 * presenter's callback then calls setData or notData, which swap visibility between the
 * RecyclerView and tvNotMessage so only one of them shows. The adapter built in initView must
 * exist before setData runs, because setData hands the list straight to it.
 */
package com.mm.medicalman.ui.activity.msg;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.MessageEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.ui.adapter.MessageAdapter;

import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View2 {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNotMessage)
    TextView tvNotMessage;

    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    public void initView() {
        // Binds the @BindView fields through the generated MessageActivity_ViewBinding. The
        // adapter setup below relies on mRecyclerView already being non-null.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_message_activity_title_name));
        adapter = new MessageAdapter(mRecyclerView, R.layout.item_message);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void setPresenter() {
        presenter = new MessagePresenter();
        // attachView gives the presenter this activity as its view, so its subscriber can call
        // setData, notData and onLoadingStatus back on it.
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        presenter.loadData();
    }

    @Override
    public void setData(List<MessageEntity> data) {
        tvNotMessage.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setData(data);
    }

    @Override
    public void notData() {
        tvNotMessage.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStatus(int status) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
