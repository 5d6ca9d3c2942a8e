/*
 * Opens the visual-link activity with a page address and checks the web view with id 1002 loaded
 * exactly that address. It then takes the JavaScript bridge registered on that view, passes it a
 * file address, and reads the address back through VLWebView.getHitUrl for the same activity. A
 * back press finishes the activity. The bridge lookup only works after setup() has built the web
 * view.
 */
package com.pririra.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.pririra.service.callquest.visualLink.VLView;
import com.pririra.service.callquest.visualLink.VLWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.payment.WebFileUploadBridge;

/**
 * The visual-link page as VisualLinkLauncher opens it (as VLView). Its extra names are hidden strings, blank in
 * this tree, so the page's address stands under the blank name.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualLinkPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadsThePageAndItsBridgeTakesTheFileToFetch() {
        Intent page = new Intent(app, VLView.class).putExtra("", "http://127.0.0.1/visual");
        // setup() runs create through resume, so the web view exists and has loaded its page
        // before findViewById.
        VLView screen = Robolectric.buildActivity(VLView.class, page).setup().get();
        WebView web = screen.findViewById(1002);
        assertEquals("http://127.0.0.1/visual", shadowOf(web).getLastLoadedUrl());

        // The lookup key is the same blank name the extras use, and the object found there is cast
        // to WebFileUploadBridge.
        WebFileUploadBridge bridge = (WebFileUploadBridge) shadowOf(web).getJavascriptInterface("");
        bridge.uploadFile("http://127.0.0.1/files/coupon.png");
        // The address handed to uploadFile comes back unchanged, so the bridge and getHitUrl share
        // state tied to this activity.
        assertEquals("http://127.0.0.1/files/coupon.png", VLWebView.getHitUrl(screen));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
