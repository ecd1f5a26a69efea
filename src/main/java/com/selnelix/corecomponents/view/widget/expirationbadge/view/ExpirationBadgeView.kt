/*
 * Clock-and-days badge that starts hidden, sizes its icon and text from a size attribute, and
 * forwards window attach and detach events to an optional presenter that drives it through the
 * ExpirationBadge methods. onAttachedToWindow notifies the presenter and registers a
 * WindowAttachmentHelper listener. That listener's detach callback notifies the presenter and
 * unregisters itself, so each attach cycle registers it again.
 */
package com.selnelix.corecomponents.view.widget.expirationbadge.view

import res.AssetTypeStyleable
import res.Drawables
import res.Ids
import com.selnelix.corecomponents.databinding.ExpirationBadgeBinding
import viewattachment.WindowAttachmentHelper
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadge
import com.selnelix.corecomponents.view.widget.expirationbadge.ExpirationBadgePresenter
import com.dortano.ui.core.ContextUtils
import com.dortano.ui.core.util.extensions.dpToPx
import badgesize.ExpirationBadgeSize

class ExpirationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ExpirationBadge {

    /**
     * Font chosen via setFontResource; it is applied only on the next setDaysLeft call, and null
     * keeps the text view's current typeface.
     */
    private var typeface: Typeface? = null

    private val binding = ExpirationBadgeBinding.inflate(LayoutInflater.from(context), this)

    private val attachmentListener: WindowAttachmentHelper.Listener = object : WindowAttachmentHelper.Listener {
        override fun onAttached() {
            presenter?.onAttachedToWindow()
        }

        override fun onDetached() {
            presenter?.onDetachedFromWindow()
            /* The presenter is detached, so the listener is reset as well.
               If the view is attached again, onAttachedToWindow attaches the presenter and the listener again. */
            attachmentObserver.setListener(null)
        }
    }

    var presenter: ExpirationBadgePresenter? = null

    init {
        visibility = View.GONE
        background = ContextCompat.getDrawable(context, Drawables.expirationBadgeBackground)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            AssetTypeStyleable.ExpirationBadgeView,
            defStyleAttr,
            0
        )

        // The attribute is read as an ordinal, so its value must index
        // ExpirationBadgeSize.values(); Regular is used when it is absent.
        val viewSize = typedArray
            .getInt(
                AssetTypeStyleable.ExpirationBadgeView_size,
                ExpirationBadgeSize.Regular.ordinal
            )

        applyViewSize(ExpirationBadgeSize.values()[viewSize])
        typedArray.recycle()
    }

    private fun applyViewSize(viewSize: ExpirationBadgeSize) {
        binding.icClock.layoutParams = binding.icClock.layoutParams.apply {
            // Icon size is in dp and is converted to pixels for the layout params.
            width = viewSize.iconSize.dpToPx(context)
            height = viewSize.iconSize.dpToPx(context)
        }
        binding.daysText.setTextSize(viewSize.textSize)
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun setFontResource(fontId: Int) {
        typeface = ResourcesCompat.getFont(ContextUtils.unwrapContext(context), fontId)
    }

    override fun setDaysLeft(daysLeft: String) {
        // Looks the text view up by id; if it is not found, the call does nothing.
        findViewById<TextView>(Ids.daysLeftText)?.also { daysTextView ->
            daysTextView.text = daysLeft
            typeface?.let {
                daysTextView.typeface = it
            }
        }
    }

    /**
     * Detaches the current presenter immediately; the registered listener stays, but its later
     * callbacks find a null presenter and do nothing.
     */
    fun clearPresenter() {
        presenter?.onDetachedFromWindow()
        presenter = null
    }

    /**
     * Declared after init, but only read from the attach and detach callbacks, which run after
     * construction.
     */
    private val attachmentObserver = WindowAttachmentHelper(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A presenter assigned while the view is already attached is not notified until the next
        // attach.
        presenter?.onAttachedToWindow()
        attachmentObserver.setListener(attachmentListener)
    }
}
