/*
 * Hosts the immersive offers screen as Compose content inside a view binding, with a native player
 * view layered beneath it while the fragment is resumed. Lifecycle callbacks forward
 * configuration, pause, resume and consent changes to the view model. The player is inflated and
 * inserted at child index 0 on resume and removed and destroyed on pause, so those two calls must
 * stay paired. Render reads the view model state through the navigator, passes its content,
 * feedback and the injected dependencies to the screen, and sends events back to the view model.
 */
package com.dortano.feature.immersive.ui.offers

import com.dortano.core.info.ConfigurationInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dortano.feature.immersive.R
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.stateWithNavigator
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.design.AppTheme
import com.dortano.ui.image.compose.AsyncImageDependencies
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImmersiveOffersBinding
import javax.inject.Inject
import lottie.LottieAnimationProvider

@AndroidEntryPoint(Fragment::class)
internal class ImmersiveOffersFragment : Hilt_ImmersiveOffersFragment(R.layout.fragment_immersive_offers) {

    /**
     * Assigned in onCreateView; the player add and remove methods depend on it, so they only work
     * once the view has been created.
     */
    private lateinit var binding: FragmentImmersiveOffersBinding
    /**
     * Non-null only between onResume and onPause; a fresh instance is inflated on each resume.
     */
    private var playerView: PlayerView? = null

    @Inject
    lateinit var navigator: Navigator<ImmersiveOffersDestination>

    @Inject
    lateinit var configurationInfo: ConfigurationInfo

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var asyncImageDependencies: AsyncImageDependencies

    @Inject
    lateinit var lottieAnimationProvider: LottieAnimationProvider

    private val viewModel: ImmersiveOffersViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImmersiveOffersBinding.inflate(inflater, container, false)

        with(binding.composeView) {
            // Ties disposal of the composition to destruction of the view tree's lifecycle.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme { Render() }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        removePlayerView()
    }

    override fun onResume() {
        super.onResume()
        // The player is attached before the view model resumes, the reverse of onPause, which
        // pauses the view model before detaching the player.
        addPlayerView()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.reportFullyDrawn()

        // Collection follows the view lifecycle, so consent updates reach the view model only
        // while the view exists.
        oneTrustManager.consentUpdates().collectWithLifecycle(viewLifecycleOwner) {
            viewModel.onConsentUpdated()
        }
    }

    private fun addPlayerView() {
        val layoutInflater = requireActivity().layoutInflater
        playerView = layoutInflater.inflate(R.layout.immersive_player_view, binding.root, false) as PlayerView
        // Index 0 keeps the player beneath the Compose content
        with(binding.root) {
            addView(
                playerView,
                0,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
    }

    private fun removePlayerView() {
        with(binding.root) {
            // Removes whatever child sits first, which is the player only if addPlayerView ran and
            // no view was inserted ahead of it since.
            removeViewAt(0)
        }
        playerView?.destroy()
        playerView = null
    }

    @Composable
    fun Render() {
        // Delegated read of the collected state, so the screen recomposes whenever the view model
        // emits a new state.
        val uiState by viewModel.stateWithNavigator(navigator)

        ImmersiveOffersScreen(
            uiState = uiState.content,
            feedback = uiState.feedback,
            oneTrustManager = oneTrustManager,
            asyncImageDependencies = asyncImageDependencies,
            lottieAnimationProvider = lottieAnimationProvider,
            onEvent = viewModel::emitEvent
        )
    }
}
