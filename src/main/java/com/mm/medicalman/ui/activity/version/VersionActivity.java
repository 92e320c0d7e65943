/*
 * Shows the installed version name and lets the user check for a newer build. A click disables the
 * button and waits one second on the main handler before asking the presenter to fetch version
 * data. The presenter answers through checkVersion or onError, and both paths re-enable the
 * button. When the server's version code is higher, a non-cancelable dialog offers the update.
 * Accepting it installs an APK already in the external cache directory, or downloads it there with
 * a progress dialog and then hands the file to the system installer through a view intent.
 */
package com.mm.medicalman.ui.activity.version;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.medicalman.R;
import com.mm.medicalman.app.AppApplication;
import com.mm.medicalman.util.AppUtils;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.entity.VersionEntity;
import com.mm.medicalman.mylibrary.download.DownloadCallback;
import com.mm.medicalman.mylibrary.download.DownloadManager;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;

import java.io.File;

/**
 * 版本更新
 */
public class VersionActivity extends BaseActivity<VersionPresenter>
        implements VersionContract.VersionView {
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;
    @BindView(R.id.checkVersion)
    TextView checkVersion;

    @Override
    public int getContentView() {
        return R.layout.activity_version;
    }

    @Override
    public void initView() {
        // Binding must run first: tvVersionName and checkVersion stay null until it does, so the
        // next lines depend on this order.
        ButterKnife.bind(this);
        titleBar.setTitleText(getString(R.string.app_version_activity_title_name));
        // For an installed version name of 1.2.0 this shows "V 1.2.0".
        tvVersionName.setText("V " + AppUtils.getVersionName(this));
    }

    @Override
    public void setPresenter() {
        presenter = new VersionPresenter();
        // Attaching passes this activity to the presenter, so the presenter's checkVersion and
        // onError callbacks reach this instance.
        presenter.attachView(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Restores the label and clickability that onViewClicked removed, so the user can retry
        // after a failed or unusable response.
        checkVersion.setText("检查更新");
        checkVersion.setEnabled(true);
    }

    @Override
    public void onLoadingStatus(int status) {
        // The status value is ignored, and any status hides the loading dialog.
        hideLoadingDialog();
    }

    public void toast(String message) {
        ToastUtils.getInstance().showShort(this, message);
    }

    @Override
    public void checkVersion(final VersionEntity entity) {
        int versionCode = AppUtils.getVersionCode(this);
        // Compares integer version codes, not names. With installed code 5, a server code of 5 or
        // lower takes this branch, and a server code of 6 opens the update dialog.
        if (versionCode >= entity.getCode()) {
            checkVersion.setText("已是最新版本");
            ToastUtils.getInstance().showShort(this, "已是最新版本");
            //延迟2秒
            AppApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkVersion.setText("检查更新");
                    checkVersion.setEnabled(true);
                }
            }, 2000);

        } else if (versionCode < entity.getCode()) {
            showUpdateDialog(entity);
            checkVersion.setText("检查更新");
            checkVersion.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.checkVersion)
    public void onViewClicked() {
        //先设置为不可点击
        checkVersion.setEnabled(false);
        checkVersion.setText("正在检测更新...");
        //发请求之前先暂停 1秒
        AppApplication.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.fetchVersion();
            }
        }, 1000);
    }

    /**
     * 更新弹框
     *
     * @param entity 版本信息
     */
    private void showUpdateDialog(VersionEntity entity) {
        // A final copy lets the anonymous button listener below capture the entity.
        final VersionEntity entityFina = entity;
        // Only the name and size come from the entity; the update-notes text is a fixed string.
        String desp = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s",
                entity.getName(), entity.getSize(),
                "修复若干bug");
        AlertDialog dialog = new AlertDialog.Builder(this)
                .create();
        dialog.setTitle("应用更新");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Density converts dp to pixels. At density 3.0 the text is capped at 750 px high, with 75
        // px side padding and 45 px top padding.
        float dd = this.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(this);  //提示内容
        textView.setMovementMethod(new ScrollingMovementMethod());  //添加滚动条
        textView.setVerticalScrollBarEnabled(true);  //添加滚动条
        textView.setTextSize(14);
        textView.setMaxHeight((int) (250 * dd));
        int px25 = (int) (25 * dd);
        int px15 = (int) (15 * dd);
        // The padding values are left, top, right and bottom, so the text has no bottom padding.
        dialog.setView(textView, px25, px15, px25, 0);
        textView.setText(desp);
        //立即更新
        dialog.setButton(-1, "立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {

                // The file name comes from the version name, and getName keeps only the last path
                // segment. A version name of 2.0 gives cimtn2.0.apk.
                String fileName = new File("cimtn" + entityFina.getName() + ".apk").getName();
                File file = new File(getExternalCacheDir(), fileName);
                // An existing file for this version is installed directly, and no download starts.
                if (file.exists()) {
                    install(VersionActivity.this, file);
                    return;
                }

                ProgressDialog progressDialog = new ProgressDialog(VersionActivity.this);
                // The dialog's default maximum is 100, which matches the percentage that
                // onProgress passes in.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);  //进度条显示形式
                progressDialog.setMessage("下载中...");  //正在下载中的提示信息
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);  //是否可以手动取消
                progressDialog.show();
                downloadApk(progressDialog, entityFina.getUrl(), file);
            }
        });
        //以后再说
        dialog.setButton(-2, "以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        //设置弹框的宽度为屏幕的95%
        dialog.show();
        // Width is 95% of the display width, so a 1080 px wide screen gives a 1026 px wide dialog.
        Window window = dialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (display.getWidth() * 0.95); //设置宽度
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

    }

    public void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below API 24 a plain file URI is used. From API 24 on, the URI comes from FileProvider,
        // and the authority must match the provider that the app declares.
        if (Build.VERSION.SDK_INT < 24)
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        else {// 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致 ,参数3 共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, "com.mm.medicalman.fileprovider", file);
            //Granting Temporary Permissions to a URI
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        // Starts the installer from the given context; the activity passes itself.
        context.startActivity(intent);
    }

    private void downloadApk(final ProgressDialog progressDialog, final String url,
                             final File file) {
        // The callback is built with this activity and the target file in the external cache
        // directory.
        DownloadCallback callback = new DownloadCallback(this, file) {

            @Override
            public void onProgress(long current, long total) {
                // Integer percent: 5,000,000 of 20,000,000 bytes gives 25.
                int progress = (int) (current * 100 / total);
                Logger.log("下载apk---current" + current + "---total " + total);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(File f) {
                //安装apk
                install(VersionActivity.this, f);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.getInstance().showShort(VersionActivity.this, "下载失败");
                // Deleting the leftover file keeps the reuse check in the update dialog from
                // installing an incomplete download on the next attempt.
                if (file.exists()) {
                    file.delete();
                }
            }

            @Override
            public void onFinish() {
                // The progress dialog is dismissed here, not in onSuccess or onFailure.
                progressDialog.dismiss();
            }
        };
        DownloadManager.getInstance().download(url, callback);
    }
}
