/*
 * Shows a two-pane category screen: a menu list of categories and a goods list, both filled from
 * the one list that the presenter delivers through setClassificationData. Tapping a menu item
 * selects it, updates the title and scrolls the goods list to the same position. Scrolling the
 * goods list by hand moves the menu selection and title to match its first visible row, so both
 * lists rely on sharing indexes. initView must run after createView has bound the views, because
 * it builds the adapters that bindListeners and the presenter callbacks use. MessageEvent posts on
 * the event bus drive the message badge.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.adapter.ClassificationAdapter;
import com.mm.medicalman.shoppinglibrary.adapter.GoodsAdapter;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.ClassificationEntity;
import com.mm.medicalman.shoppinglibrary.event.BackClickEvent;
import com.mm.medicalman.shoppinglibrary.event.MessageEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.SearchGoodsActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.ClassificationContract;
import com.mm.medicalman.shoppinglibrary.ui.presenter.ClassificationPresenter;

import java.util.List;

public class ItemizeFragment extends BaseFragment<ClassificationPresenter> implements ClassificationContract.ClassificationView {

    private static final String TAG = ItemizeFragment.class.getName();
    @BindView(R2.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @BindView(R2.id.shoppingRecyclerView)
    RecyclerView shoppingRecyclerView;
    @BindView(R2.id.tvTitleName)
    TextView tvTitleName;
    @BindView(R2.id.tvMessageCount)
    TextView tvMessageCount;

    private LinearLayoutManager categoryLayoutManager;
    private ClassificationAdapter menuAdapter;

    private LinearLayoutManager goodsLayoutManager;
    private GoodsAdapter goodsAdapter;
    /**
     * Last scroll state reported for the goods list; onScrolled acts only when this is not
     * SCROLL_STATE_IDLE, so callbacks received while idle leave the menu untouched.
     */
    private int scrollState;

    // The position of the top item in the list
    private int currentPosition;

    public static ItemizeFragment newInstance() {
        ItemizeFragment fragment = new ItemizeFragment();
        // The arguments are an empty Bundle, and nothing in this class reads them.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createView(FrameLayout layout) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.shopping_library_fragment_itemize, layout, false);
        // The returned Unbinder is stored in the inherited unbinder field; the @BindView fields
        // stay null until this call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        //init adapter
        initRecyclerViews();

        bindListeners();

        // Subscribes to MessageEvent posts, passing this fragment as the first argument to
        // toObservable; each event goes to onMessageEvent.
        EventBus.getInstance().toObservable(this, MessageEvent.class).subscribe(this::onMessageEvent);
    }

    private void onMessageEvent(MessageEvent messageEvent) throws Exception {
        int count = messageEvent.getCount();
        // A count of zero or less returns early, so the badge keeps its current text and
        // visibility; above 99 it shows "99+", so 150 gives "99+" and 7 gives "7".
        if (count <= 0) {
            return;
        }
        String text = count > 99 ? "99+" : "" + count;
        tvMessageCount.setVisibility(View.VISIBLE);
        tvMessageCount.setText(text);
    }

    private void bindListeners() {
        // Menu clicks are forwarded with the adapter position, which onMenuItemClick also uses as
        // a row index into the goods list.
        menuAdapter.setOnRVItemClickListener((parent, view, position) -> {
            onMenuItemClick(parent, view, position);
        });

        shoppingRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only scrolls in progress, whether dragging or settling, reach the code below.
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The first visible goods row is taken as the current category because both lists
                // share one data list; findFirstVisibleItemPosition returns -1
                // (RecyclerView.NO_POSITION) when no row is visible, and the position >= 0 check
                // below skips that case.
                int position = linearLayoutManager.findFirstVisibleItemPosition();

                // The same row as last time needs no update, which avoids redrawing the whole menu
                // on every scrolled pixel.
                if (currentPosition == position) {return;}

                if (position >= 0) {
                    // Example: if scrolling makes goods row 3 the first visible one, menu item 3
                    // becomes selected and its name becomes the title.
                    currentPosition = position;
                    tvTitleName.setText(menuAdapter.getData().get(currentPosition).getName());
                    menuAdapter.setSelectedPosition(currentPosition);
                    menuAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void onMenuItemClick(ViewGroup parent, View view, int position) {
        // Selects the tapped category, shows its name and smooth-scrolls the goods list to the
        // same index; notifyDataSetChanged redraws every menu row so they pick up the new
        // selection.
        menuAdapter.setSelectedPosition(position);
        menuAdapter.notifyDataSetChanged();
        tvTitleName.setText(menuAdapter.getData().get(position).getName());
        shoppingRecyclerView.smoothScrollToPosition(position);
    }

    private void initRecyclerViews() {
        // Each list gets its own LinearLayoutManager; onScrolled casts the goods list's manager
        // back to LinearLayoutManager, so that type must not change.
        categoryLayoutManager = new LinearLayoutManager(getActivity());
        menuAdapter = new ClassificationAdapter(menuRecyclerView, R.layout.shopping_lib_classification_menu_item_layout);
        menuRecyclerView.setLayoutManager(categoryLayoutManager);
        menuRecyclerView.setAdapter(menuAdapter);


        goodsLayoutManager = new LinearLayoutManager(getActivity());
        goodsAdapter = new GoodsAdapter(shoppingRecyclerView, R.layout.shopping_lib_classification_goods_item_layout);
        shoppingRecyclerView.setLayoutManager(goodsLayoutManager);
        shoppingRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    protected void getData2() {
        // The loading dialog is shown before the presenter is asked for categories;
        // onLoadingStatus hides it whatever status it reports.
        showLoadingDialog(getString(R.string.shopping_lib_loading));
        presenter.loadClassifications();
    }

    @Override
    protected Class<ClassificationPresenter> setPresenter() {
        return ClassificationPresenter.class;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onError(Throwable e) {
        // Only logs the message; the loading dialog is closed by onLoadingStatus, not here.
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
    }

    @Override
    public void setClassificationData(List<ClassificationEntity> data) {
        // The same list feeds both adapters, which keeps menu index i and goods row i on the same
        // category.
        menuAdapter.setData(data);
        goodsAdapter.setData(data);
    }


    @OnClick({R2.id.ivBack, R2.id.etSearch,R2.id.flMessage})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; any other id does nothing. Back is not handled here:
        // it is posted as a BackClickEvent for whatever listens on the bus.
        int i = view.getId();
        if (i == R.id.ivBack) {
            EventBus.getInstance().post(new BackClickEvent());
        } else if (i == R.id.etSearch) {
            startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
        } else if (i == R.id.flMessage) {
            // Opening messages hides the badge; it shows again only when a MessageEvent with a
            // positive count arrives.
            tvMessageCount.setVisibility(View.INVISIBLE);
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }
}
