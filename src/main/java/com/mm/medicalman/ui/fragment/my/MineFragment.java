/*
 * Shows the user's page: avatar, VIP badge and unread-message dot, plus entries that open related
 * activities. refreshUserInfo reads the UserInfo singleton and the presenter's message flag and
 * runs from initViews, onResume, when the fragment is shown again, and on TokenBus events
 * delivered on the main thread. onViewClicked maps each clicked id to an activity start, and the
 * message entry also clears the unread flag in both the view and the model.
 */
package com.mm.medicalman.ui.fragment.my;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseFragment;
import com.mm.medicalman.bus.TokenBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.about.AboutActivity;
import com.mm.medicalman.ui.activity.agreement.AgreementActivity;
import com.mm.medicalman.ui.activity.feedback.UserFeedbackActivity;
import com.mm.medicalman.ui.activity.mineinfo.MineInfoActivity;
import com.mm.medicalman.ui.activity.msg.MessageActivity;
import com.mm.medicalman.ui.activity.mycourse.MyCourseActivity;
import com.mm.medicalman.ui.activity.myenroll.MyEnrollActivity;
import com.mm.medicalman.ui.activity.setting.SettingActivity;
import com.mm.medicalman.ui.activity.unpaid.UnpaidActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {


    /**
     * These views are assigned by MineFragment_ViewBinding and nulled on unbind, so they are valid
     * only between createView and onDestroyView.
     */
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.isNewMsg)
    ImageView isNewMsg;
    @BindView(R.id.ivIsVip)
    ImageView ivIsVip;


    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Unbinder unbinder;

    public MineFragment() {
    }

    @Override
    public View createView(FrameLayout container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        // titleBar is shown with an empty title and no back button.
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTitleText("");
        titleBar.hideBackButton();
        // refreshUserInfo calls presenter.hasNewMessage, so presenter must be set before initViews
        // runs.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        ivIsVip.setVisibility(UserInfo.getInstance().isVip() ? View.VISIBLE : View.GONE);
        String avatar = UserInfo.getInstance().getAvatar();
        // "".equals(avatar) is safe on null, and both checks give the default image; for example
        // "" shows the default, while any other string goes to ImageLoader.
        if ("".equals(avatar) || avatar == null) {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
        } else {
            ImageLoader.loadImage(getActivity(), avatar, ivAvatar);
        }
        // The dot follows the flag kept in the model, so clearing it elsewhere through the
        // presenter also hides it on the next refresh.
        isNewMsg.setVisibility((presenter.hasNewMessage() ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void createPresenter() {
        presenter = new MinePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * ivAvatar first gets an image loaded from the event's token value, then refreshUserInfo sets
     * it again from UserInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatarEventBus(TokenBus bus) {
        ImageLoader.loadPlaceholderImage(getActivity(), bus.getToken(), ivAvatar);
        refreshUserInfo();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made in the activities this page opens.
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment through a hide/show transaction does not call onResume, so the
        // refresh is repeated here.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int statusCode) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if createView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * An id in this list with no matching case is clicked without any effect.
     */
    @OnClick({R.id.tvLogin, R.id.myEnroll, R.id.myCourse, R.id.myMistake, R.id.tvMineInfo,
            R.id.tvToPay, R.id.tvAbout, R.id.tvSetting, R.id.tvAgreement, R.id.llUserFeedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the login text only reaches this empty case.
            case R.id.tvLogin:
                break;
            case R.id.myEnroll:
                Intent intent0 = new Intent(getActivity(), MyEnrollActivity.class);
                startActivity(intent0);
                break;
            case R.id.myCourse:
                Intent intent1 = new Intent(getActivity(), MyCourseActivity.class);
                startActivity(intent1);
                break;
            case R.id.myMistake:
                // The dot is hidden and the model flag cleared before MessageActivity starts, so
                // later refreshes keep it hidden.
                isNewMsg.setVisibility(View.GONE);
                presenter.setHasNewMessage(false);
                Intent intent2 = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.tvMineInfo:
                Intent intent3 = new Intent(getActivity(), MineInfoActivity.class);
                startActivity(intent3);

                break;
            case R.id.tvToPay:
                Intent intent4 = new Intent(getActivity(), UnpaidActivity.class);
                startActivity(intent4);

                break;
            case R.id.tvAbout:
                Intent intent5 = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent5);
                break;
            case R.id.tvSetting:
                Intent intent6 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent6);
                break;
            case R.id.tvAgreement:
                Intent intent7 = new Intent(getActivity(), AgreementActivity.class);
                startActivity(intent7);
                break;
            case R.id.llUserFeedback:
                Intent intent8 = new Intent(getActivity(), UserFeedbackActivity.class);
                startActivity(intent8);
                break;
        }
    }





}
