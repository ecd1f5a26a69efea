/*
 * An image view that shows a channel logo for a LogoPresenter through the ChannelLogoView
 * interface. The presenter calls show, hide and loadLogo. loadLogo converts dp sizes to pixels,
 * builds the logo URL and loads it. On window attach the view notifies the presenter and registers
 * a listener with WindowAttachmentHelper that also forwards attachment to the presenter; on detach
 * the helper is given null instead.
 */
package com.selnelix.corecomponents.view.widget.manhattanChannelLogo

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import channellogo.ChannelLogoView
import channellogo.LogoPresenter
import channellogo.LogoUrlHelper
import com.selnelix.corecomponents.view.collections.ManhattanImageView
import viewattachment.WindowAttachmentHelper

class ManhattanChannelLogoImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ManhattanImageView(context, attributeSet, defStyleAttr), ChannelLogoView {
    companion object {
        /**
         * GONE rather than INVISIBLE, so a hidden logo takes no layout space.
         */
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    /**
     * When false, show() and hide() do nothing, so visibility is left to whoever owns the view.
     */
    var visibilityChangeWithinViewAllowed: Boolean = true
    var presenter: LogoPresenter? = null

    private val attachmentHelper = WindowAttachmentHelper(this)

    private val attachmentListener =
        object : WindowAttachmentHelper.AttachmentListener {
            override fun onAttached() {
                presenter?.onAttachedToWindow()
            }
        }

    override fun hide() {
        if (visibilityChangeWithinViewAllowed) visibility = HIDDEN_VISIBILITY
    }

    override fun loadLogo(
        baseUrl: String,
        height: Int,
    ) {
        // For example, at density 2.0 the fixed 40 dp gives 80 px, and a height of 24 gives 48 px.
        val displayMetrics = resources.displayMetrics
        val maxWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                displayMetrics,
            ).toInt()
        val dimensionPixelSize =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                height.toFloat(),
                displayMetrics,
            ).toInt()
        val baseLogoUrl = LogoUrlHelper.buildUrl(baseUrl, 999, maxWidth)
        // Only the height goes into layoutParams, so the view must already have layout params when
        // this is called.
        layoutParams.height = dimensionPixelSize
        setImageUrl(baseLogoUrl, null, null)
    }

    override fun show() {
        if (visibilityChangeWithinViewAllowed) visibility = VISIBLE
    }

    fun clearPresenter() {
        presenter = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter is notified here directly, and may be notified again through the helper's
        // listener.
        presenter?.onAttachedToWindow()
        attachmentHelper.attach(attachmentListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachmentHelper.attach(null)
    }
}
