/*
 * Drives the screen a candidate sees before an online exam: it shows the exam's details, runs the
 * entry checks through the presenter, and then launches the exam. The exam arrives as the
 * Serializable extra "data" and is handed to the presenter with setExam, and the rest of the flow
 * assumes it is present. Tapping tvAction shows the notice dialog. Confirming it makes the
 * presenter check the exam window and call back showInputDialog. The identifiers entered go to
 * checkAndQueryUser. A matched candidate leads to showCameraDialog, which opens the face liveness
 * screen, and its image path returns through onActivityResult to uploadIfReady. A successful
 * upload calls showSuccessDialog, and confirming that dialog runs goExam.
 */
package com.mm.medicalman.ui.activity.ready;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.ExamEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.DateUtils;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.face.OfflineFaceLivenessActivity;
import com.mm.medicalman.ui.activity.onlineexam.OnLineTestActivity;
import com.mm.medicalman.ui.dialog.CameraDialog;
import com.mm.medicalman.ui.dialog.DiscernSuccessDialog;
import com.mm.medicalman.ui.dialog.TestInputDialog;

public class ReadyExaminationActivity extends BaseActivity<ReadyExaminationPresenter> implements ReadyExaminationContract.View2 {
    private static final String TAG = ReadyExaminationActivity.class.getCanonicalName();

