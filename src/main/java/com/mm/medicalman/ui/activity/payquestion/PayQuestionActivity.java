/*
 * Collects an account (mobile number or email), a verification code and an 18-character ID number,
 * then opens PayOrderActivity with them and the discounted price. initView reads the "title" and
 * "id" extras and fills the phone field from UserInfo. getData then asks the presenter for price
 * info, which comes back through updateUi and is kept in examPayInfo. Tapping tvGetCode starts the
 * countdown and asks the presenter to send a code, whose value the presenter stores in verifyCode.
 * Tapping tvSave checks every field against it and continues only once examPayInfo has loaded.
 */
package com.mm.medicalman.ui.activity.payquestion;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamPayInfoEntity;
import com.mm.medicalman.entity.PayQuestionInfo;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.CountdownTimer;
import com.mm.medicalman.mylibrary.util.RegexUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;

public class PayQuestionActivity extends BaseActivity<PayQuestionPresenter> implements PayQuestionContract.PayQuestionView {

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etIDNumber)
    EditText etIDNumber;
    @BindView(R.id.tvPayable)
    TextView tvPayable;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Drives tvGetCode during the wait after a code request; it is created in initView and stopped
     * in onDestroy.
     */
    private CountdownTimer countDownHelper;
    private String examId;
    /**
     * Stays null until the first successful updateUi; startPayOrder refuses to continue while it
     * is null.
     */
    private ExamPayInfoEntity examPayInfo;

    @Override
    public int getContentView() {
        return R.layout.activity_pay_question;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setTitleText(getIntent().getStringExtra("title"));
        examId = getIntent().getStringExtra("id");
        etPhoneNumber.setText(UserInfo.getInstance().getPhoneNumber());
        // The helper needs tvGetCode, which the ButterKnife.bind call above has just assigned, so
        // binding must come first.
        countDownHelper = new CountdownTimer(tvGetCode);
        // A format string with a single %d placeholder, handed to the countdown helper.
        countDownHelper.setFormat("重新获取(%ds)");
        // setFlags replaces all existing paint flags with these two, so the original price is
        // drawn struck through and anti-aliased.
        tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
    }

    @Override
    public void getData() {
        presenter.queryPayInfo(examId);
    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status value, whether success or failure, just hides the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void setPresenter() {
        presenter = new PayQuestionPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        toast("请求失败，请稍后重试");
    }

    @Override
    public void toast(String value) {
        ToastUtils.getInstance().showShort(PayQuestionActivity.this, value);
    }

    public void showLoadDialog(String label) {
        showLoadingDialog(label);
    }

    public void vFinish() {
        finish();
    }

    @Override
    public void updateUi(ExamPayInfoEntity entity) {
        examPayInfo = entity;
        // The price fields are shown with a "¥" prefix; a disprice of 80 shows as "¥80".
        tvPayable.setText("¥" + examPayInfo.getDisprice());
        tvDiscount.setText(examPayInfo.getDiscount() + "折优惠");
        tvPrice.setText("¥" + examPayInfo.getPrice());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initView created the helper.
        if (countDownHelper != null) {
            countDownHelper.finish();
        }
    }

    @OnClick({R.id.tvGetCode, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvGetCode:
                String phone = etPhoneNumber.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.getInstance().showShort(PayQuestionActivity.this, "账号不能为空");
                    return;
                }
                // The account is accepted if it matches either the mobile pattern or the email
                // pattern.
                if (!RegexUtils.isMobile(phone) && !RegexUtils.isEmail(phone)) {
                    ToastUtils.getInstance().showShort(PayQuestionActivity.this, "账号格式不正确");
                    return;
                }
                countDownHelper.start();
                // The presenter calls onLoadingStatus on both success and error, which closes this
                // dialog.
                showLoadingDialog("发送中");
                presenter.requestCode(phone);
                break;
            case R.id.tvSave:
                String code = etCode.getText().toString().trim();
                String phoneNumber = etPhoneNumber.getText().toString().trim();
                String idNumber = etIDNumber.getText().toString().trim();
                // validateInput returns true when it found a problem and has already shown a
                // toast, so true means stop here.
                if (validateInput(code, phoneNumber, idNumber)) return;
                startPayOrder(phoneNumber, idNumber);
                break;
        }
    }

    private void startPayOrder(String phoneNumber, String idNumber) {
        // Without price info, the price is queried again and the user is asked to retry, so no
        // order starts without a price.
        if (examPayInfo == null) {
            toast("价格信息加载中，请稍后重试");
            presenter.queryPayInfo(examId);
            return;
        }
        Intent intent = new Intent(PayQuestionActivity.this, PayOrderActivity.class);
        PayQuestionInfo question = new PayQuestionInfo();
        question.setIdCard(idNumber);
        // Reads the same "id" extra that initView stored in examId.
        question.setKid(getIntent().getStringExtra("id"));
        question.setPhone(phoneNumber);
        intent.putExtra("type", 3);
        intent.putExtra("examInfo", question);
        intent.putExtra("price", "" + examPayInfo.getDisprice());
        startActivity(intent);
        // Closing this screen means going back from the payment screen does not return here.
        finish();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, so only one toast appears.
     */
    private boolean validateInput(String code, String phoneNumber, String idNumber) {
        String msg;
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, "账号不能为空");
            return true;
        }
        if (!RegexUtils.isMobile(phoneNumber) && !RegexUtils.isEmail(phoneNumber)) {
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, "账号格式不正确");
            return true;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, "验证码不能为空");
            return true;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, "身份证号不能为空");
            return true;
        }
        // Only the length is checked: a 17-character entry is rejected, but the characters
        // themselves are not examined.
        if (idNumber.length() != 18) {
            msg = "身份证号不合法";
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, msg);
            return true;
        }
        // verifyCode is set only after a successful code response, so until then it is null and
        // code.equals(null) is false for any entered code.
        if (!code.equals(presenter.verifyCode)) {
            ToastUtils.getInstance().showShort(PayQuestionActivity.this, "验证码错误");
            return true;
        }
        return false;
    }
}
