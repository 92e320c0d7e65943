/*
 * Checks SetUserInfoActivity, an applicant form prefilled from the cached UserInfo. The type extra
 * decides where Next leads: enroll goes to IdentityActivity with the enrollId, and pay goes to
 * PayOrderActivity with vid and price. Both carry a CommitInfoEntity built from the form. An SMS
 * code must be requested and typed first, and a form failing a check raises a toast and starts
 * nothing.
 */
package com.mm.medicalman.ui.activity.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.entity.CommitInfoEntity;
import com.mm.medicalman.entity.UserInfo;
import com.mm.medicalman.stubserver.BackendStub;
import com.mm.medicalman.ui.activity.identity.IdentityActivity;
import com.mm.medicalman.ui.activity.pay.PayOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The applicant's form, filled in from the signed-in user's profile. */
@RunWith(RobolectricTestRunner.class)
public class SetUserInfoActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
        server = BackendStub.startForApp();
        // the profile as MainActivity caches it from person/userInfo
        UserInfo user = UserInfo.getInstance();
        // Every field the form shows or forwards is set here, because the form reads the cached
        // profile and this test never calls person/userInfo.
        user.setUserId("1001");
        user.setName("王芳");
        user.setSex("女");
        user.setPhoneNumber("13800000001");
        user.setIDCard("110101199001011234");
        user.setBirth("1990-01-01");
        user.setEdu("本科");
        user.setMajor("护理学");
        user.setPlace("北京");
        user.setAddress("北京市东城区");
    }

    /**
     * Idling the main looper after the click lets dialogs, toasts and launches posted by the click
     * appear before assertions.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SetUserInfoActivity open(Intent intent) {
        return Robolectric.buildActivity(SetUserInfoActivity.class, intent).setup().get();
    }

    private static void type(SetUserInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Asks for the SMS code and types the one the server sent; returns the code's type. */
    private String typeTheCode(SetUserInfoActivity form) throws Exception {
        // The helper asserts the first register_msg request, so it can be used only once per test.
        click(form.findViewById(R.id.btnGetCode));
        assertTrue(AppLauncher.idleUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        BackendStub.Request sent = server.requestsTo("account/register_msg").get(0);
        assertEquals("13800000001", sent.get("telphone"));
        type(form, R.id.etCode, server.find("codes", "telphone", "13800000001").get("code").getAsString());
        // The returned type differs by form mode: enroll sends 4 and pay sends 7.
        return sent.get("type");
    }

    @Test
    public void enrolmentFormOpensTheDocuments() throws Exception {
        // as EnrollDetailsActivity starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserInfoActivity.class);
        intent.putExtra("type", "enroll");
        intent.putExtra("enrollId", "11");
        SetUserInfoActivity form = open(intent);
        assertEquals("王芳", ((EditText) form.findViewById(R.id.etName)).getText().toString());

        click(form.findViewById(R.id.etBirthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1991, 5, 20) picks June, and the field
        // shows 1991-06-20.
        picker.updateDate(1991, 5, 20);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1991-06-20", ((TextView) form.findViewById(R.id.etBirthday)).getText().toString());
        assertEquals("4", typeTheCode(form));

        click(form.findViewById(R.id.btnNext));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(IdentityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11", next.getStringExtra("enrollId"));
        // The applicant entity holds the picked birth date rather than the cached 1990-01-01,
        // while ID number and address come from the profile; isMan is false because the cached sex
        // is 女.
        CommitInfoEntity applicant = (CommitInfoEntity) next.getSerializableExtra("commitUserInfo");
        assertEquals("王芳", applicant.getName());
        assertFalse(applicant.isMan());
        assertEquals("1991-06-20", applicant.getBirth());
        assertEquals("110101199001011234", applicant.getIDCard());
        assertEquals("北京市东城区", applicant.getAddress());
        // The enrollment form closes itself after handing on to IdentityActivity.
        assertTrue(form.isFinishing());
    }

    @Test
    public void courseBuyerDetailsOpenPayment() throws Exception {
        // as a course's "buy" button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserInfoActivity.class);
        intent.putExtra("type", "pay");
        intent.putExtra("vid", "301");
        intent.putExtra("price", "399");
        SetUserInfoActivity form = open(intent);
        assertEquals("7", typeTheCode(form));

        click(form.findViewById(R.id.btnNext));
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("vid"));
        assertEquals("399", next.getStringExtra("price"));
        // The payment hand-off forwards vid and price unchanged from the extras, with the phone
        // taken from the profile.
        assertEquals("13800000001", ((CommitInfoEntity) next.getSerializableExtra("commitUserInfo")).getPhone());
    }

    @Test
    public void refusesAFormThatFailsItsChecks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetUserInfoActivity.class);
        intent.putExtra("type", "enroll");
        intent.putExtra("enrollId", "11");
        SetUserInfoActivity form = open(intent);

        // Each later step adds a new fault while earlier ones stay, so the toasts show the order
        // of the checks. The empty code is caught first, and the 7-digit code is reported only
        // while the ID is valid. The 17-character ID (one short of the seeded 18) is reported
        // while the code is still wrong, and the empty name is reported over both.
        click(form.findViewById(R.id.btnNext));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        typeTheCode(form);
        type(form, R.id.etCode, "1234567");
        click(form.findViewById(R.id.btnNext));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etIDNumber, "11010119900101123");
        click(form.findViewById(R.id.btnNext));
        assertEquals("身份证号不合法", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etName, "");
        click(form.findViewById(R.id.btnNext));
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        // No launch was recorded by any of the four refused Next taps.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