    /**
     * Read from the "data" extra in initView; if the extra is absent it stays null and setData and
     * setExam are skipped, while showNoticeDialog and goExam still dereference it.
     */
    private ExamEntity examEntity;
    /**
     * Dismissed and reset to null on any key press and in onPause, onStop and onDestroy.
     */
    private CameraDialog popupDialog;
    /**
     * Image path returned by the liveness screen; it is also copied into the presenter so that its
     * later retries and cleanup can find the file.
     */
    private String bestImagePath;
    /**
     * Built on first use in showSuccessDialog and reused after that, so its listener keeps the
     * euid, key and url of that first call.
     */
    private DiscernSuccessDialog successDialog;
    @BindView(R.id.rivAvatar)
    ImageView rivAvatar;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvFullMarks)
    TextView tvFullMarks;
    @BindView(R.id.tvPassScore)
    TextView tvPassScore;
    @BindView(R.id.tvCompositionType)
    TextView tvCompositionType;
    @BindView(R.id.tvIntro)
    TextView tvIntro;
    @BindView(R.id.tvStartDate)
    TextView tvStartDate;
    @BindView(R.id.tvEndDate)
    TextView tvEndDate;

    @Override
    public int getContentView() {
        return R.layout.activity_examination_ready;
    }

    @Override
    public void setPresenter() {
        // Attaches this activity as the view that the presenter calls back into for dialogs,
        // toasts and navigation.
        mPresenter = new ReadyExaminationPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {
    }

    @Override
    public void initView() {
        // Fills the @BindView fields and wires the tvAction click through the generated binding;
        // this must happen before setData writes to those views.
        ButterKnife.bind(this);
        examEntity = (ExamEntity) getIntent().getSerializableExtra("data");

        if (examEntity != null) {
            // The presenter converts the exam's start and end to milliseconds here, which
            // checkExamTime needs later.
            mPresenter.setExam(examEntity);
            setData(examEntity);
        }
        // Starts the token request as soon as the screen opens; on success it retries the upload
        // with whatever image path the presenter already holds.
        mPresenter.fetchAccessToken();
    }

    private void showNoticeDialog() {
        // An empty or null notice is replaced with a string resource, so the HTML parsing below
        // always receives text.
        if (TextUtils.isEmpty(examEntity.getNotice())) {
            examEntity.setNotice(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_notice_msg));
        }
        // The notice is rendered as HTML, and the confirm listener runs onNoticeConfirmed.
        mDialogUtil.showSpannedDialog(getResources().getString(R.string.app_exam_string_onlineactivity_dialog_back),
                "",
                getResources().getString(R.string.app_exam_string_onlineactivity_dialog_title_notice),
                Html.fromHtml(examEntity.getNotice()),
                (dialog, which) -> onNoticeConfirmed(dialog, which),
                null);
    }

    private void onNoticeConfirmed(DialogInterface dialog, int which) {
        // checkExamTime either shows an out-of-window message or calls back showInputDialog.
        mPresenter.checkExamTime();
        dialog.dismiss();
    }

    private void onInputConfirmed(String admissionTicket, String idNumber, String phone) {
        // The presenter runs the lookup only when at least two of the three identifiers are
        // non-empty.
        mPresenter.checkAndQueryUser(examEntity.getPaperid(), admissionTicket, idNumber, phone);
    }

    @Override
    public void showCameraDialog(int euid, String decryptKey) {
        // The euid and key are not passed on; the captured image comes back in onActivityResult
        // under OFFLINE_FACE_LIVENESS_REQUEST.
        startActivityForResult(new Intent(this, com.mm.medicalman.ui.activity.face.OfflineFaceLivenessActivity.class), OFFLINE_FACE_LIVENESS_REQUEST);
    }

    /**
     * Request code matched in onActivityResult to recognise the liveness screen's result.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is handled only when both the request code matches and an Intent came back;
        // anything else falls through to the toast.
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST && data != null) {
            bestImagePath = data.getStringExtra("bestimage_path");
            if (TextUtils.isEmpty(bestImagePath)) {
                toast("");
                return;
            }
            // Stored before the upload attempt so that the presenter's token callback and its
            // upload-error cleanup use the same file.
            mPresenter.setBestImagePath(bestImagePath);
            BitmapFactory.decodeFile(bestImagePath);
            // uploadIfReady goes on only if the path is non-empty, no token refresh is pending,
            // the file exists and the queried candidate has both a name and an ID card.
            mPresenter.uploadIfReady(bestImagePath);
        } else {
            toast("");
        }
    }

    @Override
    public boolean checkCameraPermission() {
        // Returns true at once if the permission is already granted; otherwise it asks for it with
        // request code 1 and returns false, so the presenter does not open the camera yet.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            return true;
        }

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.CAMERA
        }, 1);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 3 match the camera and write-storage requests; a grant does nothing here, so
        // the candidate has to submit the input dialog again to continue.
        switch (requestCode) {
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    toast(getResources().getString(R.string.app_no_camera_permission));
                }
                break;
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    toast(getResources().getString(R.string.app_no_write_permission));
                }
                break;
            default:
        }
    }

    @Override
    public boolean checkWriteFilePermission() {
        // Same pattern as the camera check, using request code 3.
        boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            return true;
        }

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, 3);
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, back included, closes the camera dialog before the default handling runs.
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ExamEntity getTestPaperBean() {
        return examEntity;
    }

    /**
     * Builds the exam screen's extras from the stored exam and the values from the upload;
     * finishing this activity keeps back navigation from returning to the checks.
     */
    public void goExam(int euid, String jiemi, String url) {
        Intent intent = new Intent(this, OnLineTestActivity.class);
        // euid becomes its decimal text; for example, 42 becomes "42".
        String d = "" + euid;
        intent.putExtra("", d);
        intent.putExtra("examId", getTestPaperBean().getPaperid());
        intent.putExtra("title", getTestPaperBean().getName());
        intent.putExtra("time", getTestPaperBean().getExamtime());
        intent.putExtra("ZIPPassWord", jiemi);
        intent.putExtra("notice", getTestPaperBean().getNotice());
        intent.putExtra("url", url);
        startActivity(intent);
        finish();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void onError(Throwable e) {
        // Hides the loading dialog and logs the error; nothing is shown to the candidate.
        hideLoadingDialog();
        Logger.error(TAG, e.toString());
    }

    @Override
    public void onLoadingStatus(int status) {
        // Every status, whether the presenter sends 0 or 2, only hides the loading dialog.
        hideLoadingDialog();
    }

    @Override
    public void showInputDialog() {
        // The dialog is titled with the exam name and forwards the three entered strings to
        // onInputConfirmed.
        new TestInputDialog(this, (admissionTicket, idNumber, phone) -> onInputConfirmed(admissionTicket, idNumber, phone))
                .setTitleText(getTestPaperBean().getName())
                .show();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @OnClick({R.id.tvAction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAction:
                processOk();
                break;
        }
    }

    private void processOk() {
        showNoticeDialog();
    }

    public void setData(ExamEntity bean) {
        // The avatar comes from the logged-in user's profile, not from the exam.
        ImageLoader.loadImage(this, UserInfo.getInstance().getAvatar(), rivAvatar);

        mTitleBar.setTitleText(bean.getName());
        tvBtn.setText(bean.getName());

        // Appending "" turns each value into a String before it is shown.
        tvDate.setText(bean.getExamtime() + "");
        tvFullMarks.setText(bean.getScores() + "");
        tvPassScore.setText(bean.getPass() + "");
        tvCompositionType.setText(bean.getTopictype());
        tvIntro.setText(bean.getExplain());
        // start and end are passed as text to a minute-precision formatter; the presenter treats
        // the same values as seconds.
        tvStartDate.setText(DateUtils.formatTimestamp(bean.getStart() + "", DateUtils.FORMAT_DATE_MINUTE));
        tvEndDate.setText(DateUtils.formatTimestamp(bean.getEnd() + "", DateUtils.FORMAT_DATE_MINUTE));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check makes the repeated dismissals in onPause, onStop and onDestroy harmless.
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupDialog != null) {
            popupDialog.dismiss();
            popupDialog = null;
        }
        // The success dialog is released only on destroy, so it survives pause and stop.
        if (successDialog != null) {
            successDialog.dismiss();
            successDialog = null;
        }
    }

    @Override
    public void onFinish() {
        // Called by the presenter when the exam or the candidate record is missing at upload time.
        finish();
    }

    @Override
    public void showSuccessDialog(int euid, String jiemi, String url) {
        // The dialog is created lazily once; a later call only shows it again.
        if (successDialog == null) {
            successDialog = new DiscernSuccessDialog(this).setListener(() -> onSuccessConfirmed(euid, jiemi, url));
        }
        successDialog.show();
    }

    private void onSuccessConfirmed(int euid, String jiemi, String url) {
        goExam(euid, jiemi, url);
    }
}
