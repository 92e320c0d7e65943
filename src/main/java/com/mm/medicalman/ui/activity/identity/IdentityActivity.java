/*
 * Collects five images (a portrait, both ID card sides, an education certificate and a work
 * certificate) and submits them with the applicant data from the launching Intent. initView reads
 * the "commitUserInfo" and "enrollId" extras and prefills any image URLs already on that entity,
 * saving each downloaded bitmap as a local file. Tapping an image stores its id in pendingViewId
 * and opens a bottom dialog. The camera result (request 100) or gallery result (request 200) is
 * sent to the crop screen (request 102), whose output sets that slot's File, preview and radio
 * button. The commit button checks that all five Files and the entity are present, then picks a
 * presenter call by the "type" extra.
 */
package com.mm.medicalman.ui.activity.identity;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.ImageFileUtils;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.clipimg.ClipImageActivity;
import com.mm.medicalman.ui.activity.success.SuccessActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 身份认证提交界面
 */

public class IdentityActivity extends BaseActivity<IdentityPresenter> implements IdentityContract.IdentityView  {

    /**
     * ImageView previews for the five slots; each view id also serves as the slot key stored in
     * pendingViewId and switched on in onActivityResult and takePhoto.
     */
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.ivIDCardPhoto)
    ImageView ivIDCardPhoto;
    @BindView(R.id.ivIDCardPhoto1)
    ImageView ivIDCardPhoto1;
    @BindView(R.id.ivEducation)
    ImageView ivEducation;
    @BindView(R.id.ivWorkCertificate)
    ImageView ivWorkCertificate;
    /**
     * Radio buttons act as completion marks: rb1 for the portrait, rb2 for both ID card sides, rb3
     * for education and rb4 for the work certificate. In this class they are only ever set
     * checked, by crop results.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    /**
     * Bottom action-sheet dialog and its parts, rebuilt on every showPickerDialog call, so these
     * fields refer to the most recently shown dialog.
     */
    private Dialog dialog;
    private TextView closeTextView;
    private TextView photoSelectTextView, patPicTextView, saveTextView;
    private Window dialogWindow;
    private WindowManager.LayoutParams dialogParams;
    private View dialogView;
    /**
     * Set before each crop launch: a FileProvider content URI on API 24 and later, a file URI
     * below that.
     */
    private Uri imageUri;//待裁剪图片的Uri

    /**
     * Portrait file. Like the other four File fields, null means the slot is empty, and an empty
     * slot blocks submission in onViewClicked.
     */
    private File photoFile;

    private File idCardFrontFile;// 身份证正面
    private File idCardBackFile;
    private File educationFile;//学历
    private File workCertificateFile;
    /**
     * Returned by ImageFileUtils.startCamera and read back when the camera result (request 100)
     * arrives, so it must keep its value until then.
     */
    private File cameraFile;// 相机拍好、待截剪的照片

    /**
     * Written before the dialog opens and read by every onActivityResult branch; a value other
     * than the five image ids makes those branches change nothing.
     */
    private int pendingViewId;// 点击的控件id

    /**
     * Applicant data from the "commitUserInfo" extra, passed unchanged to the presenter on submit.
     * enrollId is used only by the submitApplicationWithEid path.
     */
    private CommitInfoEntity commitInfo;
    private String enrollId;


    @Override
    public void initView() {
        // Binding must come before loadIdentityImages, because the Glide callbacks write into the
        // bound ImageViews.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_identity_activity_title_name));
        commitInfo = (CommitInfoEntity) getIntent().getSerializableExtra("commitUserInfo");
        enrollId = getIntent().getStringExtra("enrollId");

        // Glide loads run asynchronously, so these two calls bracket only the setup of the
        // requests; bitmaps and files arrive later in the callbacks.
        showLoadingDialog("");
        loadIdentityImages();
        hideLoadingDialog();

    }

    /**
     * For each non-empty URL on commitInfo, Glide decodes a Bitmap, shows it in the matching view
     * and saves it through ImageFileUtils.saveBitmap into that slot's File field. A previously
     * stored image therefore counts as present on commit without being picked again. Radio buttons
     * are not checked by this prefill, and a null or empty URL leaves its slot null.
     */
    private void loadIdentityImages() {
        String idPhotoUrl = commitInfo.getIDphoto();
        String eidUrl = commitInfo.getIDedu();

        String ideBackpicUrl = commitInfo.getIDbackpic();
        String idWorkUrl = commitInfo.getIDwork();
        String idPic = commitInfo.getIDpic();

        if (!TextUtils.isEmpty(idPhotoUrl)) {
            Glide.with(this).load(idPhotoUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bmpFinal = resource;
                            ivPhoto.setImageBitmap(bmpFinal);
                            photoFile = ImageFileUtils.saveBitmap(bmpFinal, IdentityActivity.this);
                        }
                    });
        }


        if (!TextUtils.isEmpty(eidUrl)) {
            Glide.with(this).load( eidUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bmpFinal = resource;
                            ivEducation.setImageBitmap(bmpFinal);
                            educationFile = ImageFileUtils.saveBitmap(bmpFinal, IdentityActivity.this);
                        }
                    });
        }

        if (!TextUtils.isEmpty(ideBackpicUrl)) {
            Glide.with(this).load( ideBackpicUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bmpFinal = resource;
                            ivIDCardPhoto1.setImageBitmap(bmpFinal);
                            idCardBackFile = ImageFileUtils.saveBitmap(bmpFinal, IdentityActivity.this);
                        }
                    });
        }

        if (!TextUtils.isEmpty(idWorkUrl)) {
            Glide.with(this).load( idWorkUrl)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bmpFinal = resource;
                            ivWorkCertificate.setImageBitmap(bmpFinal);
                            workCertificateFile = ImageFileUtils.saveBitmap(bmpFinal, IdentityActivity.this);
                        }
                    });
        }

        // IDpic fills the ID card front slot, while IDbackpic above fills the back slot.
        if (!TextUtils.isEmpty(idPic)) {
            Glide.with(this).load( idPic)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            Bitmap bmpFinal = resource;
                            ivIDCardPhoto.setImageBitmap(bmpFinal);
                            idCardFrontFile = ImageFileUtils.saveBitmap(bmpFinal, IdentityActivity.this);
                        }
                    });
        }
    }

    @Override
    public void setPresenter() {
        // attachView(this) links the new presenter to this IdentityView implementation, which
        // receives its toast, loading and success callbacks.
        presenter = new IdentityPresenter();
        presenter.attachView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_identity;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable value) {

    }

    /**
     * Any loading status closes the dialog; the status value itself is not examined.
     */
    @Override
    public void onLoadingStatus(int i) {
        hideLoadingDialog();
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void toast(String s) {
        ToastUtils.getInstance().showShort(this, s);
    }

    @Override
    public void startSuccess() {
        startActivity(this, SuccessActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Three request codes chain together: 100 (camera) and 200 (gallery) both lead to 102
        // (crop), and only 102 updates the preview and radio button. A non-OK result ends the
        // chain at that step and keeps the slot's current File.
        switch (requestCode) {
            case 100:
                //相机

                if (resultCode != RESULT_OK) {
                    return;
                }

                // All five camera cases behave the same: the captured cameraFile becomes the crop
                // input, whichever slot is pending.
                switch (pendingViewId) {
                    case R.id.ivPhoto:
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                        } else {
                            imageUri = Uri.fromFile(cameraFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivIDCardPhoto:
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                        } else {
                            imageUri = Uri.fromFile(cameraFile);
                        }
                        gotoClipActivity(imageUri);
                        break;

                    case R.id.ivIDCardPhoto1:
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                        } else {
                            imageUri = Uri.fromFile(cameraFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivEducation:
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                        } else {
                            imageUri = Uri.fromFile(cameraFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivWorkCertificate:
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                        } else {
                            imageUri = Uri.fromFile(cameraFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                }

                break;

            case 102:
                //截剪
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The crop screen returns its output as the Intent's data URI; if there is none,
                // nothing changes.
                Uri imagePath = intent.getData();
                if (imagePath == null) {
                    return;
                }
                // Resolves the URI to a filesystem path so the result can be decoded for the
                // preview and wrapped in a File for upload.
                String path = getRealFilePathFromUri(getApplicationContext(), imagePath);

                Bitmap bitmap = BitmapFactory.decodeFile(path);

                // The cropped file replaces the slot's File, overwriting any earlier camera,
                // gallery or prefilled value.
                switch (pendingViewId) {
                    case R.id.ivPhoto:
                        photoFile = new File(path);
                        ivPhoto.setImageBitmap(bitmap);
                        rb1.setChecked(true);
                        break;
                    // rb2 needs both ID sides. For example, cropping the front while the back is
                    // still null leaves rb2 unchecked; cropping the back afterwards then checks
                    // it.
                    case R.id.ivIDCardPhoto:
                        idCardFrontFile = new File(path);
                        ivIDCardPhoto.setImageBitmap(bitmap);
                        if (idCardBackFile != null) {
                            rb2.setChecked(true);
                        }
                        break;
                    case R.id.ivIDCardPhoto1:
                        idCardBackFile = new File(path);
                        ivIDCardPhoto1.setImageBitmap(bitmap);
                        if (idCardFrontFile != null) {
                            rb2.setChecked(true);
                        }
                        break;
                    case R.id.ivEducation:
                        educationFile = new File(path);
                        ivEducation.setImageBitmap(bitmap);
                        rb3.setChecked(true);
                        break;
                    case R.id.ivWorkCertificate:
                        workCertificateFile = new File(path);
                        ivWorkCertificate.setImageBitmap(bitmap);
                        rb4.setChecked(true);
                        break;
                }

                break;

            case 200:
                //图库
                if (resultCode != RESULT_OK) {
                    return;
                }
                // The picker was opened for a single image, so only element 0 is used.
                List<String> selectedImages = BGAPhotoPickerActivity.getSelectedImages(intent);

                switch (pendingViewId) {
                    // The slot's File is set to the uncropped selection before cropping. If the
                    // crop is then cancelled, this original image stays as the file to submit,
                    // while the preview and radio button are not updated.
                    case R.id.ivPhoto:
                        photoFile = new File(selectedImages.get(0));
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", photoFile);
                        } else {
                            imageUri = Uri.fromFile(photoFile);
                        }

                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivIDCardPhoto:
                        idCardFrontFile = new File(selectedImages.get(0));
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", idCardFrontFile);
                        } else {
                            imageUri = Uri.fromFile(idCardFrontFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivIDCardPhoto1:
                        idCardBackFile = new File(selectedImages.get(0));
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", idCardBackFile);
                        } else {
                            imageUri = Uri.fromFile(idCardBackFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivEducation:
                        educationFile = new File(selectedImages.get(0));
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", educationFile);
                        } else {
                            imageUri = Uri.fromFile(educationFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                    case R.id.ivWorkCertificate:
                        workCertificateFile = new File(selectedImages.get(0));
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", workCertificateFile);
                        } else {
                            imageUri = Uri.fromFile(workCertificateFile);
                        }
                        gotoClipActivity(imageUri);
                        break;
                }

                break;
        }

    }

    /**
     * Request code 200 routes the picker result to the gallery branch of onActivityResult; the 1
     * is the maximum number of images that can be chosen.
     */
    private void openPhotoPicker() {
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null
                , 1, null, false), 200);
    }

    // 裁剪图片
    public void gotoClipActivity(Uri uri) {
        // Opens ClipImageActivity with the source as Intent data and "type" set to "rectangle";
        // its result comes back under request code 102. A null URI starts nothing.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", "rectangle");
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    public String getRealFilePathFromUri(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(
                    uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA},
                    null,
                    null,
                    null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed on every non-null cursor, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 弹出图片选择器
     */
    private void showPickerDialog(final int viewId) {
        // Builds a new dialog on each call. viewId is captured by the camera button's listener, so
        // takePhoto receives the slot that was tapped.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_phone_picture, null);
        //将布局设置给Dialog
        dialog.setContentView(dialogView);
        //获取对话框所在的窗体
        dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        dialogParams = dialogWindow.getAttributes();
        dialogParams.windowAnimations = R.style.PopUpBottomAnimation;
        dialogParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度铺满屏幕
        dialogWindow.setAttributes(dialogParams);//将属性设置给窗体
        dialog.show();//显示对话框

        closeTextView = (TextView) dialogView.findViewById(R.id.tvClose);
        photoSelectTextView = (TextView) dialogView.findViewById(R.id.photoSelect);
        patPicTextView = (TextView) dialogView.findViewById(R.id.patPic);
        saveTextView = (TextView) dialogView.findViewById(R.id.tvSave);


        closeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });

        saveTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }

        });

        patPicTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The camera path first needs write storage permission; if it is missing, it is
                // requested with code 104 and the camera is not opened on this tap.
                if (ContextCompat.checkSelfPermission(IdentityActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(IdentityActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            104);
                } else {
                    takePhoto(viewId);
                }
            }

        });

        photoSelectTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The gallery path needs read storage permission; if it is missing, it is
                // requested with code 103 and the picker is not opened on this tap.
                if (ContextCompat.checkSelfPermission(IdentityActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(IdentityActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                            103);
                } else {
                    openPhotoPicker();
                }
            }

        });

    }

    /**
     * 拍照
     *
     * @param viewId
     */
    private void takePhoto(int viewId) {
        // Camera permission is checked separately, and without it the request uses code 100. The
        // five slots start the camera identically, and any other viewId does nothing.
        if (ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            switch (viewId) {
                case R.id.ivPhoto:
                    try {
                        // startCamera is passed 100, the code that the camera branch of
                        // onActivityResult handles, and the File it returns is kept for that
                        // branch. On IOException, cameraFile keeps its previous value.
                        cameraFile = ImageFileUtils.startCamera(this, "tempFile", 100);
                    } catch (IOException e) {
                        ToastUtils.getInstance().showShort(IdentityActivity.this, "");
                        e.printStackTrace();
                    }
                    break;
                case R.id.ivIDCardPhoto:
                    try {
                        cameraFile = ImageFileUtils.startCamera(this, "tempFile", 100);
                    } catch (IOException e) {
                        ToastUtils.getInstance().showShort(IdentityActivity.this, "");

                        e.printStackTrace();
                    }
                    break;

                case R.id.ivIDCardPhoto1:
                    try {
                        cameraFile = ImageFileUtils.startCamera(this, "tempFile", 100);
                    } catch (IOException e) {
                        ToastUtils.getInstance().showShort(IdentityActivity.this, "");

                        e.printStackTrace();
                    }
                    break;
                case R.id.ivEducation:
                    try {
                        cameraFile = ImageFileUtils.startCamera(this, "tempFile", 100);
                    } catch (IOException e) {
                        ToastUtils.getInstance().showShort(IdentityActivity.this, "");

                        e.printStackTrace();
                    }
                    break;
                case R.id.ivWorkCertificate:
                    try {
                        cameraFile = ImageFileUtils.startCamera(this, "tempFile", 100);
                    } catch (IOException e) {
                        ToastUtils.getInstance().showShort(IdentityActivity.this, "");
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA
            }, 100);
        }
    }


    /**
     * The generated binding forwards each listed view's click to this method.
     */
    @OnClick({R.id.ivPhoto, R.id.ivIDCardPhoto, R.id.ivIDCardPhoto1, R.id.ivEducation, R.id.ivWorkCertificate,
            R.id.btnCommit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
                // pendingViewId must be set before the dialog opens, because the camera, gallery
                // and crop results learn the target slot only through this field.
                pendingViewId = R.id.ivPhoto;
                showPickerDialog(R.id.ivPhoto);
                break;
            case R.id.ivIDCardPhoto:
                pendingViewId = R.id.ivIDCardPhoto;
                showPickerDialog(R.id.ivIDCardPhoto);
                break;
            case R.id.ivIDCardPhoto1:
                pendingViewId = R.id.ivIDCardPhoto1;
                showPickerDialog(R.id.ivIDCardPhoto1);
                break;
            case R.id.ivEducation:
                pendingViewId = R.id.ivEducation;
                showPickerDialog(R.id.ivEducation);
                break;
            case R.id.ivWorkCertificate:
                pendingViewId = R.id.ivWorkCertificate;
                showPickerDialog(R.id.ivWorkCertificate);
                break;
            case R.id.btnCommit:

                // Checks run in a fixed order and stop at the first empty slot, showing that
                // slot's message. All five Files and commitInfo must be non-null to reach the
                // presenter.
                if (photoFile == null) {
                    ToastUtils.getInstance().showShort(this, "请上传免冠照");
                    return;
                }

                if (idCardFrontFile == null) {
                    ToastUtils.getInstance().showShort(this, "请上传身份证国徽面");
                    return;
                }
                if (idCardBackFile == null) {
                    ToastUtils.getInstance().showShort(this, "请上传身份证人像面");
                    return;
                }
                if (educationFile == null) {
                    ToastUtils.getInstance().showShort(this, "请上传学历证书");
                    return;
                }
                if (workCertificateFile == null) {
                    ToastUtils.getInstance().showShort(this, "请上传工作证明");
                    return;
                }

                if (commitInfo == null) {
                    ToastUtils.getInstance().showShort(this, "");
                    return;
                }

                // Type 1 submits without an enrollment id. Any other value, including the default
                // 0 when the extra is absent, calls submitApplicationWithEid with enrollId, which
                // is null if that extra was not supplied.
                int type = getIntent().getIntExtra("type", 0);

                if (type == 1) {
                    presenter.submitApplication(photoFile,
                            idCardFrontFile,
                            idCardBackFile,
                            educationFile,
                            workCertificateFile, commitInfo, UserInfo.getInstance().getUserId());
                } else {
                    presenter.submitApplicationWithEid(photoFile,
                            idCardFrontFile,
                            idCardBackFile,
                            educationFile,
                            workCertificateFile, commitInfo, enrollId, UserInfo.getInstance().getUserId());
                }


                break;
        }
    }
}
