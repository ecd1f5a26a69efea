package com.dortano.feature.webpage.ui.databinding

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import com.dortano.feature.webpage.ui.R

/**
 * The views of layout fragment_info_web_page.
 */
class FragmentInfoWebPageBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: InfoWebPageToolbarBinding,
    val settingsWebView: WebView,
    val loadingView: ContentLoadingProgressBar,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        fun bind(view: View): FragmentInfoWebPageBinding = FragmentInfoWebPageBinding(
            view as LinearLayout,
            InfoWebPageToolbarBinding.bind(ViewCompat.requireViewById<View>(view, R.id.toolbar)),
            ViewCompat.requireViewById<WebView>(view, R.id.settingsWebView),
            ViewCompat.requireViewById<ContentLoadingProgressBar>(view, R.id.loadingView),
        )
    }
}

/**
 * The views of layout info_web_page_toolbar.
 */
class InfoWebPageToolbarBinding private constructor(
    private val rootView: Toolbar,
    val title: TextView,
) : ViewBinding {

    override fun getRoot(): Toolbar = rootView

    companion object {
        fun bind(view: View): InfoWebPageToolbarBinding =
            InfoWebPageToolbarBinding(view as Toolbar, ViewCompat.requireViewById<TextView>(view, R.id.title))
    }
}
