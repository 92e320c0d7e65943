package com.mm.medicalman.shoppinglibrary.bus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.mm.medicalman.bus.AuthBus;
import com.mm.medicalman.entity.AuthResult;
import com.mm.medicalman.shoppinglibrary.event.ZFBPayBus;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>支付宝支付、授权</p>
 * Runs the Alipay SDK call on a background thread (the SDK blocks while the user is in the Alipay
 * app) and posts the outcome on the main thread through EventBus:
 * <ul>
 * <li>pay: a ZFBPayBus holding the PayResult when the payment went through or may still go
 * through ("9000", "8000", "6004"; the server's order query decides), and a ZFBPayBus holding null
 * when it did not (cancelled, failed, network error).</li>
 * <li>auth: an AuthBus with the auth code when the user granted it ("9000" and result_code
 * "200"); otherwise a toast, and nothing is posted.</li>
 * </ul>
 */
public class AlipayHelper {

    private static final String STATUS_SUCCESS = "9000";
    private static final String STATUS_PROCESSING = "8000";
    private static final String STATUS_UNKNOWN = "6004";
    private static final String AUTH_RESULT_CODE_SUCCESS = "200";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 支付
     *
     * @param orderInfo the signed order string from the server
     */
    public void pay(final String orderInfo) {
        new Thread(() -> {
            PayTask payTask = new PayTask(activity);
            Map<String, String> result = payTask.payV2(orderInfo, true);
            final PayResult payResult = new PayResult(result);
            mainHandler.post(() -> onPayResult(payResult));
        }).start();
    }

    private void onPayResult(PayResult payResult) {
        String status = payResult.getResultStatus();
        if (STATUS_SUCCESS.equals(status) || STATUS_PROCESSING.equals(status) || STATUS_UNKNOWN.equals(status)) {
            EventBus.getDefault().post(new ZFBPayBus(payResult));
        } else {
            EventBus.getDefault().post(new ZFBPayBus(null));
        }
    }

    /**
     * 授权登录
     *
     * @param authInfo the signed auth request string from the server
     */
    public void auth(final String authInfo) {
        new Thread(() -> {
            AuthTask authTask = new AuthTask(activity);
            final Map<String, String> result = authTask.authV2(authInfo, true);
            mainHandler.post(() -> onAuthResult(result));
        }).start();
    }

    private void onAuthResult(Map<String, String> result) {
        PayResult outcome = new PayResult(result);
        Map<String, String> fields = parseResultFields(outcome.getResult());
        String authCode = fields.get("auth_code");
        if (STATUS_SUCCESS.equals(outcome.getResultStatus())
                && AUTH_RESULT_CODE_SUCCESS.equals(fields.get("result_code"))
                && !TextUtils.isEmpty(authCode)) {
            EventBus.getDefault().post(new AuthBus(new AuthResult(authCode)));
        } else if (!activity.isFinishing()) {
            Toast.makeText(activity, "支付宝授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The result string of an auth is "key=value" pairs joined by "&", e.g.
     * "success=true&auth_code=A1&result_code=200"; a value may stand in double quotes.
     */
    private static Map<String, String> parseResultFields(String result) {
        Map<String, String> fields = new HashMap<>();
        if (TextUtils.isEmpty(result)) {
            return fields;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            fields.put(pair.substring(0, eq), value);
        }
        return fields;
    }
}
