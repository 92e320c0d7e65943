/*
 * Collects the user's personal details, sends an SMS verification code and, once every field
 * passes validation, hands the data to the next screen. The intent extra "type" picks the mode.
 * "pay" retitles the screen and forwards to the payment screen with vid and price. "update" reads
 * an EnrollInfoEntity from the "data" extra and carries its photo fields on to the identity
 * screen. Any other value goes to the identity screen with the form data only. The presenter sends
 * the code and keeps the value the server returns, and validation later compares the typed code
 * against it, so a code must be requested before Next can succeed.
 */
package com.mm.medicalman.ui.activity.userinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.EnrollInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CountdownTimer;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.CryptoUtil;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.ui.activity.identity.IdentityActivity;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;

import java.util.Calendar;

public class SetUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView {
    private static final String TAG = SetUserInfoActivity.class.getName();
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etIDNumber)
    EditText etIDNumber;
    @BindView(R.id.etBirthday)
    TextView etBirthday;
    @BindView(R.id.etEducation)
    TextView etEducation;
    @BindView(R.id.etMajor)
    EditText etMajor;
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.girl)
    RadioButton girl;
    @BindView(R.id.mRadioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.etNativePlace)
    EditText etNativePlace;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnGetCode)
    TextView btnGetCode;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Drives the countdown text on btnGetCode; created in initView, started by the get-code click
     * and stopped in onDestroy.
     */
    private CountdownTimer countDownTimer;

    /**
     * Last trimmed phone number read by either the get-code click or the Next click; each of those
     * clicks overwrites it.
     */
    String phoneNumber;
    /**
     * Mode from the intent's "type" extra; initView replaces the "" default, with null when the
     * extra is absent, and every comparison below is written as a literal's equals so null is
     * tolerated.
     */
    String type = "";
    private String vid;
    private String price;
    private String enrollId;
    /**
     * Set only in update mode; supplies the photo fields that commitInfo copies forward.
     */
    EnrollInfoEntity enrollInfo;

    @Override
    public int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_set_user_info_activity_title_name));
        // The default title is set first and then swapped when the screen is opened for payment.
        String isPay = getIntent().getStringExtra("type");
        if ("pay".equals(isPay)) {
            titleBar.setTitleText(getString(R.string.app_set_user_info_activity_order_title_name));
        }
        enrollId = getIntent().getStringExtra("enrollId");
        vid = getIntent().getStringExtra("vid");
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        // In update mode a missing "data" extra leaves every field empty; all other modes prefill
        // from the UserInfo singleton.
        if ("update".equals(type)) {
            enrollInfo = (EnrollInfoEntity) getIntent().getSerializableExtra("data");
            if (enrollInfo != null) {
                setData(enrollInfo);
            }
        } else {
            setData();
        }
        // The timer must exist before any click on btnGetCode, because that click starts it.
        countDownTimer = new CountdownTimer(btnGetCode);
        countDownTimer.setFormat("重新获取(%ds)");
    }

    @Override
    public void setPresenter() {
        presenter = new UserInfoPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Any status the presenter reports (0 after a response, 2 after an error) closes the
        // dialog that the get-code click opened.
        hideLoadingDialog();
    }

    /**
     * Packs the validated fields into a CommitInfoEntity and starts the next screen; it is reached
     * only after validateInput has returned false.
     */
    private void commitInfo(boolean man, String name, String place, String phone, String ID, String
            birthday, String education, String major, String address) {
        CommitInfoEntity commitUserInfo = new CommitInfoEntity();
        commitUserInfo.setMan(man);
        commitUserInfo.setName(name);
        commitUserInfo.setPlace(place);
        commitUserInfo.setPhone(phone);
        commitUserInfo.setIDCard(ID);
        commitUserInfo.setBirth(birthday);
        commitUserInfo.setEdu(education);
        commitUserInfo.setMajor(major);
        commitUserInfo.setAddress(address);
        // Reads the same "type" extra as the type field; "pay" takes precedence over every other
        // mode.
        String isPay = getIntent().getStringExtra("type");
        if ("pay".equals(isPay)) {
            Intent payIntent = new Intent(this, PayOrderActivity.class);
            payIntent.putExtra("vid", vid);
            payIntent.putExtra("price", price);
            payIntent.putExtra("commitUserInfo", commitUserInfo);
            startActivity(payIntent);
        } else {
            Intent intent = new Intent(this, IdentityActivity.class);
            // The copied photo fields and the int extra 1 are sent only when update mode also has
            // enrollInfo; otherwise the identity screen gets neither.
            if ("update".equals(type)) {
                if (enrollInfo != null) {
                    commitUserInfo.setIDphoto(enrollInfo.getIDphoto());
                    commitUserInfo.setIDbackpic(enrollInfo.getIDbackpic());
                    commitUserInfo.setIDedu(enrollInfo.getIDedu());
                    commitUserInfo.setIDpic(enrollInfo.getIDpic());
                    commitUserInfo.setIDwork(enrollInfo.getIDwork());
                    intent.putExtra("type", 1);
                }
            }
            intent.putExtra("commitUserInfo", commitUserInfo);
            // enrollId is passed on even when the intent had none, in which case the extra is
            // null.
            intent.putExtra("enrollId", enrollId);
            Logger.debug(TAG, "enrollId=" + enrollId);
            startActivity(intent);
        }
        // Closing this screen in both branches keeps it off the back stack, so Back from the next
        // screen does not return to the filled form.
        finish();
    }

    /**
     * 验证用户信息
     */
    private boolean validateInput(String code, String name, String place, String phone,
                                  String iDCard, String birth, String edu, String major,
                                  String address) {
        // Returns true when the input is rejected; checks run in this order and the first failure
        // shows its toast and stops, so only one problem is reported per tap.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showShort(this, "姓名不能为空");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().showShort(this, "手机号不能为空");
            return true;
        }
        if (TextUtils.isEmpty(place)) {
            ToastUtils.getInstance().showShort(this, "籍贯不能为空");
            return true;
        }
        if (TextUtils.isEmpty(iDCard)) {
            ToastUtils.getInstance().showShort(this, "身份证号不能为空");
            return true;
        }
        // Only the length is checked: any 18-character string passes, while a 15-character number
        // is rejected.
        if (iDCard.length() != 18) {
            ToastUtils.getInstance().showShort(this, "身份证号不合法");
            return true;
        }
        if (TextUtils.isEmpty(birth)) {
            ToastUtils.getInstance().showShort(this, "生日不能为空");
            return true;
        }
        if (TextUtils.isEmpty(edu)) {
            ToastUtils.getInstance().showShort(this, "学历不能为空");
            return true;
        }
        if (TextUtils.isEmpty(major)) {
            ToastUtils.getInstance().showShort(this, "所学专业不能为空");
            return true;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.getInstance().showShort(this, "地址不能为空");
            return true;
        }
        // The format check runs after all the emptiness checks; a number passes if RegexUtils
        // accepts it as either a mobile or a landline number.
        if (!RegexUtils.isMobileNumber(phone) && !RegexUtils.isPhoneNumber(phone)) {
            ToastUtils.getInstance().showShort(this, "手机号格式不正确");
            return true;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(this, "验证码不能为空");
            return true;
        }
        // The typed code is compared with the value the presenter stored from the last successful
        // SMS response; if none was ever stored, getVerificationCode returns null, equals is false
        // and the user sees 验证码错误.
        if (!code.equals(presenter.getVerificationCode())) {
            ToastUtils.getInstance().showShort(this, "验证码错误");
            return true;
        }
        return false;
    }

    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    /**
     * Prefills every field from the UserInfo singleton; a null value shows as empty text.
     */
    public void setData() {
        etName.setText(UserInfo.getInstance().getName());
        etNativePlace.setText(UserInfo.getInstance().getPlace());
        etPhoneNumber.setText(UserInfo.getInstance().getPhoneNumber());
        etIDNumber.setText(UserInfo.getInstance().getIDCard());
        etBirthday.setText(UserInfo.getInstance().getBirth());
        etEducation.setText(UserInfo.getInstance().getEdu());
        etMajor.setText(UserInfo.getInstance().getMajor());
        etAddress.setText(UserInfo.getInstance().getAddress());
        String sex = UserInfo.getInstance().getSex();
        // An empty sex leaves the radio buttons as the layout set them; "男" checks man, and any
        // other non-empty value checks girl.
        if (!TextUtils.isEmpty(sex)) {
            boolean equals = sex.equals("男");
            man.setChecked(equals);
            girl.setChecked(!equals);
        }
    }

    /**
     * Used in update mode; fills the fields from the UserInfo singleton in the same way as
     * setData().
     */
    public void setData(EnrollInfoEntity enrollInfo) {
        etName.setText(UserInfo.getInstance().getName());
        etNativePlace.setText(UserInfo.getInstance().getPlace());
        etPhoneNumber.setText(UserInfo.getInstance().getPhoneNumber());
        etIDNumber.setText(UserInfo.getInstance().getIDCard());
        etBirthday.setText(UserInfo.getInstance().getBirth());
        etEducation.setText(UserInfo.getInstance().getEdu());
        etMajor.setText(UserInfo.getInstance().getMajor());
        etAddress.setText(UserInfo.getInstance().getAddress());
        String sex = UserInfo.getInstance().getSex();
        if (!TextUtils.isEmpty(sex)) {
            boolean equals = sex.equals("男");
            man.setChecked(equals);
            girl.setChecked(!equals);
        }
    }

    @Override
    public void registerToast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @OnClick({R.id.btnGetCode, R.id.btnNext, R.id.etBirthday, R.id.etEducation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGetCode:
                // The same emptiness and format checks as in validateInput run here, so a code is
                // requested only for a number that passes them.
                phoneNumber = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.getInstance().showShort(this, "手机号不能为空");
                    return;
                }
                if (!RegexUtils.isMobileNumber(phoneNumber) && !RegexUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.getInstance().showShort(this, "手机号格式不正确");
                    return;
                }
                // The dialog opens and the countdown starts before the request goes out;
                // onLoadingStatus closes the dialog when the presenter answers.
                showLoadDialog("发送中");
                countDownTimer.start();
                // type is passed so the presenter can choose which kind of code to request.
                presenter.sendVerificationCode(phoneNumber, type);
                break;
            case R.id.btnNext:
                // True only when the man button is checked; with neither button checked it is
                // false, the same as girl.
                boolean man = this.man.isChecked();
                String code = etCode.getText().toString().trim();
                String name = etName.getText().toString().trim();
                String place = etNativePlace.getText().toString().trim();
                phoneNumber = etPhoneNumber.getText().toString().trim();
                String ID = etIDNumber.getText().toString().trim();
                String birthday = etBirthday.getText().toString().trim();
                String education = etEducation.getText().toString().trim();
                String major = etMajor.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // Every field is read and trimmed once, so validation and commit see the same
                // values.
                boolean isInputInvalid = validateInput(code, name, place, phoneNumber, ID,
                        birthday, education, major, address);
                if (isInputInvalid) {
                    return;
                }
                commitInfo(man, name, place, phoneNumber, ID, birthday, education, major, address);
                break;
            case R.id.etBirthday:
                // The current text is passed so the picker can open on the date already shown.
                showDatePicker(etBirthday.getText().toString().trim());
                break;
            case R.id.etEducation:
                showEducationPicker(etEducation.getText().toString().trim());
                break;
        }

    }

    /**
     * Opens a year-month-day picker, preselected when date splits into three numeric parts, and
     * writes the chosen date back to etBirthday.
     */
    private void showDatePicker(String date) {
        Calendar calendar = Calendar.getInstance();
        String[] birthday = null;
        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            birthday = date.split("-");
            if (birthday.length == 3 && CryptoUtil.isNumeric(birthday[0]) && CryptoUtil.isNumeric(birthday[1]) &&
                    CryptoUtil.isNumeric(birthday[2])) {
                // Calendar months start at 0, so "1990-05-12" sets year 1990, month 4, day 12,
                // while the picker below takes the 1-based month 5.
                calendar.set(Integer.valueOf(birthday[0]), Integer.valueOf(birthday[1]) - 1,
                        Integer.valueOf(birthday[2]));
            } else {
                // not a valid yyyy-MM-dd date, so nothing is preselected
                birthday = null;
            }
        }
        DatePicker picker = new DatePicker(this);
        picker.setTextSize(18);
        // Only years from 1900 to 2020 can be chosen.
        picker.setRange(1900, 2020);
        // Empty labels leave no unit text beside the year, month and day values.
        picker.setLabel("", "", "");
        if (birthday != null) {
            picker.setSelectedItem(Integer.valueOf(birthday[0]), Integer.valueOf(birthday[1]),
                    Integer.valueOf(birthday[2]));
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined with "-" so showDatePicker can split the text again the
                // next time it opens.
                etBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Shows the entries of app_edu_array and writes the chosen text into etEducation.
     */
    @SuppressLint("ResourceType")
    private void showEducationPicker(String edu) {
        String[] eduArray = getResources().getStringArray(R.array.app_edu_array);
        OptionPicker picker = new OptionPicker(this, eduArray);
        picker.setOffset(1);
        // The picker opens on index 3 of the array.
        picker.setSelectedIndex(3);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                etEducation.setText(option);
            }
        });
        picker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView has created the timer; finish stops the
        // countdown on btnGetCode.
        if (countDownTimer != null) {
            countDownTimer.finish();
        }
    }
}
