/*
 * Lets the user replace their profile picture. The current avatar is shown, and the title bar's
 * more icon opens a bottom sheet to pick from the gallery, start the camera flow, or save. A
 * picked or captured image is turned into a Uri and sent to ClipImageActivity for a circular crop.
 * The cropped file becomes cameraFile and is previewed. Saving compresses cameraFile with Luban
 * and hands the result to UpdateAvatarPresenter, which answers through toast, onLoadingStatus and
 * resultOk. Request codes link the steps: 103 and 104 for storage permissions, 100 for camera
 * permission and camera result, 200 for the picker and 102 for the crop.
 */
package com.mm.medicalman.ui.activity.avatar;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.mm.medicalman.R;
import com.mm.medicalman.app.AppApplication;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.OrderBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.mylibrary.util.EventBusUtils;
import com.mm.medicalman.mylibrary.util.ImageFileUtils;
import com.mm.medicalman.mylibrary.util.ImageLoader;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.activity.clipimg.ClipImageActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * <p>description：修改用户头像<p>
 */
public class UpdateAvatarActivity extends BaseActivity<UpdateAvatarPresenter> implements AvatarContract.AvatarView {
    private static final String TAG = UpdateAvatarActivity.class.getName();

    /**
     * The image the save button uploads. takePhoto sets it to a newly created file, and a finished
     * crop replaces it with the cropped file; it is null until one of those runs.
     */
    private File cameraFile;
    /**
     * Uri last handed to the clip screen. It is built through FileProvider on Android N and above,
     * and as a plain file Uri below that.
     */
    Uri imageUri;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @Override
    public int getContentView() {
        return R.layout.activity_update_avatar;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        titleBar.setTitleText(getString(R.string.app_update_avatar_activity_title_name));

        String avatar = UserInfo.getInstance().getAvatar();
        // A null or empty stored avatar falls back to the bundled default. "".equals is false for
        // null, so the null check that follows still guards the load.
        if (!"".equals(avatar) && avatar != null) {
            ImageLoader.loadImage(this, avatar, ivAvatar);
        } else {
            ivAvatar.setImageDrawable(getResources().getDrawable(R.mipmap.ic_default_avatar));
        }

        //选择头像
        titleBar.setRightImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAvatarPicker();
            }
        });
        titleBar.setRightImageRes(R.mipmap.ic_more);
    }

    @Override
    public void setPresenter() {
        // Attaching here lets the presenter's callbacks reach this activity before any upload
        // runs.
        presenter = new UpdateAvatarPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onLoadingStatus(int status) {
        // The presenter sends 0 on success and 2 on failure, and both only hide the loading
        // dialog.
        hideLoadingDialog();
    }

    /**
     * 压缩并且上传图片
     */
    private void compressAndUpload(File cameraFile) {
        // Compressed output goes to a tempFile folder at the root of external storage.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tempFile" + File.separator;
        Logger.debug(TAG, "");
        // Luban compresses the one file and reports through the listener below. The dialog opened
        // in onStart stays up until onLoadingStatus or onError hides it.
        Luban.with(this)

                .load(cameraFile)
                .ignoreBy(100)
                .setTargetDir(root)
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                        showLoadDialog("");
                    }

                    @Override
                    public void onSuccess(final File file) {
                        Logger.debug(TAG, "图片压缩成功");
                        showLoadDialog("");
                        // The upload is posted to the main handler 200 ms later rather than called
                        // directly, so presenter.uploadAvatar runs on that handler's thread.
                        AppApplication.getMainHandler().postDelayed(() -> upload(file), 200L);
                    }


                    private void upload(File file) {

                        presenter.uploadAvatar(file);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression failed, so no upload will report back and the dialog must be
                        // closed here. Appending "" logs the text "null" when the exception has no
                        // message.
                        toast("图片上传失败");
                        hideLoadingDialog();
                        Logger.debug(TAG, e.getMessage() + "");
                    }
                }).launch();
    }

    private void showAvatarPicker() {
        // Builds a bottom-anchored dialog that spans the screen width and uses the
        // PopUpBottomAnimation window animation. Its buttons are wired after show(), which works
        // because they belong to the inflated view held in view.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_phone_picture, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        //设置窗口显示位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.PopUpBottomAnimation;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        dialog.show();

        TextView tvClose = (TextView) view.findViewById(R.id.tvClose);
        TextView tvSelectPhotos = (TextView) view.findViewById(R.id.photoSelect);
        TextView tvPat = (TextView) view.findViewById(R.id.patPic);
        TextView tvSave = view.findViewById(R.id.tvSave);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSave.setVisibility(View.VISIBLE);
        // Saving only works once takePhoto or a finished crop has set cameraFile. Without one, the
        // button shows a toast and the dialog stays open.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //压缩上传图片
                if (cameraFile != null) {
                    compressAndUpload(cameraFile);
                    dialog.dismiss();
                } else {
                    ToastUtils.getInstance().showShort(UpdateAvatarActivity.this, "");
                }
            }
        });

        tvPat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The photo path first needs write access. If it is missing, request 104 goes out
                // and onRequestPermissionsResult continues with openCamera once it is granted.
                if (ContextCompat.checkSelfPermission(UpdateAvatarActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UpdateAvatarActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 104);
                } else {
                    openCamera();
                }
            }
        });
        tvSelectPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Same pattern for the gallery: read access, request 103, continued by
                // openGallery.
                if (ContextCompat.checkSelfPermission(UpdateAvatarActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UpdateAvatarActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
                } else {
                    openGallery();
                }
            }
        });
    }

    /**
     * 开启摄像头
     */
    private void openCamera() {
        // Camera permission is checked on its own. When it is missing, request 100 goes out and
        // onRequestPermissionsResult calls takePhoto when it returns.
        int permissionStatus = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA);
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    /**
     * 拍照，之后选择头像
     */
    private void takePhoto() {
        try {
            // Stores a newly created image file as cameraFile. If creation throws, cameraFile
            // keeps its previous value and a toast is shown.
            cameraFile = ImageFileUtils.createImageFile(this, "tempFile", 100);
        } catch (IOException e) {
            // Error occurred while creating the File
            ToastUtils.getInstance().showShort(this, "");
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Starts the photo picker under request 200. Its result branch reads only the first
        // selected path.
        startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null,
                1, null, false), 200);
    }

    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // The "circle" type extra goes to ClipImageActivity, and the crop comes back under request
        // 102.
        intent.putExtra("type", "circle");
        intent.setData(uri);
        startActivityForResult(intent, 102);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片
        if (requestCode == 200) {
            // Picker result: only the first selected path is used, and an empty selection does
            // nothing.
            if (resultCode == RESULT_OK) {
                //获取选择器返回的数据
                List<String> images = BGAPhotoPickerActivity.getSelectedImages(data);
                //图片地址
                if (images.size() > 0) {
                    File picked = new File(images.get(0));
                    // From Android N on, the file is exposed as a content Uri through the app's
                    // FileProvider authority. Older versions get a plain file Uri.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

                        imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", picked);
                    } else {
                        imageUri = Uri.fromFile(picked);
                    }
                    gotoClipActivity(imageUri);
                }
            }
        }
        else if (requestCode == 102) {
            // Crop result: the returned Uri is resolved to a file path. That file replaces
            // cameraFile, so it is what the save button uploads.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                }
                 String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                // Deleting the old file first keeps an earlier photo or crop from being left
                // behind when the user crops again.
                if(cameraFile != null && cameraFile.exists())
                    cameraFile.delete();
                cameraFile = new File(cropImagePath);

                ImageLoader.loadUriImage(this, uri, ivAvatar);

            }
        }
        // 拍照
        else if (requestCode == 100) {
            // Camera result: same Uri choice as the picker branch, built from the cameraFile that
            // takePhoto created, then sent to cropping.
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //通过FileProvider创建一个content类型的Uri
                    imageUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", cameraFile);
                } else {
                    imageUri = Uri.fromFile(cameraFile);
                }
                gotoClipActivity(imageUri);
            }
        }
    }

    /**
     * 根据Uri获取图片文件的真实路径
     * @param context 上下文
     * @param uri 图片Uri
     * @return 文件路径，获取不到时为null
     */
    public String getRealFilePathFromUri(Context context, Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Storage results move on only when granted: 104 goes to openCamera, which then checks the
        // camera permission itself, and 103 goes to openGallery.
        if (requestCode == 104) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 103) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery();
            }
        } else if (requestCode == 100) {
            takePhoto();
        }
    }

    /**
     * The view binding routes avatar taps here, but the method does nothing.
     */
    @OnClick(R.id.ivAvatar)
    public void onViewClicked() {
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void resultOk() {
        // By this point the presenter has already saved the new avatar path and posted TokenBus.
        // This step adds an OrderBus event and closes the screen.
        toast("");
        EventBusUtils.post(new OrderBus());
        finish();
    }
}
