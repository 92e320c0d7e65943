/*
 * Shows the user's unpaid course orders in a checkable list and turns the checked ones into a
 * payment request. getData asks UnpaidPresenter to load the orders, and the presenter answers
 * through setData or setNotData, then onLoadingStatus to close the loading dialog. The check flags
 * live on the UnpaidEntity items held by the adapter, so select-all, clear-all, the checked-vid
 * list and the total price all read and write that one shared list. An ExamBus event on the main
 * thread reloads the list from the server.
 */
package com.mm.medicalman.ui.activity.unpaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.ExamBus;
import com.mm.medicalman.entity.UnpaidEntity;
import com.mm.medicalman.mylibrary.base.OnRVItemClickListener;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.coursedetails.CourseDetailsActivity;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;
import com.mm.medicalman.ui.adapter.UnpaidAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待支付
 */
public class UnpaidActivity extends BaseActivity<UnpaidPresenter> implements UnpaidContract.UnpaidView {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * rl, ll and tvNowBuy are shown together when orders exist and hidden together in the empty
     * state, while ivNotData does the opposite.
     */
    @BindView(R.id.ivNotData)
    ImageView ivNotData;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvNowBuy)
    TextView tvNowBuy;

    /**
     * Owns the displayed UnpaidEntity list; its items' isCheck flags decide what gets bought and
     * what the total is.
     */
    private UnpaidAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unpaid;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_unpaid_activity_titile_name));
        adapter = new UnpaidAdapter(mRecyclerView, R.layout.item_unpaid);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Tapping a row opens that course's details, passing the vid, discounted price and name of
        // the item at the tapped position.
        adapter.setOnRVItemClickListener(new OnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup parent, View view, int position) {
                Intent intent = new Intent(UnpaidActivity.this, CourseDetailsActivity.class);
                intent.putExtra("id", adapter.getItem(position).getVid());
                intent.putExtra("price", adapter.getItem(position).getDisprice());
                intent.putExtra("title", adapter.getItem(position).getVname());
                startActivity(intent);
            }
        });
    }

    @Override
    public void setPresenter() {
        presenter = new UnpaidPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        presenter.loadUnpaidOrders();
    }

    @Override
    public void onLoadingStatus(int status) {
        // Both success (0) and failure (2) from the presenter only close the loading dialog; the
        // status value is not inspected.
        hideLoadingDialog();
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 自定义toast
     */
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String text) {
        showLoadingDialog(text);
    }

    @Override
    public void setData(List<UnpaidEntity> pays) {
        // Restores the views that setNotData hides, so a reload after an empty result shows the
        // list again.
        rl.setVisibility(View.VISIBLE);
        ll.setVisibility(View.VISIBLE);
        tvNowBuy.setVisibility(View.VISIBLE);
        ivNotData.setVisibility(View.GONE);
        adapter.setData(pays);
    }

    @Override
    public void setNotData() {
        // Empty state: hides the list area and buy button and shows the no-data image instead.
        rl.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        tvNowBuy.setVisibility(View.GONE);
        ivNotData.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves three buttons and picks the action by the clicked view's id.
     */
    @OnClick({R.id.tvNowBuy, R.id.tvAllElection, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCancel://取消全选
                uncheckAll();
                break;
            case R.id.tvAllElection://全选
                checkAll();
                break;
            case R.id.tvNowBuy://立即购买
                // The total is built from the same checked items as this vid list, so the price
                // sent matches the orders sent.
                ArrayList<String> checked = getCheckedVids();
                String price = getTotalPrice();
                // With nothing checked, only a toast asking the user to pick a course is shown and
                // no payment screen opens.
                if (checked.size() > 0) {
                    Intent intent = new Intent(this, PayOrderActivity.class);
                    // Sends type 1, the total as a two-decimal string under "price", and the
                    // checked vids under "orders".
                    intent.putExtra("type", 1);
                    intent.putExtra("price", price);
                    intent.putStringArrayListExtra("orders", checked);
                    startActivity(intent);
                } else {
                    toast("请选择要购买的课程");
                }

                break;
        }
    }


    /**
     * 这里是接收更新课程信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void studentEventBus(ExamBus examBus) {
        // Any ExamBus event reloads the unpaid orders, replacing the adapter's data and so
        // dropping current check marks.
        getData();
    }

    /**
     * Collects the vid of each checked item in list order; returns an empty list when nothing is
     * checked.
     */
    private ArrayList<String> getCheckedVids() {
        List<UnpaidEntity> data = adapter.getData();
        ArrayList<String> result = new ArrayList<>();
        for (UnpaidEntity item : data) {
            if (item.isCheck()) {
                result.add(item.getVid());
            }
        }
        return result;
    }

    /**
     * Adds up the discounted prices of items whose vid is in the checked list, using BigDecimal so
     * decimal prices add exactly; for example "29.9" and "10" give 39.9.
     */
    private String getTotalPrice() {
        BigDecimal priceDecimal = new BigDecimal(0);

        ArrayList<String> result = getCheckedVids();
        //遍历得到的ID
        String vid = "";
        String disprice = "";
        List<UnpaidEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            vid = data.get(i).getVid();
            for (String text : result) {
                if (text.equals(vid)) {
                    disprice = data.get(i).getDisprice();
                    // disprice must be a plain numeric string for the BigDecimal constructor to
                    // accept it.
                    priceDecimal = priceDecimal.add(new BigDecimal(disprice));
                }
            }
        }
        // Fixes two decimal places, so 39.9 becomes "39.90" and an empty selection gives "0.00".
        return priceDecimal.setScale(2).toString();
    }


    private void uncheckAll() {
        List<UnpaidEntity> data = adapter.getData();
        for (UnpaidEntity item : data) {
            item.setCheck(false);
        }
        // Redraws every row so the check marks match the flags just cleared; checkAll does the
        // same after setting them.
        adapter.notifyDataSetChanged();
    }

    private void checkAll() {
        List<UnpaidEntity> data = adapter.getData();
        for (UnpaidEntity item : data) {
            item.setCheck(true);
        }
        adapter.notifyDataSetChanged();
    }
}
