/*
 * Top bar view that inflates its own layout holding a back button and a content container. It pads
 * itself from dimension defaults that XML attributes can override, and it gives the back button a
 * localized description. An initialized flag is set only at the end of setup and splits addView
 * calls. The inflated layout attaches to the bar itself, while children added later, such as those
 * declared inside the bar in XML, go into the container.
 */
package com.dortano.ui.core.components.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortano.ui.core.Attrs
import com.dortano.ui.core.Dimens
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import im.TopBarBinding
import javax.inject.Inject

@AndroidEntryPoint(TopBarBase::class)
class NavigationTopBar(
    context: Context,
    attrs: AttributeSet?
) : Hilt_NavigationTopBar(context, attrs) {

    private val binding = TopBarBinding.inflate(LayoutInflater.from(this.context), this)
    private var initialized = false
    @Inject lateinit var labels: Labels

    init {
        // Runs after the binding is inflated. The injected labels must already be set here,
        // because applyAttributes reads them and reading an unset lateinit throws.
        applyAttributes(context, attrs, 0)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        minHeight = resources.getDimensionPixelSize(Dimens.topBarMinHeight)
        context.obtainStyledAttributes(attrs, Attrs.NavigationTopBar, defStyle, 0).run {
            val topPadding = resources.getDimensionPixelSize(Dimens.topBarTopPadding)
            val horizontalPadding = resources.getDimensionPixelSize(Dimens.topBarHorizontalPadding)
            // Explicit paddingStart, paddingTop and paddingEnd attributes win over the dimension
            // defaults, and bottom padding keeps its current value.
            setPadding(
                getDimensionPixelSize(Attrs.paddingStart, horizontalPadding),
                getDimensionPixelSize(Attrs.paddingTop, topPadding),
                getDimensionPixelSize(Attrs.paddingEnd, horizontalPadding),
                paddingBottom
            )
            recycle()
        }

        binding.backButton.contentDescription = labels.text(LabelKeys.backButtonDescription)
        initialized = true
    }

    // Once set up, children are placed into the bar's content container instead of the bar itself.
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            binding.container.addView(child, index, params)
        } else {
            super.addView(child, index, params)
        }
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        binding.backButton.setOnClickListener { listener() }
    }
}
