/*
 * A clickable error text view that shows a centered message on the error background, with
 * horizontal padding, and takes its text from the injected labels.
 */
package com.dortano.ui.core.components.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dortano.ui.core.Dimens
import com.dortano.ui.core.StyleRes
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmOverloads
import resources.ColorIds

@AndroidEntryPoint(ErrorTextView::class)
class GenericErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    Hilt_GenericErrorView(context, attrs, defStyleAttr) {

    @Inject
    lateinit var labels: Labels

    init {
        // The dimension is resolved to pixels once and used for the left and right padding only.
        val padding = resources.getDimensionPixelSize(Dimens.errorHorizontalPadding)

        background = ContextCompat.getDrawable(context, ColorIds.errorBackground)
        setTextAppearance(context, StyleRes.errorTextAppearance)
        text = labels.getLabel(LabelKeys.errorDefaultText)
        gravity = Gravity.CENTER
        isClickable = true
        // Zero width and height in ConstraintLayout params mean match constraints, so the view
        // stretches to whatever constraints the parent gives it.
        layoutParams = ConstraintLayout.LayoutParams(0, 0)
        setPadding(padding, 0, padding, 0)
        text = labels.getLabel(LabelKeys.errorGenericText)
    }
}
