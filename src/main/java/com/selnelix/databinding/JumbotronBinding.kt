package com.selnelix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.components.loading.LoadingView
import com.selnelix.R
import com.selnelix.jumbotron.JumbotronImageView

/**
 * View binding of layout/jumbotron.xml. The TV-only buttons (external link, scroll) are in no
 * layout of this app: null.
 */
class JumbotronBinding private constructor(
    private val rootView: View,
    val scrollView: NestedScrollView,
    val viewLoading: LoadingView,
    val pageTitle: TextView,
    val urlText: TextView,
    val jumbotronPanel: View,
    val panelBackground: ImageView,
    val jumbotronImage: JumbotronImageView,
    val closeButton: Button,
    val visitButton: Button?,
    val externalLinkButton: Button?,
    val scrollDownButton: Button?,
    val scrollUpButton: Button?,
    val scrollDownIndicator: View?,
    val scrollUpIndicator: View?,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): JumbotronBinding {
            val root = inflater.inflate(R.layout.jumbotron, null, false)
            return JumbotronBinding(
                root,
                ViewCompat.requireViewById<NestedScrollView>(root, R.id.jumbotronScrollView),
                ViewCompat.requireViewById<LoadingView>(root, R.id.jumbotronLoading),
                ViewCompat.requireViewById<TextView>(root, R.id.jumbotronPageTitle),
                ViewCompat.requireViewById<TextView>(root, R.id.jumbotronUrlText),
                ViewCompat.requireViewById<View>(root, R.id.jumbotronPanel),
                ViewCompat.requireViewById<ImageView>(root, R.id.jumbotronPanelBackground),
                ViewCompat.requireViewById<JumbotronImageView>(root, R.id.jumbotronImage),
                ViewCompat.requireViewById<Button>(root, R.id.jumbotronClose),
                ViewCompat.requireViewById<Button>(root, R.id.jumbotronVisit),
                null,
                null,
                null,
                ViewCompat.requireViewById<View>(root, R.id.jumbotronScrollDownIndicator),
                ViewCompat.requireViewById<View>(root, R.id.jumbotronScrollUpIndicator),
            )
        }
    }
}
