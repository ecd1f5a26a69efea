package com.dortano.feature.webpage.ui.compose

import android.annotation.SuppressLint
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import com.dortano.feature.webpage.ui.InfoWebPageViewModel
import com.dortano.ui.webview.loadHtml

/**
 * A title bar with a back button over a web view showing the page of [state]; a spinner while it
 * loads, a dialog when it failed.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun InfoWebPageScreen(
    navigate: (InfoWebPageViewModel.Event) -> Unit,
    state: InfoWebPageViewModel.State,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { navigate(InfoWebPageViewModel.Event.Back) }, modifier = Modifier.testTag("web_page_back")) {
                Text("←")
            }
            Text(state.title.orEmpty(), modifier = Modifier.testTag("web_page_title"))
        }
        Box(modifier = Modifier.fillMaxSize()) {
            AndroidView(
                modifier = Modifier.fillMaxSize().testTag("web_page_content"),
                factory = { context ->
                    WebView(context).apply {
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                navigate(InfoWebPageViewModel.Event.PageFinished)
                            }
                        }
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                    }
                },
                update = { webView ->
                    when {
                        state.html != null -> if (webView.tag != state.html) {
                            webView.tag = state.html
                            webView.loadHtml(state.html)
                        }
                        state.url != null -> if (webView.url != state.url) webView.loadUrl(state.url)
                    }
                },
            )
            if (state.isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center).testTag("web_page_loading"))
            }
        }
    }
    state.errorMessage?.let { message ->
        AlertDialog(
            onDismissRequest = { navigate(InfoWebPageViewModel.Event.ErrorDismissed) },
            confirmButton = {
                TextButton(onClick = { navigate(InfoWebPageViewModel.Event.ErrorDismissed) }) { Text("OK") }
            },
            text = { Text(message) },
        )
    }
}
