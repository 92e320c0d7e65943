/*
 * Builds the web screen with a title and a url extra, then checks that its CustomWebView loaded
 * that url and its title bar shows that title. App state is reset first.
 */
package com.mm.medicalman.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.mm.medicalman.AppLauncher;
import com.mm.medicalman.R;
import com.mm.medicalman.wxapi.CustomWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivity1Test {

    @Before
    public void setUp() throws Exception {
        AppLauncher.resetAppState();
    }

    @Test
    public void loadsThePageItWasGiven() {
        // NewsActivity (and the home banners) pass the page's title and url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity1.class);
        // The extras use the keys "title" and "url", the same keys the callers pass.
        intent.putExtra("title", "药学专业新课程上线");
        intent.putExtra("url", "https://portal.example/news/2");
        WebActivity1 activity = Robolectric.buildActivity(WebActivity1.class, intent).setup().get();

        CustomWebView webView = activity.findViewById(R.id.webView);
        // The shadow records the last url handed to the web view, so no page is actually fetched.
        assertEquals("https://portal.example/news/2", shadowOf(webView).getLastLoadedUrl());
        assertEquals("药学专业新课程上线",
                ((TextView) activity.findViewById(R.id.lib_title_bar_title)).getText().toString());
    }
}
