/*
 * Screen where a user enters a problem description and contact number, attaches up to five photos
 * and submits them. A tapped add control opens a single-image picker; the chosen file goes to
 * UserFeedbackPresenter for compression, which calls showImgView back to add a thumbnail and
 * record the file in photoFiles. The commit button locks itself and calls submitFeedback with the
 * text fields and photoFiles. The presenter then unlocks it through onLoadingStatus or onError, or
 * calls success, which opens the success screen and closes this one.
 */
package com.mm.medicalman.ui.activity.feedback;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.successfeedback.SuccessFeedbackActivity;
import com.mm.medicalman.util.CommonUtils;
import com.mm.pictureviewlibrary.PhotoViewLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserFeedbackActivity extends BaseActivity<UserFeedbackPresenter> implements FeedbackContract.FeedbackView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etInput)
    EditText etInput;
    @BindView(R.id.tvContactInformation)
    TextView tvContactInformation;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.etInputPhone)
    EditText etInputPhone;
    @BindView(R.id.tvProblemPhoto)
    TextView tvProblemPhoto;
    @BindView(R.id.tvProblemPhotoHint)
    TextView tvProblemPhotoHint;
    @BindView(R.id.ivAddPhoto)
    ImageView ivAddPhoto;
    @BindView(R.id.llPhoto)
    LinearLayout llPhoto;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.nsvScroll)
    HorizontalScrollView nsvScroll;

    /**
     * Most recently picked image, passed to the presenter for compression.
     */
    private File selectedFile;
    private Uri photoUri;

    /**
     * Compressed files in the same order as their thumbnails; this list is both uploaded and
     * previewed, and is kept in step with llPhoto by showImgView and onPhotoMenuItemClicked.
     */
    private List<File> photoFiles;

    @Override
    public int getContentView() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void initView() {
        // Binding must run before any @BindView field is touched, including the titleBar call
        // below.
        ButterKnife.bind(this);
        mTitleBar.setTitleText(getString(R.string.app_user_feedback_activity_title_name));

        photoFiles = new ArrayList<>(5);
    }


    @Override
    public void setPresenter() {
        // The presenter must be attached before any click, since submitFeedback and compressImage
        // call back into this view.
        mPresenter = new UserFeedbackPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable e) {
        // Both failure paths undo the lock that the commit click sets, so the user can retry.
        hideLoadingDialog();
        btnCommit.setEnabled(true);
        btnCommit.setText("");
    }

    @Override
    public void onLoadingStatus(int status) {
        hideLoadingDialog();
        btnCommit.setEnabled(true);
        btnCommit.setText("");
    }

    @OnClick({R.id.ivAddPhoto, R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAddPhoto:
                // The picker only opens when read access is already granted; otherwise the request
                // is made with code 103 and the user must tap again.
                int check = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
                if (check != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 103);
                } else {
                    gotoPhoto();
                }
                break;
            case R.id.btnCommit:
                // Disabling the button keeps repeated taps from sending duplicate submissions
                // while validation or the upload is pending.
                showLoadingDialog("");
                btnCommit.setEnabled(false);
                btnCommit.setText("");
                mPresenter.submitFeedback(etInputPhone.getText().toString(), etInput.getText().toString(), photoFiles);
                break;
        }
    }

    public void gotoPhoto() {
        // Opens the picker with a limit of one image; request code 200 is matched in
        // onActivityResult.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, null, false), 200);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void success() {
        hideLoadingDialog();
        startActivity(new Intent(this, SuccessFeedbackActivity.class));
        finish();
    }










    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker or any other request code is ignored.
        if (requestCode == 200 && resultCode == -1) {
            List<String> photoList = BGAPhotoPickerActivity.getSelectedImages(data);
            if (photoList.size() > 0) {
                //适配7.0
                selectedFile = new File(photoList.get(0));
                // From API 24 a content URI from the FileProvider authority is used in place of a
                // raw file URI.
                if (Build.VERSION.SDK_INT >= 24) {
                    photoUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", selectedFile);
                } else {
                    photoUri = Uri.fromFile(selectedFile);
                }
                // Compression runs asynchronously; the thumbnail appears only when the presenter
                // later calls showImgView.
                mPresenter.compressImage(selectedFile);
            }
        }
    }


    @Override
    public void showImgView(File imgFile) {
        // Each thumbnail is an 80dp square with 5dp margins on every side; a long press offers
        // removal and a tap opens the preview.
        photoFiles.add(imgFile);//用于上传
        final ImageView imgView = new ImageView(this);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(CommonUtils.dp2px(this, 80f), CommonUtils.dp2px(this, 80f));
        linearParams.setMargins(CommonUtils.dp2px(this, 5f), CommonUtils.dp2px(this, 5f), CommonUtils.dp2px(this, 5f), CommonUtils.dp2px(this, 5f));
        imgView.setLayoutParams(linearParams);
        imgView.setOnLongClickListener((View v) -> {
            showPhotoMenu(imgView, imgFile);
            return true;
        });
        imgView.setOnClickListener(v -> openPhotoPreview(v));


        ImageLoader.loadFileImage(this, imgFile, imgView);
        // Inserting at childCount - 1 puts the new thumbnail before the current last child, so a
        // trailing add control stays at the end.
        llPhoto.addView(imgView, llPhoto.getChildCount() - 1);


        // If the add control is that trailing child, 6 children means five thumbnails, so no more
        // photos can be added until one is removed.
        if (llPhoto.getChildCount() >= 6) {
            ivAddPhoto.setVisibility(View.GONE);
        }

    }


    private void openPhotoPreview(View view) {
        // The preview always receives the whole list, whichever thumbnail was tapped.
        PhotoViewLauncher.startWithUrls(this, photoFiles);
    }

    //弹出菜单
    private void showPhotoMenu(ImageView imgView, File imgFile) {
        // The menu holds one untitled item, and picking it removes this photo.
        PopupMenu popup = new PopupMenu(this, imgView);
        popup.getMenu().add("");
        popup.setOnMenuItemClickListener(item -> onPhotoMenuItemClicked(imgView, imgFile, item));
        popup.show();
    }

    private boolean onPhotoMenuItemClicked(ImageView imgView, File imgFile, MenuItem item) {
        // Removing both the view and the file keeps the thumbnails and the upload list aligned,
        // and re-showing the add control lets another photo fill the freed slot.
        llPhoto.removeView(imgView);
        photoFiles.remove(imgFile);
        ivAddPhoto.setVisibility(View.VISIBLE);
        return false;
    }
}
