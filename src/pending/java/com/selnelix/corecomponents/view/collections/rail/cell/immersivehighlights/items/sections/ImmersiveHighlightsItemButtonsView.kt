/*
 * Manages a row of watch-now, watch-list and more-info buttons. Their style, labels and visibility
 * come from a WatchNowState and a tablet flag. Tablets hide buttons with GONE and show them at
 * once. Other devices hide with INVISIBLE, which keeps the layout space, and fade buttons in.
 * Click listeners are forwarded as plain lambdas. updateWatchNowButton maps each label variant
 * onto the matching ComposeElementView setter, then applies style and visibility.
 */
package com.selnelix.corecomponents.view.collections.rail.cell.immersivehighlights.items.sections

import icons.WatchListIcons
import databinding.ButtonsViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.dortano.ui.core.compose.WatchNowLabelState
import com.dortano.ui.core.compose.elements.ComposeElementView
import com.dortano.ui.labels.LabelKeys
import watchnow.WatchNowState

class ImmersiveHighlightsItemButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonsViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setInitialState(isTablet: Boolean) {
        binding.btnMoreInfo.isVisible = false
        // This is the same hidden-state rule updateWatchNowButton uses when shouldShow is false.
        // On phones the space is kept, so neighbouring views do not shift when the button later
        // fades in.
        binding.btnWatchNow.visibility = if (isTablet) {
            View.GONE
        } else {
            View.INVISIBLE
        }
    }

    fun setWatchNowButtonClickListener(listener: () -> Unit) {
        binding.btnWatchNow.setOnClickListener {
            listener()
        }
    }

    fun setAddToMyStuffClickListener(listener: () -> Unit) {
        binding.btnWatchList.setOnClickListener {
            listener()
        }
    }

    fun setMoreInfoButtonClickListener(listener: () -> Unit) {
        binding.btnMoreInfo.setOnClickListener {
            listener()
        }
    }

    fun setMoreInfoButton(label: String) {
        with(binding.btnMoreInfo) {
            text = label
            contentDescription = label
            isVisible = true
        }
    }

    /**
     * Restores both the premium style and the premium label key in one step.
     */
    fun resetWatchNowButton() {
        binding.btnWatchNow.apply {
            setPremium()
            labelString = WatchNowLabelState.Label.Text(LabelKeys.watchNowPremium)
        }
    }

    fun updateWatchNowButton(
        watchNowState: WatchNowState,
        shouldShow: Boolean,
        isTablet: Boolean
    ) {
        binding.btnWatchNow.apply {
            // The label is applied before the style. Each branch uses the setter that matches the
            // label variant's fields.
            when (val label = watchNowState.labelState) {
                is WatchNowLabelState.Literal -> labelString = label.text
                is WatchNowLabelState.Keys -> setLabelKeys(
                    label.topLabel,
                    label.bottomLabel,
                    label.topDescription,
                    label.bottomDescription
                )
                is WatchNowLabelState.SeasonEpisode -> applyLabels(
                    label.seasonInfo,
                    label.episodeInfo,
                    label.seasonDescription,
                    label.episodeDescription
                )
                is WatchNowLabelState.ResourceIds -> setLabelResources(
                    label.topLabelResId,
                    label.bottomLabelResId,
                    label.topDescriptionResId,
                    label.bottomDescriptionResId,
                    2
                )
            }
            // A premium state overrides the device-based style. Otherwise tablets get the primary
            // style and other devices secondary dark.
            if (watchNowState.isPremium) {
                setPremium()
            } else {
                setDefaultWatchNowButtonStyle(isTablet)
            }

            // If possible, fade in the button, effectively a no-op if it is pre-existing
            if (shouldShow) {
                animateVisibility(this, isTablet)
            } else {
                // GONE on tablets removes the button from layout; INVISIBLE elsewhere keeps its
                // slot.
                visibility = if (isTablet) {
                    View.GONE
                } else {
                    View.INVISIBLE
                }
            }
        }
    }

    fun updateWatchListButton(
        watchNowState: WatchNowState,
        isTablet: Boolean
    ) {
        binding.btnWatchList.apply {
            if (isTablet) {
                setPrimary()
            } else {
                setSecondaryDark()
            }

            // Anything other than true, including a null status, shows the not-in-list icon.
            if (watchNowState.status?.inWatchList == true) {
                setIconPainter(WatchListIcons.inList)
            } else {
                setIconPainter(WatchListIcons.notInList)
            }
            setLabelString(LabelKeys.watchList)

            // If possible, fade in the button, effectively a no-op if it is pre-existing
            animateVisibility(this, isTablet)
        }
    }

    fun setWatchListEnabled(enabled: Boolean) {
        binding.btnWatchList.setState(enabled)
    }

    fun setWatchNowEnabled(enabled: Boolean) {
        binding.btnWatchNow.setState(enabled)
    }

    fun setWatchNowVisibility(visibility: Int) {
        binding.btnWatchNow.visibility = visibility
    }

    fun setMoreInfoVisibility(visibility: Int) {
        binding.btnMoreInfo.visibility = visibility
    }

    /**
     * Unlike resetWatchNowButton, this uses the device-based style and the plain watch-now label
     * key.
     */
    fun setDefaultWatchNowButtonInfo(isTablet: Boolean) {
        binding.btnWatchNow.apply {
            setDefaultWatchNowButtonStyle(isTablet)
            labelString = WatchNowLabelState.Label.Text(LabelKeys.watchNow)
        }
    }

    /**
     * The button is switched to primary style before hiding; showMoreInfoButton undoes this
     * through resetStyle before showing.
     */
    fun hideMoreInfoButton() {
        binding.btnMoreInfo.usePrimaryStyle()
        binding.btnMoreInfo.isVisible = false
    }

    fun showMoreInfoButton() {
        binding.btnMoreInfo.resetStyle()
        binding.btnMoreInfo.isVisible = true
    }

    fun hideWatchListButton() {
        binding.btnWatchList.visibility = View.GONE
    }

    private fun setDefaultWatchNowButtonStyle(isTablet: Boolean) {
        binding.btnWatchNow.apply {
            if (isTablet) {
                setPrimary()
            } else {
                setSecondaryDark()
            }
        }
    }

    private fun animateVisibility(
        button: ComposeElementView,
        isTablet: Boolean
    ) {
        // Tablets skip the fade. The container is nullable because it exists only in some layout
        // variants, and parent-hierarchy animation is turned off before the visibility change.
        if (isTablet) {
            // On tablets the button is shown without animating the parent hierarchy
            binding.container?.layoutTransition?.setAnimateParentHierarchy(false)
            button.isVisible = true
            return
        }

        // Already visible buttons return early, so repeated updates neither restart the fade nor
        // flicker.
        if (button.isVisible) {
            return
        }

        button.apply {
            // Alpha starts at 0 and alphaBy adds 1, so the button goes from fully transparent to
            // opaque over 500 ms, accelerating.
            alpha = 0f
            isVisible = true
            animate()
                .alphaBy(1f)
                .setDuration(500L)
                .setInterpolator(AccelerateInterpolator())
                .start()
        }
    }

    companion object {
        const val defaultSpacing = 8
    }
}
