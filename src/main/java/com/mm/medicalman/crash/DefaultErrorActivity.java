/*
 * Shows the crash screen for the CustomActivityOnCrash library: initView reads the CaocConfig
 * carried by the launching intent and sets up the library's layout from it. The one action button
 * restarts the app when the config allows it and names a restart activity; otherwise it closes the
 * app. The details button opens a dialog with the full error report, which can be copied to the
 * clipboard, or is hidden when details are disabled. The BaseActivity hooks setPresenter and
 * getData stay empty, so all setup happens in initView.
 */
package com.mm.medicalman.crash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.mm.medicalman.R;
import com.mm.medicalman.base.BaseActivity;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

public final class DefaultErrorActivity extends BaseActivity {

    /**
     * The layout is private to the crash library, hence the lint suppression for using it here.
     */
    @SuppressLint("PrivateResource")
    @Override
    public int getContentView() {
        return R.layout.customactivityoncrash_default_error_activity;
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void initView() {
        titleBar.setTitleText(getString(R.string.app_name));
        titleBar.refresh();

        final TypedArray a = obtainStyledAttributes(R.styleable.AppCompatTheme);
        //主题缺少该属性时使用默认 AppCompat 主题
        if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
            setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        }
        // Recycle only after the hasValue check; the array must not be read afterwards.
        a.recycle();
        //重启按钮
        Button restartButton = findViewById(R.id.customactivityoncrash_error_activity_restart_button);
        //获取配置参数
        final CaocConfig config = CustomActivityOnCrash.getConfigFromIntent(getIntent());
        //是否显示重启按钮 or 重启Activity 为空
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            // Needs both the flag and a non-null restart class; in the other branch the button
            // keeps its layout label but closes the app.
            restartButton.setText(R.string.erroractivity_error_activity_restart_app);
            //点击重启
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.restartApplication(DefaultErrorActivity.this, config);
                }
            });
        } else {
            //点击关闭
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomActivityOnCrash.closeApplication(DefaultErrorActivity.this, config);
                }
            });
        }
        //更多错误信息按钮
        Button moreInfoButton = (Button) findViewById(R.id.customactivityoncrash_error_activity_more_info_button);
        //显示更多错误信息
        if (config.isShowErrorDetails()) {
            moreInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show() builds the dialog views, so the message TextView can be looked up
                    // only after it; its size is then overridden below.
                    final TextView textView = (TextView) new AlertDialog.Builder(DefaultErrorActivity.this)
                            .setTitle(R.string.erroractivity_error_activity_error_details_title)
                            .setMessage(CustomActivityOnCrash.getAllErrorDetailsFromIntent(DefaultErrorActivity.this, getIntent()))
                            .setPositiveButton(R.string.erroractivity_error_activity_error_details_close, null)
                            .setNeutralButton(R.string.erroractivity_error_activity_error_details_copy, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Copies first, then confirms with a short toast; the dialog
                                    // closes because this is one of its buttons.
                                    copyErrorDetails();
                                    Toast.makeText(DefaultErrorActivity.this, R.string.erroractivity_error_activity_error_details_copied,
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                            .show()
                            .findViewById(android.R.id.message);
                    // getDimension already returns pixels, so the unit is PX to avoid scaling the
                    // value a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().
                            getDimension(R.dimen.customactivityoncrash_error_activity_error_details_text_size));
                }
            });
        } else {
            //隐藏更多错误信息
            moreInfoButton.setVisibility(View.GONE);
        }

        // Null means no custom drawable is configured, and the layout's own image stays.
        Integer drawableResId = config.getErrorDrawable();
        ImageView imageView = (ImageView) findViewById(R.id.customactivityoncrash_error_activity_image);
        if (drawableResId != null) {
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawableResId, getTheme()));
        }
    }

    @Override
    public void getData() {

    }

    /**
     * Rereads the details from the intent instead of the dialog, and stores them as a plain-text
     * clip under the app's clipboard label.
     */
    private void copyErrorDetails() {
        //获取错误详细信息
        String errorText = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, getIntent());
        //剪贴板
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //复制到剪贴板
        ClipData clip = ClipData.newPlainText(getString(R.string.erroractivity_error_activity_error_details_clipboard_label), errorText);
        clipboard.setPrimaryClip(clip);
    }


}
