/*
 * Shows a collection grid under a collapsing app bar whose header image is sized from the screen
 * height, with an optional campaign image. onViewCreated fills the title and images from the
 * intent params, wires back navigation and registers the offset listener. As the bar collapses,
 * that listener fades the header and switches the toolbar between transparent and filled. On a
 * configuration change while visible, the title size and image height are recomputed. newInstance
 * stores params in the arguments, and paramsOf reads them back under the same key.
 */
package com.dortano.legacy.monolith.collection.grid

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import databinding.CuratedGridFragmentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dortano.legacy.monolith.collection.CollectionIntentParams
import com.dortano.legacy.monolith.R
import com.dortano.ui.core.themedContext
import com.dortano.ui.core.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint(BaseCollectionFragment::class)
internal class CuratedGridFragment :
    Hilt_CuratedGridFragment(R.layout.curated_grid_fragment) {
    private val binding: CuratedGridFragmentBinding by viewBinding(CuratedGridFragmentBinding::bind)

    /**
     * Lazy, so the color is resolved on first use inside the offset listener; requireContext
     * throws if the fragment is detached by then.
     */
    private val transparentColor: Int by lazy {
        ContextCompat.getColor(themedContext(requireContext()), android.R.color.transparent)
    }

    private val toolbarBackgroundColor: Int by lazy {
        ContextCompat.getColor(themedContext(requireContext()), R.color.collection_toolbar_background)
    }

    // Shows the collapsed toolbar content once the app bar has scrolled down to the toolbar's height
    // and fades the header as it collapses.
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        val appBarTotalScrollHeight = appBar.totalScrollRange.toFloat()
        // Example: totalScrollRange 600 and verticalOffset -150 give offset 150, anchor 0.25,
        // alpha 0.75 and visibleHeight 450.
        val offset = abs(verticalOffset).toFloat()
        val anchor = offset / appBarTotalScrollHeight
        val alpha = 1 - anchor
        val visibleHeight = appBarTotalScrollHeight - offset

        val toolbar = binding.toolbar
        val toolbarInner = binding.curatedGridToolbar.containerCuratedGridToolbarInner
        // The isVisible checks make each branch run once per crossing rather than on every scroll
        // callback. With a 150 px toolbar in the example, the inner content appears once the
        // offset reaches 450.
        if (visibleHeight <= toolbar.height && !toolbarInner.isVisible) {
            toolbarInner.isVisible = true
            toolbar.setBackgroundColor(toolbarBackgroundColor)
        } else if (visibleHeight > toolbar.height && toolbarInner.isVisible) {
            toolbarInner.isVisible = false
            toolbar.setBackgroundColor(transparentColor)
        }

        binding.gradient.alpha = alpha
        binding.appBarImage.alpha = alpha
    }

    override fun getCollectionView(): GridCollectionView = binding.gridCollection

    override fun hideLoading() {
        binding.loadingView.hide()
    }

    override fun showLoading(isNavigating: Boolean) {
        // Set before show so the loading view uses the navigation flag for this showing.
        binding.loadingView.delayedBackground = isNavigating
        binding.loadingView.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Only a visible fragment recomputes, because the text size and height depend on the new
        // configuration's resources.
        if (isVisible) {
            binding.collectionName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.curated_grid_title_text_size))
            updateAppBarImageHeight()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            updateAppBarImageHeight()
            setupChromecastButton(btnChromecast)
            collectionName.text = intentParams()?.title
            curatedGridToolbar.toolbarTitle.text = intentParams()?.title

            // With no campaign, neither the header nor the campaign images get a URL.
            intentParams()?.campaign?.let { campaign ->
                appBarImage.setImageUrl(campaign.backgroundImageUrl, null, null)
                // The campaign image views are hidden when shouldShowCampaign is false, and their
                // URLs are loaded only when it is true.
                curatedImage.isVisible = campaign.shouldShowCampaign
                curatedGridToolbar.toolbarCuratedImage.isVisible = campaign.shouldShowCampaign
                if (campaign.shouldShowCampaign) {
                    curatedImage.setImageUrl(campaign.imageUrl, null, null)
                    curatedGridToolbar.toolbarCuratedImage.setImageUrl(campaign.imageUrl, null, null)
                }
            }

            toolbar.setNavigationOnClickListener {
                navigateBack()
            }

            appBar.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    private fun updateAppBarImageHeight() {
        val appBarImage = binding.appBarImage
        // The cast requires appBarImage to be a direct child of a CollapsingToolbarLayout, or it
        // throws ClassCastException.
        val imageParams = appBarImage.layoutParams as CollapsingToolbarLayout.LayoutParams

        // Example: heightPixels 2000 with ratio 0.4 gives 800 px; toInt drops any fraction.
        imageParams.height = (resources.displayMetrics.heightPixels * ResourcesCompat.getFloat(resources, R.dimen.app_bar_image_height_ratio)).toInt()
        // Reassigning the params makes the view apply the new height.
        appBarImage.layoutParams = imageParams
    }

    companion object {
        fun newInstance(params: CollectionIntentParams?): CuratedGridFragment =
            CuratedGridFragment().apply {
                // paramsOf reads these arguments back, so both must use
                // GridFragmentArguments.PARAMS.
                arguments = GridFragmentArguments.create(params)
            }

        /** The params the collection screen [fragment] shows. */
        fun paramsOf(fragment: Fragment): CollectionIntentParams? =
            fragment.arguments?.let { BundleCompat.getParcelable(it, GridFragmentArguments.PARAMS, CollectionIntentParams::class.java) }
    }
}
