/*
 * A download button view that a DownloadButtonPresenter drives through DownloadButtonView, and
 * that forwards clicks back to it. Each state method switches between the plain icon, the progress
 * ring and the circle icon, and sets the label, width, margins and background. The button starts
 * hidden until the presenter calls show(). iconsCollapsed links collapseToIcon and
 * restoreBackground, so the background is cleared only when collapse ran first. While attached,
 * the view observes the view-tree lifecycle and clears and drops its presenter on destroy.
 */
package com.selnelix.corecomponents.view.widget.manhattanDownloadButton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.selnelix.corecomponents.R
import com.dortano.feature.accessibility.ui.extensions.AccessibilityRole
import com.dortano.feature.accessibility.ui.extensions.setRole
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import databinding.DownloadButtonBinding
import javax.inject.Inject

class ManhattanDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DownloadButtonBase(context, attrs, defStyleAttr),
    DownloadButtonView,
    DefaultLifecycleObserver {
    @Inject
    lateinit var manhattanDownloadButtonPresenterFactory: DownloadButtonPresenter.PresenterFactory

    /**
     * lateinit, so setAssetDescription and the label setters throw if this is read before
     * injection.
     */
    @Inject
    lateinit var labels: Labels

    /**
     * Inflating with this as the parent makes the bound views children of the button itself.
     */
    private val binding: DownloadButtonBinding = DownloadButtonBinding.inflate(LayoutInflater.from(context), this)

    var presenter: DownloadButtonPresenter? = null

    // Tracks collapsed-icon state so restoreBackground() matches the layout.
    private var iconsCollapsed = false

    init {
        setOnClickListener { this.onButtonClicked(it) }
        // Hidden from construction; only the presenter's show() makes it visible.
        hide()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = HIDDEN_VISIBILITY
    }

    private fun onButtonClicked(view: View) {
        presenter?.onClicked()
    }

    override fun getAppContext(): Context = context

    override fun resetProgress() {
        binding.progress.reset()
    }

    override fun setCircleProgressBarProgress(progress: Float) {
        binding.progress.setProgress(progress)
    }

    override fun setAssetDescription(
        assetName: String?,
        seasonNumber: Int?,
        episodeNumber: Int?,
        formattedDuration: String?,
    ) {
        // A duration without "h" has its letters gathered and replaced by the minutes label. For
        // example, in "45min" the letters are "min", so the result is "45" followed by the label.
        // Durations containing "h" are kept as given.
        val duration = formattedDuration?.let {
            if (!it.contains("h")) {
                val replacement = labels.getString(LabelKeys.durationMinutes)
                val letters = it.filter { c -> c.isLetter() }
                it.replace(letters, replacement)
            } else {
                it
            }
        }
        val episodeAndSeason = labels.getString(
            LabelKeys.seasonEpisode,
            "seasonNumber" to seasonNumber.toString(),
            "episodeNumber" to episodeNumber.toString(),
        )
        val button = labels.getString(LabelKeys.downloadButton)
        // The announced text joins the button label, asset name, season/episode text and duration,
        // and setRole marks the view as a button for accessibility services.
        binding.root.contentDescription = "$button, $assetName, $episodeAndSeason $duration "
        binding.root.setRole(AccessibilityRole.Button)
    }

    private fun setText(@StringRes labelResId: Int) {
        // The text is resolved through labels rather than Android string resources.
        val text = resolveLabel(labelResId)
        binding.label.text = text
    }

    // region States
    /** Shows the circle icon and progress ring in place of the icon. */
    private fun showIconsState() {
        // INVISIBLE keeps the icon's space, so the layout doesn't shift while the ring and circle
        // icon show.
        binding.icon.visibility = View.INVISIBLE
        binding.progress.visibility = View.VISIBLE
        binding.downloadButtonCircleIcon.visibility = View.VISIBLE
    }

    /**
     * Hides the label and shrinks the button to its icons.
     * Afterwards [restoreBackground] clears the background.
     */
    override fun collapseToIcon() {
        binding.label.visibility = View.GONE
        layoutParams.width = resources.getDimensionPixelSize(R.dimen.download_button_collapsed_width)
        applyIconsWrapperMargin(R.dimen.download_button_icons_wrapper_margin)
        // Nothing in this class sets this back to false, so after a collapse every
        // restoreBackground call clears the background.
        iconsCollapsed = true
    }

    /**
     * Sets the button background, or clears it once collapsed to icons.
     */
    override fun restoreBackground() {
        if (iconsCollapsed) {
            // Resource id 0 removes the background.
            setBackgroundResource(0)
        } else {
            setBackgroundResource(R.drawable.download_button_background)
        }
    }

    override fun showDeleteLabel() = setText(LabelKeys.downloadDelete)

    override fun showCompletedIcon() {
        setIcon(R.drawable.ic_completed)
        setBackgroundResource(0)
    }

    /**
     * Unlike collapseToIcon, this keeps the width and leaves iconsCollapsed unset, so
     * restoreBackground still applies the drawable.
     */
    override fun showIconsOnly() {
        binding.label.visibility = View.GONE
        applyIconsWrapperMargin(R.dimen.download_button_icons_wrapper_margin)
    }

    override fun showDeletedState() {
        setIcon(R.drawable.ic_deleted)
        restoreBackground()
    }

    override fun showDownloadingState() {
        // Runs first so the visibility reset and zero progress happen before the icon is set.
        showProgressState()
        setIcon(R.drawable.ic_downloading)
    }

    override fun showDownloadLabel() = setText(LabelKeys.downloadLabel)

    override fun showQueuedLabel() = setText(LabelKeys.downloadQueued)

    override fun showRemoveState() {
        // Both circle-icon states size the icon from a dimen; remove also adds a start margin,
        // while expired sets it to 0.
        applyCircleIconLayout(
            iconSizeRes = R.dimen.download_button_remove_icon_size,
            iconStartMargin = resources.getDimensionPixelSize(R.dimen.download_button_remove_icon_margin),
        )
        showIconsState()
        setCircleIcon(R.drawable.ic_remove)
    }

    override fun showRenewIcon() = setIcon(R.drawable.ic_renew)

    override fun showWarningLabel() = setText(LabelKeys.downloadWarning)

    override fun showProgressState() {
        binding.icon.visibility = View.VISIBLE
        // The reverse of showIconsState. Resetting progress to 0 here means the ring starts empty
        // when it is shown again.
        binding.progress.visibility = View.GONE
        binding.downloadButtonCircleIcon.visibility = View.GONE
        setCircleProgressBarProgress(0f)
    }

    override fun showStartLabel() = setText(LabelKeys.downloadStart)

    override fun showWaitingState() = setText(LabelKeys.downloadWaiting)

    override fun showExpiredState() {
        applyCircleIconLayout(
            iconSizeRes = R.dimen.download_button_expired_icon_size,
            iconStartMargin = 0,
        )
        showIconsState()
        setCircleIcon(R.drawable.ic_expired)
    }
    // endregion

    private fun resolveLabel(@StringRes labelResId: Int): String = labels.getString(labelResId)

    // region Layout helpers
    private fun setCircleIcon(@DrawableRes iconResId: Int) {
        binding.downloadButtonCircleIcon.setImageResource(iconResId)
    }

    private fun setIcon(@DrawableRes iconResId: Int) {
        binding.icon.setImageResource(iconResId)
    }

    private fun applyCircleIconLayout(@DimenRes iconSizeRes: Int, iconStartMargin: Int = 0) {
        // Width and height come from the same dimen, so the circle icon is square.
        binding.downloadButtonCircleIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = resources.getDimensionPixelSize(iconSizeRes)
            height = resources.getDimensionPixelSize(iconSizeRes)
            leftMargin = iconStartMargin
        }
    }

    private fun applyIconsWrapperMargin(@DimenRes labelMarginRes: Int) {
        binding.iconsWrapper.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Despite the parameter name, the dimen becomes the left margin of the icons wrapper.
            leftMargin = resources.getDimensionPixelSize(labelMarginRes)
        }
    }
    // endregion

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found, no observer is added, so onDestroy never arrives and the
        // presenter is kept.
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.removeObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clearing and then nulling the presenter makes later clicks and calls to it do nothing.
        presenter?.clear()
        presenter = null
    }

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
    }
}
