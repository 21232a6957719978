/*
 * Shows a web page in a full-screen WebView and turns the Up button into a HOME navigation.
 * onCreate reads the url and color extras that Navigator.openWebView passes on, and Up dispatches
 * a NavigationState from WEBVIEW_ACTIVITY to the app store.
 */
package com.dalrotia.mdesmdp.activities

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import state.NavigationState
import store.AppStore
import style.ThemeColors
import java.lang.ref.WeakReference

/** Loads the url it is given in a WebView, under an action bar in the given colour. Up goes HOME. */
class WebViewActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this).apply { webViewClient = WebViewClient() }
        setContentView(webView)
        actionBar?.apply {
            // Without a color extra, the bar takes the primaryColor resource.
            setBackgroundDrawable(ColorDrawable(intent.getIntExtra("color", ThemeColors.getColor("primaryColor"))))
            setDisplayHomeAsUpEnabled(true)
        }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        // Held weakly, so the state does not keep the activity alive.
        AppStore.getStore().dispatch(NavigationState("HOME", "WEBVIEW_ACTIVITY", null, WeakReference(this)))
        return true
    }
}
