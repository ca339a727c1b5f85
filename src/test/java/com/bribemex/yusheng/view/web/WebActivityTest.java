/*
 * Opens WebActivity with the url and title extras a caller passes. It checks that the title
 * appears on screen and that the WebView, read through Robolectric's shadow, last loaded exactly
 * the given url, query string included.
 */
package com.bribemex.yusheng.view.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WebActivityTest {

    @Test
    public void opensThePageUnderItsTitle() {
        // as the rental order opens its contract
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://contract.example/index.html?orderId=7")
                .putExtra("title", "鱼生鱼缸租摆合同");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertTrue(Screen.texts(activity).contains("鱼生鱼缸租摆合同"));
        WebView web = activity.findViewById(R.id.web_wv_content);
        assertEquals("http://contract.example/index.html?orderId=7", shadowOf(web).getLastLoadedUrl());
    }
}
