/*
 * Shows an event-stage badge above a time line. Both setters write the badge text, its selection
 * state and its accessibility text, then the time. They differ only in the selected flag and in
 * which theme attribute supplies the badge colour, resolved from the unwrapped context's theme on
 * every call.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import com.selnelix.corecomponents.databinding.EventTimeViewBinding
import viewutils.TextViewUtils
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortano.ui.core.CoreThemeAttributes
import com.dortano.ui.core.ContextUtils

class ImmersiveHighlightsItemEventTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = EventTimeViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setLiveBadge(badgeText: String, timeInfo: String) {
        binding.txtEventStageBadge.text = badgeText
        // The selected flag tells live apart from upcoming; setUpcomingBadge clears it.
        binding.txtEventStageBadge.isSelected = true

        val unwrappedContext = ContextUtils.unwrapContext(context)
        val typedValue = TypedValue()
        // The boolean result is ignored and typedValue.data is used directly as a colour. The
        // theme must therefore define this attribute as a plain colour.
        unwrappedContext.theme.resolveAttribute(
            CoreThemeAttributes.liveBadgeTextColor,
            typedValue,
            true
        )

        binding.txtEventStageBadge.setTextColor(typedValue.data)
        TextViewUtils.setAccessibilityText(binding.txtEventStageBadge, badgeText)

        binding.txtEventTime.text = timeInfo
    }

    fun setUpcomingBadge(badgeText: String, timeInfo: String) {
        binding.txtEventStageBadge.text = badgeText
        // Same steps as setLiveBadge, but with the selected flag cleared and the upcoming colour
        // attribute.
        binding.txtEventStageBadge.isSelected = false

        val unwrappedContext = ContextUtils.unwrapContext(context)
        val typedValue = TypedValue()
        unwrappedContext.theme.resolveAttribute(
            CoreThemeAttributes.upcomingBadgeTextColor,
            typedValue,
            true
        )

        binding.txtEventStageBadge.setTextColor(typedValue.data)
        TextViewUtils.setAccessibilityText(binding.txtEventStageBadge, badgeText)

        binding.txtEventTime.text = timeInfo
    }
}
