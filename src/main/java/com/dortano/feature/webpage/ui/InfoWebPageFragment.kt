/*
 * Displays one page in a WebView under a toolbar, driven by InfoWebPageViewModel state.
 * onViewCreated sets up the WebView client and settings, sets the title from the injected args,
 * then starts the load and collects state. The loading view follows isLoading, and content comes
 * from html, else url, else an error dialog. The end of page loading is reported back to the view
 * model, and closing the error dialog leaves the screen.
 */
package com.dortano.feature.webpage.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dortano.feature.accessibility.ui.extensions.setAccessibilityFocusable
import com.dortano.feature.webpage.ui.databinding.FragmentInfoWebPageBinding
import com.dortano.feature.webpage.ui.navigation.InfoWebPageArgs
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.core.util.viewBinding
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.webview.loadHtml
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
internal class InfoWebPageFragment : Hilt_InfoWebPageFragment(R.layout.fragment_info_web_page) {

    @Inject
    lateinit var args: InfoWebPageArgs

    private val viewModel: InfoWebPageViewModel by viewModels()

    private val binding by viewBinding(FragmentInfoWebPageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            with(settingsWebView) {
                webViewClient = object : WebViewClient() {

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // The label makes sure this is the fragment's view model and not a member
                        // found through the enclosing with receivers.
                        this@InfoWebPageFragment.viewModel.onPageFinished()
                    }

                    // Links are opened outside of the web view
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?
                    ): Boolean {
                        // Returning true stops the WebView from loading the link itself, because
                        // the ACTION_VIEW intent hands it to another app. A null request returns
                        // false and keeps the default loading.
                        return if (request != null) {
                            val intent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(request.url.toString())
                            )
                            startActivity(intent)
                            true
                        } else {
                            false
                        }
                    }
                }

                // Overview mode with a wide viewport scales the page to fit the screen width.
                // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
                with(settings) {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    builtInZoomControls = true
                    displayZoomControls = false
                }
            }

            // A null title becomes an empty toolbar title.
            setToolbarTitle(args.model.title.orEmpty())

            with(this@InfoWebPageFragment.viewModel) {
                loadPage()
                state.collectWithLifecycle(viewLifecycleOwner) { state ->
                    with(loadingView) {
                        if (state.isLoading) {
                            show()
                        } else {
                            hide()
                        }
                    }

                    when {
                        // The branches act as a priority order, so html wins over url and url wins
                        // over errorMessage. When all three are null, nothing is loaded or shown.
                        state.html != null -> {
                            settingsWebView.loadHtml(state.html)
                        }

                        state.url != null -> {
                            settingsWebView.loadUrl(state.url)
                        }

                        state.errorMessage != null -> {
                            showErrorDialog(state.errorMessage)
                        }
                    }
                }
            }
        }
    }

    private fun showErrorDialog(errorMessage: String?) {
        val alertDialogBuilder = AlertDialog.Builder(context)

        alertDialogBuilder.apply {
            // Because the dialog cannot be cancelled, only the positive button closes it.
            setCancelable(false)
            setMessage(errorMessage)
            setPositiveButton(LabelKeys.Supported.dialogPositiveButton) { dialog, _ ->
                dialog.dismiss()
            }
            // This runs after every dismissal, including the one from the positive button, so
            // closing the error always navigates away.
            setOnDismissListener { dialog ->
                dismissDialog(dialog)
            }
        }.show()
    }

    private fun dismissDialog(dialog: DialogInterface?) {
        dialog?.dismiss()
        findNavController().navigateUp()
    }

    private fun setToolbarTitle(toolbarTitle: String) {
        binding.toolbar.apply {
            title.setText(toolbarTitle)

            // The toolbar root is made focusable so accessibility services can focus it.
            root.isFocusable = true
            root.setAccessibilityFocusable(true)

            root.setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClick(v: View) {
        // navigateUp returns false when there is nothing to pop, for example when this is the
        // start destination. In that case the hosting activity is finished instead.
        if (!findNavController().navigateUp()) {
            activity?.finish()
        }
    }
}
