/*
 * Shows the user's profile from the UserInfo singleton and opens a separate edit screen for each
 * field when its row is clicked. refreshUserInfo copies the singleton into the views; it runs on
 * every onResume, so coming back from an edit screen shows the new value, and again whenever an
 * OrderBus event reaches studentEventBus on the main thread. The presenter makes no requests, so
 * all shown data comes from the singleton.
 */
package com.mm.medicalman.ui.activity.mineinfo;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.OrderBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.ui.activity.avatar.UpdateAvatarActivity;
import com.mm.medicalman.ui.activity.birthday.UpdateBirthdayActivity;
import com.mm.medicalman.ui.activity.education.UpdateEducationActivity;
import com.mm.medicalman.ui.activity.idcard.UpdateIDCardActivity;
import com.mm.medicalman.ui.activity.major.UpdateMajorActivity;
import com.mm.medicalman.ui.activity.upname.UpdateNameActivity;
import com.mm.medicalman.ui.activity.upsex.UpdateSexActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineInfoActivity extends BaseActivity<MineInfoPresenter>
        implements MineInfoView {
  private static final String TAG = MineInfoActivity.class.getName();


  @BindView(R.id.ivAvatar)
  ImageView ivAvatar;

  @BindView(R.id.tvName)
  TextView tvName;
  @BindView(R.id.tvSex)
  TextView tvSex;
  @BindView(R.id.tvBirthday)
  TextView tvBirthday;
  @BindView(R.id.tvPhoneNumber)
  TextView tvPhoneNumber;
  @BindView(R.id.tvIDCard)
  TextView tvIDCard;
  @BindView(R.id.tvEducation)
  TextView tvEducation;
  @BindView(R.id.tvMajor)
  TextView tvMajor;

  @Override
  public void initView() {
    // Must bind before the first refreshUserInfo, which uses every bound view and would fail on
    // null fields.
    ButterKnife.bind(this);
    titleBar.setTitleText(getString(R.string.app_mine_info_activity_title_name));

  }

  @Override
  public void getData() {

  }

  @Override
  public void setPresenter() {
    presenter = new MineInfoPresenter();
    presenter.attachView(this);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_mine_info;
  }

  @Override
  public void onError(Throwable t) {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Refreshing here picks up a value saved by any edit screen launched from onViewClicked once
    // that screen finishes and this one resumes.
    refreshUserInfo();
  }

  /**
   * Delivered on the main thread because it updates views; after UpdateMajorPresenter posts
   * OrderBus, both this refresh and the later onResume refresh can run, which only repeats the
   * same reads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void studentEventBus(OrderBus ob) {
    refreshUserInfo();
  }

  private void refreshUserInfo() {
    String avatar = UserInfo.getInstance().getAvatar();
    // A null or empty avatar falls back to the bundled default image; equals is called on the
    // literal, so a null avatar does not throw before the null check.
    if ("".equals(avatar) || avatar == null) {
      ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
    } else {
      ImageLoader.loadImage(this, avatar, ivAvatar);
    }

    UserInfo info = UserInfo.getInstance();
    tvName.setText(info.getName());
    tvSex.setText(info.getSex());
    tvBirthday.setText(info.getBirth());
    tvPhoneNumber.setText(info.getPhoneNumber());
    tvIDCard.setText(info.getIDCard());
    tvEducation.setText(info.getEdu());
    tvMajor.setText(info.getMajor());


  }

  /**
   * The status value is ignored; any call just hides the loading dialog.
   */
  @Override
  public void onLoadingStatus(int status) {
    hideLoadingDialog();
  }


  /**
   * Each listed row id reaches this method through the binding class, which passes the clicked
   * view so the switch can tell the rows apart.
   */
  @OnClick({
          R.id.llAvatar,
          R.id.llName, R.id.llSex, R.id.llBirthday,
          R.id.llPhoneNumber,
          R.id.llIDCard, R.id.llEducation,
          R.id.llMajor})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.llAvatar: {
        Intent intent = new Intent(MineInfoActivity.this, UpdateAvatarActivity.class);
        startActivity(intent);
        break;
      }
      case R.id.llName:
        Intent uNameIntent = new Intent(MineInfoActivity.this, UpdateNameActivity.class);
        startActivity(uNameIntent);
        break;
      case R.id.llSex:
        Intent sexIntent = new Intent(MineInfoActivity.this, UpdateSexActivity.class);
        startActivity(sexIntent);
        break;

      case R.id.llBirthday:
        Intent intent1 = new Intent(MineInfoActivity.this, UpdateBirthdayActivity.class);
        // Only the birthday screen gets the current value as an extra, under the key "Birth";
        // every other edit screen is started without extras.
        intent1.putExtra("Birth",UserInfo.getInstance().getBirth());
        startActivity(intent1);
        break;
      case R.id.llPhoneNumber:
        startActivity(new Intent(MineInfoActivity.this, com.mm.medicalman.ui.activity.phone.UpdatePhoneActivity.class));
        break;
      case R.id.llIDCard:
        Intent icIntent = new Intent(MineInfoActivity.this, UpdateIDCardActivity.class);
        startActivity(icIntent);
        break;

      case R.id.llEducation:
        Intent eduIntent = new Intent(MineInfoActivity.this, UpdateEducationActivity.class);
        startActivity(eduIntent);
        break;

      // No extra is passed; UpdateMajorActivity reads the current major from the singleton itself.
      case R.id.llMajor:
        Intent maIntent = new Intent(MineInfoActivity.this, UpdateMajorActivity.class);
        startActivity(maIntent);
        break;

    }
  }
}
