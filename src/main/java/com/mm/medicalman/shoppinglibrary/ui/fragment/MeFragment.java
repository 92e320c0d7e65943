/*
 * Builds the profile screen. It shows the user's name and avatar from the UserInfo singleton,
 * hosts the order and tools sections as child fragments, and keeps a message badge in step with
 * MessageEvent posts. initView runs after createView has bound the views: it hides the title bar,
 * attaches the child fragments and subscribes to the bus. getData2 then fills in the user info.
 * Clicks on settings and messages open activities, while the authentication text and the four
 * counter rows each post a MeItemClickEvent on the bus.
 */
package com.mm.medicalman.shoppinglibrary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.shoppinglibrary.R;
import com.mm.medicalman.shoppinglibrary.R2;
import com.mm.medicalman.shoppinglibrary.base.BaseFragment;
import com.mm.medicalman.shoppinglibrary.base.BaseView;
import com.mm.medicalman.shoppinglibrary.bus.EventBus;
import com.mm.medicalman.shoppinglibrary.entity.UserInfo;
import com.mm.medicalman.shoppinglibrary.event.MeItemClickEvent;
import com.mm.medicalman.shoppinglibrary.event.MessageEvent;
import com.mm.medicalman.shoppinglibrary.ui.activity.MessageActivity;
import com.mm.medicalman.shoppinglibrary.ui.activity.SettingActivity;
import com.mm.medicalman.shoppinglibrary.ui.contract.MeView;
import com.mm.medicalman.shoppinglibrary.ui.presenter.MePresenter;

public class MeFragment extends BaseFragment<MePresenter> implements MeView {

    private static final String TAG = MeFragment.class.getName();

    @BindView(R2.id.ivSetting)
    ImageView ivSetting;
    @BindView(R2.id.ivMessage)
    ImageView ivMessage;
    @BindView(R2.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvAuthentication)
    TextView tvAuthentication;
    @BindView(R2.id.tvCollectionNumber)
    TextView tvCollectionNumber;
    @BindView(R2.id.llCollection)
    LinearLayout llCollection;
    @BindView(R2.id.tvFollowNumber)
    TextView tvFollowNumber;
    @BindView(R2.id.llFollow)
    LinearLayout llFollow;
    @BindView(R2.id.tvMarkNumber)
    TextView tvMarkNumber;
    @BindView(R2.id.llMark)
    LinearLayout llMark;
    @BindView(R2.id.tDiscountNumber)
    TextView tDiscountNumber;
    @BindView(R2.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R2.id.flOrder)
    FrameLayout flOrder;
    @BindView(R2.id.flTools)
    FrameLayout flTools;
    @BindView(R2.id.tvMessageCount)
    TextView tvMessageCount;

    /**
     * References to the hosted child fragments; after the fragment is re-created they point at the
     * instances the child fragment manager already held.
     */
    private Fragment orderFragment;
    private Fragment toolsFragment;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View createView(FrameLayout layout) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.shopping_library_fragment_me, layout, false);
        // The @BindView fields stay null until this bind call returns.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        titleBar.hide();
        // Child fragments go through the child fragment manager, so their lifecycle follows this
        // fragment. They are added only when the child manager does not already hold them.
        initChildFragments();

        // Subscribes with this fragment as the first argument; each event goes to onMessageEvent.
        EventBus.getInstance().toObservable(this, MessageEvent.class).subscribe(this::onMessageEvent);
    }

    private void onMessageEvent(MessageEvent messageEvent) throws Exception {
        int count = messageEvent.getCount();
        // Counts of zero or less change nothing, counts from 1 to 99 show as the number, and any
        // higher count shows "99+", so 120 gives "99+".
        if (count <= 0) {
            return;
        }
        String text = count > 99 ? "99+" : "" + count;
        tvMessageCount.setVisibility(View.VISIBLE);
        tvMessageCount.setText(text);
    }

    private void initChildFragments() {
        // Looking up by container id first means a restored child is reused, rather than a second
        // copy being added to the same container.
        orderFragment = getChildFragmentManager().findFragmentById(R.id.flOrder);
        if (orderFragment == null) {
            orderFragment = MineOrderFragment.newInstance();
            // commit only schedules the transaction, so the child may not be attached yet when
            // this method returns.
            getChildFragmentManager().beginTransaction().add(R.id.flOrder, orderFragment).commit();
        }

        toolsFragment = getChildFragmentManager().findFragmentById(R.id.flTools);
        if (toolsFragment == null) {
            toolsFragment = MineToolsFragment.newInstance();
            getChildFragmentManager().beginTransaction().add(R.id.flTools, toolsFragment).commit();
        }
    }

    @Override
    protected void getData2() {
        // Name and avatar come straight from UserInfo; MePresenter is not asked for anything here.
        showUserInfo();
    }

    /**
     * 显示用户角色信息
     */
    private void showUserInfo() {
        // The values are read at call time, so later changes to UserInfo appear only when
        // showUserInfo runs again.
        String userName = UserInfo.getInstance().getName();
        String avatar = UserInfo.getInstance().getAvatar();
        tvUserName.setText(userName);
        ImageLoader.loadImage(getContext(), avatar, ivAvatar);
    }

    @Override
    protected Class<MePresenter> setPresenter() {
        return MePresenter.class;
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @Override
    public void onError(Throwable e) {
        // Only logs the message; nothing is shown to the user.
        Logger.error(TAG, e.getMessage());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Hides the loading dialog whatever status value is passed.
        hideLoadingDialog();
    }

    @OnClick({R2.id.ivSetting, R2.id.ivMessage, R2.id.ivAvatar, R2.id.tvAuthentication, R2.id.tvUserName, R2.id.llCollection, R2.id.llFollow
            , R2.id.llMark, R2.id.llDiscount})
    public void onViewClicked(View view) {
        // Branches on the clicked view's id; all nine views listed in @OnClick route here.
        int i = view.getId();
        if (i == R.id.ivSetting) {
            startActivity(new Intent(getContext(), SettingActivity.class));
        } else if (i == R.id.ivMessage) {
            // Opening messages clears the badge; a later MessageEvent with a positive count makes
            // it visible again.
            tvMessageCount.setVisibility(View.INVISIBLE);
            startActivity(new Intent(getActivity(), MessageActivity.class));
        } else if (i == R.id.ivAvatar || i == R.id.tvUserName) {
            // avatar and user name clicks have no action
        } else if (i == R.id.tvAuthentication) {
            // The authentication text and the collection, follow, mark and discount rows each post
            // a new MeItemClickEvent built with no arguments, so the event carries nothing that
            // tells which one was tapped.
            EventBus.getInstance().post(new MeItemClickEvent());
        } else if (i == R.id.llCollection) {
            EventBus.getInstance().post(new MeItemClickEvent());
        } else if (i == R.id.llFollow) {
            EventBus.getInstance().post(new MeItemClickEvent());
        } else if (i == R.id.llMark) {
            EventBus.getInstance().post(new MeItemClickEvent());
        } else if (i == R.id.llDiscount) {
            EventBus.getInstance().post(new MeItemClickEvent());
        }
    }
}
