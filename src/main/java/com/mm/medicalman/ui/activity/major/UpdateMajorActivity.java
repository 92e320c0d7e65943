/*
 * Lets the user edit the stored major. The field is prefilled from the UserInfo singleton, and the
 * title bar's right button either closes the screen when the text is empty or hands the text to
 * UpdateMajorPresenter. The presenter then calls back through the MajorView methods to show and
 * hide the loading dialog, show messages and finish the screen.
 */
package com.mm.medicalman.ui.activity.major;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ToastUtils;

public class UpdateMajorActivity extends BaseActivity<UpdateMajorPresenter>
        implements MajorContract.MajorView {


  @BindView(R.id.tvMajor)
  EditText tvMajor;

  @Override
  public void initView() {
    ButterKnife.bind(this);
    titleBar.setTitleText(getString(R.string.app_update_major_activity_title_name));

    // Prefilled from the in-memory profile so the user starts from the current value.
    String major = UserInfo.getInstance().getMajor();
    tvMajor.setText(major);

    setupListeners();
  }

  @Override
  public void getData() {

  }

  @Override
  public void setPresenter() {
    presenter = new UpdateMajorPresenter();
    presenter.attachView(this);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_update_major;
  }

  @Override
  public void onError(Throwable t) {

  }


  private void setupListeners() {
    tvMajor.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Any edit, including the clear done by onViewClicked, switches the save button to this
        // background, and the shown code never switches it back, even if the text returns to the
        // original value.
        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
      }
    });

    titleBar.setRightTextRes("保存");
    titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_no));
    titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        String Str_major = tvMajor.getText().toString();
        // An empty field closes the screen without a request, so clearing the text cannot save an
        // empty major; the stored major stays as it was.
        if (TextUtils.isEmpty(Str_major)) {
          finish();
        } else {
          presenter.updateMajor(Str_major);
        }
      }
    });
  }

  /**
   * The status value is ignored; every call just hides the dialog opened by showLoadDialog.
   */
  @Override
  public void onLoadingStatus(int status) {
    hideLoadingDialog();
  }

  @Override
  public void showLoadDialog(String msg) {
    showLoadingDialog(msg);
  }

  @Override
  public void toast(String msg) {
    ToastUtils.getInstance().showShort(this, msg);
  }

  @Override
  public void vFinish() {
    finish();
  }

  /**
   * Setting empty text also fires afterTextChanged, so clearing changes the save button's
   * background as well.
   */
  @OnClick(R.id.ivClear)
  public void onViewClicked() {
    tvMajor.setText("");
  }
}
