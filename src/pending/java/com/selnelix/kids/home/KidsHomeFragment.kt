/*
 * Builds the kids home screen: a feature flag picks an immersive or standard layout, the cast
 * button is wired up, and view-model state toggles the spinner and, once loaded, shows a
 * collection group as a child fragment. In immersive mode the app bar is padded by the computed
 * top margin, the top view is pinned to the parent, and the content loses its coordinator
 * behavior. Highlight state then sets the app bar background alpha.
 */
package com.selnelix.kids.home

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.selnelix.AnimIds
import com.selnelix.LayoutIds
import com.selnelix.ViewIds
import com.selnelix.collection.CollectionIntentParams
import com.selnelix.collection.group.CollectionGroupFragment
import com.selnelix.corecomponents.view.collections.ImmersiveHighlights
import com.selnelix.databinding.KidsHomeFragmentBinding
import com.dortano.feature.chromecast.helpers.ChromecastDrawerMenuHandler
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.util.calculateTopMargin
import com.dortano.ui.core.util.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class KidsHomeFragment : BaseKidsHomeFragment(LayoutIds.kidsHomeFragment) {

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var chromecastDrawerMenuHandler: ChromecastDrawerMenuHandler

    private val binding by viewBinding(KidsHomeFragmentBinding::bind)

    private val viewModel by viewModels<KidsHomeViewModel>()

    /**
     * The flag is read once, blocking the calling thread on first access, and the result is kept
     * for the fragment's lifetime.
     */
    private val immersiveModeEnabled by lazy {
        runBlocking { featureFlags.isEnabled(FeatureFlag.ImmersiveMode) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isImmersiveMode()) {
            // Content is allowed to draw under the system bars here, so the top padding set below
            // takes the place of window insets.
            binding.coordinatorLayout.fitsSystemWindows = false
            // A null state list animator removes the app bar's state-driven elevation changes.
            binding.appBar.stateListAnimator = null
            binding.appBar.setPadding(
                binding.appBar.paddingLeft,
                resources.calculateTopMargin(),
                binding.appBar.paddingRight,
                binding.appBar.paddingBottom
            )
            applyImmersiveConstraints()
            resetAppBarBehavior()
        } else {
            binding.coordinatorLayout.fitsSystemWindows = true
        }

        setupCast()

        // When highlightsState is null no observer is attached and the app bar alpha is never
        // changed.
        viewModel.highlightsState?.observe(viewLifecycleOwner, ::applyHighlightsState)
        viewModel.state.observe(viewLifecycleOwner) {
            // A null state is ignored, so the spinner and content stay as they were.
            it ?: return@observe
            binding.spinnerLoading.isVisible = it is KidsHomeState.Loading
            when (it) {
                is KidsHomeState.Loaded -> {
                    binding.chromecastButton.setState(it.state)
                    openCollectionGroup(it.collectionIntentParams)
                }

                is KidsHomeState.Error -> {
                }
                else -> { /* nop */
                }
            }
        }
    }

    private fun setupCast() {
        val handler = chromecastDrawerMenuHandler
        binding.chromecastButton.setOnClickListener { handler.open() }
    }

    private fun applyHighlightsState(immersiveHighlightsState: ImmersiveHighlights.State) {
        binding.appBar.background.alpha = immersiveHighlightsState.backgroundAlpha
    }

    /**
     * With no behavior, the coordinator no longer moves the content in response to the app bar.
     */
    private fun resetAppBarBehavior() {
        (binding.contentContainer.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
    }

    private fun applyImmersiveConstraints() {
        ConstraintSet().apply {
            // Cloning the current constraints first means applyTo changes only the one new
            // connection.
            clone(binding.root)

            connect(ViewIds.immersiveTopView, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            applyTo(binding.root)
        }
    }

    private fun openCollectionGroup(data: CollectionIntentParams) {
        // The title doubles as the fragment tag. A repeated Loaded state with the same title is
        // skipped, while a new title replaces the shown group with enter and exit animations.
        childFragmentManager.takeUnless {
            it.findFragmentByTag(data.title) != null
        }?.beginTransaction()?.run {
            setCustomAnimations(AnimIds.enter, AnimIds.exit)
            replace(
                ViewIds.collectionGroupContainer,
                CollectionGroupFragment.newInstance(data),
                data.title
            )
        }?.commit()
    }

    private fun isImmersiveMode(): Boolean = immersiveModeEnabled
}
