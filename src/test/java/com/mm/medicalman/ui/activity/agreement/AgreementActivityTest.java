/*
 * Checks that AgreementActivity's WebView is asked to load the agreement page address.
 */
package com.mm.medicalman.ui.activity.agreement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.mm.medicalman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void loadsTheAgreementPage() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();

        WebView page = agreement.findViewById(R.id.tvAgreement);
        // The shadow records the last address passed to the WebView, so nothing is fetched.
        assertEquals("https://portal.example/index/nav/agreement", shadowOf(page).getLastLoadedUrl());
    }
}
