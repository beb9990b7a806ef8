package com.zewan.petandroid

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import app.alert.AgreeOrExitClickListener
import com.hcd.zwwj.R

/** Shows the page named by the "url" extra; the back button closes it. */
class webActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        findViewById<WebView>(R.id.webView).loadUrl(intent.getStringExtra("url") ?: "")
        findViewById<Button>(R.id.backBtn).setOnClickListener(AgreeOrExitClickListener(1, this))
    }
}
