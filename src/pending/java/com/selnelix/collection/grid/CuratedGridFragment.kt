/*
 * Hosts a curated collection grid inside a collapsing app bar, filling the header image, the title
 * and an optional promo image from intentParams once the view exists. The header image height
 * comes from the screen width times a resource ratio. It is computed again, along with the title
 * text size, on a configuration change while the fragment is visible. An offset listener on the
 * app bar fades the header as it collapses and switches the toolbar between a transparent state
 * with hidden content and a colored state with its inner container shown. newInstance puts the
 * params into the fragment arguments through GridFragmentArguments.
 */
package com.selnelix.collection.grid

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.selnelix.R
import com.selnelix.collection.CollectionIntentParams
import com.selnelix.databinding.CuratedGridFragmentBinding
import com.selnelix.databinding.GridCollectionBinding
import com.selnelix.util.screenWidth
import com.dortano.ui.core.themedContext
import com.dortano.ui.core.util.getFontScaleFromResources
import com.dortano.ui.core.util.viewBinding
import kotlin.math.abs

class CuratedGridFragment : BaseFragment(R.layout.curated_grid_fragment) {

    private val binding by viewBinding(CuratedGridFragmentBinding::bind)

    /**
     * Lazy because requireContext throws before the fragment is attached; the color is resolved
     * once and then reused by every offset callback.
     */
    private val transparentColor by lazy {
        val context = requireContext()
        ContextCompat.getColor(themedContext(context), android.R.color.transparent)
    }

    private val toolbarColor by lazy {
        val context = requireContext()
        ContextCompat.getColor(themedContext(context), com.dortano.ui.colors.R.color.neutral_100)
    }

    override val gridCollectionView: GridCollectionBinding
        get() = binding.gridCollection

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a visible fragment reapplies the title size and header height; a hidden one keeps
        // its earlier values.
        if (isVisible) {
            // The pixel unit is used because getDimension already returns pixels, and the default
            // sp unit would scale the size a second time.
            binding.txtTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.curated_grid_title_text_size)
            )
            updateAppBarHeight()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            updateAppBarHeight()
            showChromecast(btnChromecast)
            txtTitle.text = intentParams?.title
            curatedGridToolbar.txtToolbarTitle.text = intentParams?.title
            // With a null campaign, the header and curated images keep their layout defaults; the
            // two curated images are shown and loaded only for promo-style campaigns.
            intentParams?.campaign?.let { campaign ->
                appBarImage.loadImage(campaign.appBarImageUrl, null, null)
                curatedImage.isVisible = campaign.isInDetailConfigPromoStyle
                curatedGridToolbar.toolbarCuratedImage.isVisible = campaign.isInDetailConfigPromoStyle
                if (campaign.isInDetailConfigPromoStyle) {
                    curatedImage.loadImage(campaign.curatedImageUrl, null, null)
                    curatedGridToolbar.toolbarCuratedImage.loadImage(campaign.curatedImageUrl, null, null)
                }
            }
            toolbar.setNavigationOnClickListener { onNavigationClick() }
            appBar.addOnOffsetChangedListener(appBarOffsetListener)
        }
    }

    override fun showLoading() {
        binding.loadingFullscreen.show()
    }

    override fun setNavigating(isNavigating: Boolean) {
        binding.loadingFullscreen.setDelayedBackground(isNavigating)
        binding.loadingFullscreen.update()
    }

    private fun updateAppBarHeight() {
        val params = binding.appBarImage.layoutParams as CollapsingToolbarLayout.LayoutParams
        // For example, a 1080 px wide screen and a ratio of 0.5 give a 540 px header; toInt drops
        // any fraction.
        params.height = (screenWidth(resources) *
            getFontScaleFromResources(resources, R.dimen.curated_grid_app_bar_height_ratio, true)).toInt()
        // Assigning the params back requests a new layout so the new height takes effect.
        binding.appBarImage.layoutParams = params
    }

    // Shows the toolbar content once the collapsing app bar reaches the toolbar height and fades the header out.
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { layout, offset ->
        binding.run {
            val offsetLimit = layout.totalScrollRange.toFloat()
            val absOffset = abs(offset).toFloat()
            // The collapsed fraction is 0 when fully expanded and 1 when fully collapsed.
            val alpha = absOffset / offsetLimit
            // Remaining distance to full collapse; with a range of 600 and an offset of -450,
            // alpha is 0.75 and position is 150, so a 168 px toolbar shows its inner content and
            // the header is drawn at 0.25 opacity.
            val position = offsetLimit - absOffset
            val toolbarView = toolbar
            val toolbarInner = curatedGridToolbar.containerCuratedGridToolbarInner
            val appBarHeight = toolbarView.height.toFloat()

            // The visibility checks make each branch run only when the threshold is crossed, not
            // on every offset callback.
            if (position <= appBarHeight && toolbarInner.visibility != View.VISIBLE) {
                toolbarInner.visibility = View.VISIBLE

                toolbarView.setBackgroundColor(getToolbarBackgroundColor())
            } else if (position > appBarHeight && toolbarInner.visibility == View.VISIBLE) {
                toolbarInner.visibility = View.GONE
                toolbarView.setBackgroundColor(getTransparentBackgroundColor())
            }

            appBarOverlay.alpha = 1 - alpha
            appBarImage.alpha = 1 - alpha
        }
    }

    private fun getTransparentBackgroundColor() = transparentColor

    private fun getToolbarBackgroundColor() = toolbarColor

    private fun onNavigationClick() = onBackPressed()

    companion object {

        fun newInstance(params: CollectionIntentParams?): CuratedGridFragment {
            return CuratedGridFragment().apply {
                arguments = GridFragmentArguments.create(params)
            }
        }
    }
}
