/*
 * Hosts a Compose offers screen over a full-screen player view. onCreateView inflates the binding
 * and sets Compose content that collects view model state and sends user actions to
 * viewModel.onAction. onViewCreated passes the deeplink flag to the view model and reloads offers
 * on each consent emission. Each onResume inserts a new player view beneath the Compose content,
 * and each onPause removes and releases it, so binding must already be set.
 */
package com.dortano.feature.immersive.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.a4
import androidx.fragment.app.viewModels
import com.dortano.core.info.ConfigurationInfo
import com.dortano.feature.immersive.ui.databinding.ImmersiveOffersBinding
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.collectState
import com.dortano.ui.core.extensions.collectOn
import com.dortano.ui.design.PcockTheme
import com.dortano.ui.image.compose.AsyncImageDependencies
import javax.inject.Inject

class ImmersiveOffersFragment : ViewBindingFragment(FragmentResources.layout) {

    @Inject
    lateinit var navigator: Navigator<ImmersiveOffersDestination>

    @Inject
    lateinit var coreInfo: ConfigurationInfo

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var asyncImageDependencies: AsyncImageDependencies

    private lateinit var binding: ImmersiveOffersBinding
    /**
     * Holds a player only between onResume and onPause; it is null before the first resume and
     * after each pause.
     */
    private var playerView: PlayerView? = null

    private val viewModel by viewModels<ImmersiveOffersViewModel>()

    @Composable
    fun Render() {
        // Collected state is read through the delegate, so every new state recomposes the screen
        // with the current offers and status.
        val state by collectState(
            viewModel = viewModel,
            navigator = navigator
        )

        ImmersiveOffersScreen(
            offersDataModelList = state.offers,
            status = state.status,
            oneTrustManager = oneTrustManager,
            asyncImageDependencies = asyncImageDependencies,
            actions = viewModel::onAction
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view model is notified, but newConfig itself is not passed on.
        viewModel.onScreenConfigurationChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ImmersiveOffersBinding.inflate(inflater, container, false)

        binding.composeView.apply {
            setViewCompositionStrategy(a4.c.b)
            setContent {
                PcockTheme {
                    Render()
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The view model hears of the pause before the player is torn down, the reverse of the
        // order in onResume.
        viewModel.onScreenPaused()
        detachPlayerView()
    }

    override fun onResume() {
        super.onResume()
        attachPlayerView()
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.reportFullyDrawn()

        // A missing arguments bundle or missing key both give false.
        viewModel.setComingFromDeeplink(arguments?.getBoolean("isComingFromDeeplink") ?: false)

        // Tied to the view lifecycle, so collection stops when the view is destroyed; every
        // consent emission triggers a fresh loadOffers.
        oneTrustManager
            .observeConsent()
            .collectOn(viewLifecycleOwner) {
                viewModel.loadOffers()
            }
    }

    private fun attachPlayerView() {
        val activity = requireActivity()
        val layoutInflater = activity.layoutInflater
        // binding.root is given only to build layout params, and a new player is inflated on every
        // resume.
        playerView = layoutInflater.inflate(
            FragmentResources.playerLayout,
            binding.root,
            false
        ) as PlayerView

        // The player sits at index 0, beneath the Compose content.
        binding.root.addView(playerView, 0, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    private fun detachPlayerView() {
        // Relies on attachPlayerView having put the player at index 0; whatever child sits at
        // index 0 is removed.
        binding.root.removeViewAt(0)
        playerView?.release()
        playerView = null
    }

    companion object
}
