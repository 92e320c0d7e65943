/*
 * Runs the app's main screen. A bottom RadioGroup switches between tab fragments stacked in
 * main_content, hiding and showing them in one transaction so each keeps its state. initView adds
 * the home tab, starts a version check, registers the push alias and prompts for notifications and
 * the runtime permissions; getData loads the user's details through the presenter. When the
 * presenter reports a higher version code, an update dialog downloads the APK into the external
 * cache directory, or reuses one already there, and hands it to the system installer. A second
 * back press within two seconds closes the activity.
 */
package com.mm.medicalman.ui.activity.main;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.bus.NoticeBus;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.entity.VersionEntity;
import com.mm.medicalman.mylibrary.download.DownloadCallback;
import com.mm.medicalman.mylibrary.download.DownloadManager;
import com.mm.medicalman.mylibrary.util.Logger;
import com.mm.medicalman.mylibrary.util.ToastUtils;
import com.mm.medicalman.ui.fragment.clazz.ClassRoomFragment;
import com.mm.medicalman.ui.fragment.examinations.ExaminationFragment;
import com.mm.medicalman.ui.fragment.home.HomepageFragment;
import com.mm.medicalman.ui.fragment.my.MineFragment;
import com.mm.medicalman.util.AppUtils;
import com.mm.medicalman.util.NotificationPermissions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements RadioGroup.OnCheckedChangeListener, MainContract.MainView {
    /**
     * Tab fragments are created on first selection, except home, which initView creates; a null
     * field means that tab has not been added in this instance.
     */
    private Fragment homeFragment;
    private Fragment classRoomFragment;
    private Fragment examinationFragment;
    private Fragment extraFragment;
    private Fragment mineFragment;

    @BindView(R.id.rg_bottom_nav)
    RadioGroup rgBottomNav;

    /**
     * Static, so the flag is shared by every MainActivity instance; it stays true for two seconds
     * after the first back press.
     */
    private static boolean exitPending;

    /**
     * Fetched once in initView; onCheckedChanged relies on it being set before any tab is tapped.
     */
    private FragmentManager fragmentManager;


    /**
     * 危险权限动态申请
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Refilled on each requestPermissions call with the entries of requiredPermissions not yet
     * granted.
     */
    private List<String> deniedPermissions = new ArrayList<>();
    /**
     * Matched in onRequestPermissionsResult so that only the answer to this activity's own request
     * is handled.
     */
    private final int permissionRequestCode = 100;
    /**
     * Built once and reused, so repeated denials show the same dialog rather than building a new
     * one each time.
     */
    AlertDialog permissionDialog;
    /**
     * Used to build the package: URI that opens this app's details page in system settings.
     */
    String packageName = "com.mm.medicalman";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state stops the support fragment manager from restoring the
        // old tab fragments; the fragment fields start null after recreation, so restored copies
        // would otherwise sit in main_content beside the new ones.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // First press only arms the flag and shows a hint; a press while the flag is still true
        // finishes the activity.
        if (!exitPending) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitPending = true;
            // A fresh Timer each time; its task clears the flag after 2000 ms and cancels the
            // timer so its background thread ends.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    public void initView() {
        // Binding must happen before rgBottomNav is used on the next lines.
        ButterKnife.bind(this);
        hideTitleBar();
        titleBar.setTitleText(getString(R.string.app_name));
        rgBottomNav.setOnCheckedChangeListener(this);
        titleBar.setRightImageRes(R.mipmap.ic_search);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        // 默认为第一个tab
        if (homeFragment == null) {
            // On a first run home is added, which also shows it; rb_home in onCheckedChanged only
            // calls show, so it depends on this add having happened.
            homeFragment = new HomepageFragment();
            fragmentManager.beginTransaction().add(R.id.main_content, homeFragment, "home").commit();
        } else {
            hideAllFragment(fragmentManager.beginTransaction());
            fragmentManager.beginTransaction().show(homeFragment);
        }
        // The answer arrives later through checkVersion, which decides whether to offer the
        // update.
        requestVersionCheck();

        String userId = UserInfo.getInstance().getUserId();
        // The alias is set only when a user id is stored; a null or empty id skips registration.
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.setAlias(context, 3, userId);
        }
        // The notification prompt and the permission request are both started here, so the system
        // permission prompt may appear over the notification dialog.
        showNotificationDialog();
        requestPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestPermissions() {
        deniedPermissions.clear();
        // Collects every required permission not yet granted, e.g. if only CAMERA is missing the
        // list holds that one entry.
        for (int i = 0; i < requiredPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(requiredPermissions[i]);
            }
        }
        // When at least one is missing, the whole list is requested; permissions already granted
        // come back as granted without a prompt.
        if (deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//权限回调
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (permissionRequestCode == requestCode) {
            boolean hasPermissionDismiss = false;//有权限没有通过
            // A single denial is enough to show the dialog, so the loop stops at the first one.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    hasPermissionDismiss = true;
                    break;
                }
            }
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                showPermissionDeniedDialog();
            }
        }
    }

    private void showPermissionDeniedDialog() {
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setMessage("已禁用权限，请手动授予")
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialog.dismiss();
                            // Opens this app's details page in system settings, where the user can
                            // grant the denied permissions by hand.
                            Uri packageURI = Uri.parse("package:" + packageName);
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionDialog.dismiss();
                        }
                    })
                    .create();
        }
        permissionDialog.show();
    }


    private void showNotificationDialog() {

        // The dialog is shown only when the check reports notifications as disabled.
        boolean enabled = NotificationPermissions.isNotificationEnabled(this);
        if (!enabled) {
            final AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle("权限");
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // density converts dp to pixels: at density 3.0 the 250 dp height cap becomes 750 px
            // and the 25/15 dp paddings become 75/45 px.
            float scale = getResources().getDisplayMetrics().density;
            TextView textView = new TextView(this);
            // The movement method lets long text scroll inside the capped height.
            textView.setMovementMethod(new ScrollingMovementMethod());
            textView.setVerticalScrollBarEnabled(true);
            textView.setTextSize(14);
            textView.setMaxHeight((int) (250 * scale));
            dialog.setView(textView, (int) (25 * scale), (int) (15 * scale), (int) (25 * scale), 0);
            textView.setText("检测到您没有打开通知权限，是否去打开");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                    Intent localIntent = new Intent();
                    // NEW_TASK lets the settings screen start as its own task.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 9 up the standard app-details settings action is used; the FROYO
                    // branch targets the older InstalledAppDetails component with the package
                    // passed as an extra.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
                        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.FROYO) { //2.2
                        localIntent.setAction(Intent.ACTION_VIEW);
                        localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivity(localIntent);
                }
            });

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.show();
            // Resized after show: on a 1080 px wide display the width becomes 1026 px, centred on
            // screen.
            Window dialogWindow = dialog.getWindow();
            Display d = this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialog.show();
        }


    }

    private void requestVersionCheck() {
        // Results come back asynchronously through checkVersion.
        presenter.loadVersion();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void setPresenter() {
        // The presenter is created and given this view before initView or getData calls it.
        presenter = new MainPresenter();
        presenter.attachView(this);
    }

    @Override
    public void getData() {
        // Uses the stored user id; the refreshed details are written back to UserInfo by the
        // presenter.
        String userId = UserInfo.getInstance().getUserId();
        presenter.loadUserInfo(userId);
    }

    // 接收eventbus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAvatarEventBus(NoticeBus bean) {
        // Any NoticeBus event only marks that a new message exists in the model; it is delivered
        // on the main thread.
        presenter.setHasNewMessage();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onLoadingStatus(int status) {
        // Whatever status the presenter reports, the loading dialog is hidden, so both its success
        // and error paths end the spinner.
        hideLoadingDialog();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding every created fragment and then showing or adding the chosen one in the same
        // transaction keeps exactly one tab visible after commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有fragment
        hideAllFragment(transaction);
        // An id not matched below leaves all tabs hidden.
        switch (checkedId) {
            case R.id.rb_home:
                transaction.show(homeFragment);
                break;
            case R.id.rb_classRoom:
                // The first selection adds the fragment, which also shows it; later selections
                // only show the existing instance.
                if (classRoomFragment == null) {
                    classRoomFragment = new ClassRoomFragment();
                    transaction.add(R.id.main_content, classRoomFragment, "classroom");
                } else {
                    transaction.show(classRoomFragment);
                }
                break;
            case R.id.rb_examination:
                if (examinationFragment == null) {
                    examinationFragment = new ExaminationFragment();
                    transaction.add(R.id.main_content, examinationFragment, "examination");
                } else {
                    transaction.show(examinationFragment);
                }
                break;
            case R.id.rb_me:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_content, mineFragment, "mine");
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }
        transaction.commit();
    }

    @Override
    public void toast(String msg) {
        ToastUtils.getInstance().showShort(this, msg);
    }

    @Override
    public void showLoadDialog(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void checkVersion(VersionEntity entity) {
        // The update dialog appears only for a strictly higher server code: server 12 against
        // installed 11 shows it, 11 against 11 does nothing.
        int appVersionCode = AppUtils.getVersionCode(this);
        if (entity.getCode() > appVersionCode) {
            showUpdateDialog(entity);
        }
    }

    private void showUpdateDialog(final VersionEntity entity) {
        // The three placeholders take the version name, size and the change text.
        String text = String.format("最新版本：%1$s\n新版本大小：%2$s\n\n更新内容\n%3$s",
                entity.getName(), entity.getSize(), "修复若干bug");
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle("应用更新");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        float scale = getResources().getDisplayMetrics().density;
        TextView textView = new TextView(this);
        textView.setMovementMethod(new ScrollingMovementMethod());
        textView.setVerticalScrollBarEnabled(true);
        textView.setTextSize(14);
        textView.setMaxHeight((int) (250 * scale));
        dialog.setView(textView, (int) (25 * scale), (int) (15 * scale), (int) (25 * scale), 0);
        textView.setText(text);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                File cacheDir = MainActivity.this.getExternalCacheDir();
                // The file name is built from the server's version name, so isDirectChild rejects
                // names that resolve outside the cache directory: a name of "/../../x" gives
                // cacheDir/cimtn/../../x.apk, whose canonical parent is not cacheDir.
                File apkFile = new File(cacheDir, "cimtn" + entity.getName() + ".apk");
                if (!isDirectChild(cacheDir, apkFile)) {
                    ToastUtils.getInstance().showShort(MainActivity.this, "下载失败");
                    return;
                }
                // An APK already present from an earlier download is installed straight away
                // without downloading again.
                if (apkFile.exists()) {
                    install(MainActivity.this, apkFile);
                    return;
                }
                // The non-cancelable progress dialog stays up until the download callback's
                // onFinish dismisses it.
                ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("下载中...");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                downloadApk(progressDialog, entity.getUrl(), apkFile);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        Display d = MainActivity.this.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
        p.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(p);
    }

    /**
     * Returns true only when the canonical parent of file equals the canonical dir; canonical
     * paths resolve "." and ".." parts and symbolic links before comparing.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            // A null dir falls back to new File(""), whose canonical form is the process's working
            // directory.
            File base = (dir == null ? new File("") : dir).getCanonicalFile();
            // A file at the filesystem root has no parent, which makes the check false.
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(base);
        } catch (IOException e) {
            // Any failure to resolve either path counts as not a direct child.
            return false;
        }
    }

    public void install(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 the APK is shared as a content URI from the FileProvider authority, and the
        // read grant lets the installer open it; older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果是7.0以上的系统，使用下面的方法启动
            Uri apkUri = FileProvider.getUriForFile(MainActivity.this, "com.mm.medicalman.fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 下载应用
     * 记得开启存储权限
     */
    private void downloadApk(final ProgressDialog progressDialog, String downloadUrl, final File apkFile) {
        DownloadCallback downloadCallback = new DownloadCallback(MainActivity.this, apkFile) {
            @Override
            public void onProgress(long currentLength, long totalLength) {
                // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
                // 51200 / 2048 = 25 percent.
                int progress = (int) ((currentLength * 100) / totalLength);
                Logger.d("下载apk---current" + currentLength + "---total " + totalLength);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSuccess(File file) {
                // The downloaded file given by the callback goes straight to the installer.
                install(MainActivity.this, file);
            }

            @Override
            public void onFailure(Exception e) {
                ToastUtils.getInstance().showShort(MainActivity.this, "下载失败");
                // A partial file is deleted so the exists check in the update dialog does not
                // later install an incomplete APK.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
            }

            @Override
            public void onFinish() {
                // The progress dialog is closed here rather than in onSuccess or onFailure.
                progressDialog.dismiss();
            }
        };

        DownloadManager manager = DownloadManager.getInstance();
        manager.download(downloadUrl, downloadCallback);
    }


    /**
     * Adds a hide for each tab fragment created so far to the given transaction; the caller
     * commits it.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (classRoomFragment != null) {
            transaction.hide(classRoomFragment);
        }

        if (examinationFragment != null) {
            transaction.hide(examinationFragment);
        }

        if (extraFragment != null) {
            transaction.hide(extraFragment);
        }

        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

}
