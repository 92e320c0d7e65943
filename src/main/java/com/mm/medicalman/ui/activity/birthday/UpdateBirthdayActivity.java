/*
 * Lets the user pick a new birth date on an embedded year-month-day wheel and save it through
 * UpdateBirthdayPresenter. initView installs the title bar's save action and seeds the wheel from
 * the "Birth" extra. The wheel's select listener writes the chosen date into birthday as
 * yyyy-MM-dd text. Saving with no date captured just closes the screen. Otherwise the presenter
 * sends the update and later calls back through showLoadDialog, toast and vFinish.
 */
package com.mm.medicalman.ui.activity.birthday;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UpdateBirthdayActivity extends BaseActivity<UpdateBirthdayPresenter> implements UpdateBirthdayContract.UpdateBirthdayView {
    /**
     * Built and shown in initDatePicker; the save handler reads it, so the click only works once
     * initView has finished.
     */
    TimePickerView datePicker;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Stays empty until onTimeSelect fires; the save handler uses the empty string to tell that no
     * date was captured.
     */
    String birthday = "";

    @Override
    public void getData() {

    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_update_birthday_activity_title_name));

        setupSaveButton();

        initDatePicker(getIntent().getStringExtra("Birth"));
    }

    private void setupSaveButton() {
        titleBar.setRightTextRes("保存");
        titleBar.getTvRight().setBackground(this.getResources().getDrawable(R.drawable.bg_btn_save_off));
        titleBar.getTvRight().setBackground(this.getResources().getDrawable(R.drawable.bg_btn_save_no));
        titleBar.getTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // birthday is assigned only in onTimeSelect, so the wheel must hand back its
                // current date here before the check below reads it.
                datePicker.returnData();
                if ("".equals(birthday)) {
                    finish();
                    return;
                } else {
                    // The presenter, not this handler, closes the screen once the update finishes
                    // or fails.
                    mPresenter.updateBirthday(birthday);
                }
            }
        });
    }

    @Override
    public void setPresenter() {
        mPresenter = new UpdateBirthdayPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_update_birthday;
    }

    @Override
    public void onLoadingStatus(int status) {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Parses the yyyy-MM-dd text into the wheel's starting position. On missing or malformed text
     * it shows a toast and starts from today. Example: "1990-05-12" splits into three parts and
     * sets year 1990, month 4 (Calendar months count from zero) and day 12.
     */
    private void initDatePicker(String status) {
        Calendar selectedDate = Calendar.getInstance();
        if (!TextUtils.isEmpty(status)) {
            // 传递过来的时间，字符串 yyyy-MM-dd
            String[] date = status.split("-");
            if (date != null && date.length == 3) {
                if (CryptoUtil.isDigits(date[0]) && CryptoUtil.isDigits(date[1]) && CryptoUtil.isDigits(date[2])) {
                    selectedDate.set(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]));
                } else {
                    ToastUtils.getInstance().showShort(this, "格式错误");
                }
            } else {
                ToastUtils.getInstance().showShort(this, "格式错误");
            }
        } else {
            ToastUtils.getInstance().showShort(this, "格式错误");
        }
        //自定义开始时间
        Calendar startDate = Calendar.getInstance();
        // Earliest selectable date is 23 January 1900, since month 0 is January; endDate below is
        // left at the current moment, so future dates cannot be picked.
        startDate.set(1900, 0, 23);
        //自定义结束时间
        Calendar endDate = Calendar.getInstance();


        //时间选择器
        datePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = formatDate(date);
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setDividerColor(0xFF444444)
                .setContentTextSize(20)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // Any wheel movement switches the save button to this background.
                        titleBar.getTvRight().setBackground(getResources().getDrawable(R.drawable.bg_btn_save_off));
                    }
                })
                .setLineSpacingMultiplier(2f)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(mFrameLayout)
                .setOutSideColor(0)
                .isCyclic(true)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setOutSideCancelable(false)
                .isDialog(false)
                .build();

        // The Back key and outside taps cannot dismiss the picker, which keeps the wheel available
        // for the save handler to read.
        datePicker.setKeyBackCancelable(false);
        datePicker.show();
    }

    /**
     * 转文本
     */
    private String formatDate(Date date) {
        // Formats with the default locale. A Date for 12 May 1990 yields "1990-05-12", the same
        // shape initDatePicker parses.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        return fmt.format(date);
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
}
