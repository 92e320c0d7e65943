/*
 * Splash screen that fades in a logo, waits through a short countdown, then asks WelcomePresenter
 * whether a user is logged in and moves to the main or login screen. initView checks the launch
 * intent first, and only a valid intent starts the timer. An invalid intent shows an error dialog
 * and shuts the app down after five seconds. The timer thread hands each tick to the UI thread,
 * which changes the countdown field and calls the presenter. The presenter answers through goMain
 * or goLogin, and each of them finishes this activity.
 */
package com.mm.medicalman.ui.activity.welcome;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.medicalman.R;
import com.mm.medicalman.app.AppApplication;
import com.mm.medicalman.base.AppManager;
import com.mm.medicalman.base.BaseActivity;
import com.mm.medicalman.ui.activity.login.LoginActivity;
import com.mm.medicalman.ui.activity.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeView {
    private static final String TAG = WelcomeActivity.class.getName();

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.cl)
    ConstraintLayout cl;
    private Timer timer = new Timer();
    /**
     * With a 1000 ms delay and period, the ticks leave countdown at 1, then 0, then -1, so
     * checkLogin runs on the third tick, about three seconds after initView.
     */
    private int countdown = 2;
    // Counts down once per second, then checks the login state
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // A TimerTask runs on the Timer's background thread, so posting to the UI thread keeps
            // the countdown updates and the presenter's navigation calls on the main thread.
            runOnUiThread(this::countdownTick);
        }

        private void countdownTick() {
            countdown--;
            if (countdown < 0) {
                // Cancelling before checkLogin stops further ticks, so navigation is requested
                // only once.
                timer.cancel();
                presenter.checkLogin();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The result is ignored, so a reused instance that receives an unrecognised intent still
        // shows the error dialog and exits after the delay.
        isIntentValid(intent);
    }


    private boolean isIntentValid(Intent intent) {
        String key = intent.getStringExtra("key");
        String packageName = intent.getStringExtra("packageName");
        // 通知栏intent，有key和packageName
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(packageName)) {
            return true;
        }
         // 图标intent
        if (intent.getSourceBounds() != null) {
            return true;
        }
        mDialogUtil.showMessageDialog(getResources().getString(R.string.app_name), getString(R.string.app_welcomeactivity_err_start_app));
        AppApplication.getMainHandler().postDelayed(this::exitApp, 5000);
        return false;
    }

    private void exitApp() {
        finish();
        AppManager.getInstance().finishAllActivities();
        System.exit(0);
    }

    @Override
    public void initView() {
        hideTitleBar();
        ButterKnife.bind(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        if (isIntentValid(getIntent())) {
            timer.schedule(timerTask, 1000, 1000);
        }
        startFadeIn();
    }




    private void startFadeIn() {
        // ofArgb interpolates each colour channel separately, and 0 and 255 differ only in the
        // lowest byte. The animated value therefore rises from 0 to 255, which matches ImageView's
        // int alpha range.
        ValueAnimator va = ValueAnimator.ofArgb(0, 255);
        va.setDuration(1500);
        va.addUpdateListener(animation -> updateAlpha(animation));
        va.start();
    }

    private void updateAlpha(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        iv1.setAlpha(value);
    }

    @Override
    public void setPresenter() {
        presenter = new WelcomePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void goMain() {
        startActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void goLogin() {
        startActivity(this, LoginActivity.class);
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLoadingStatus(int typeErr) {

    }

    @Override
    public void onError(Throwable e) {

    }

}
