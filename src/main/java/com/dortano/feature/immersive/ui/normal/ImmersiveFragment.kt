/*
 * Hosts the immersive screen by combining Compose content inside an inflated layout with a player
 * view that exists only between onResume and onPause. onCreateView inflates the binding and sets
 * Compose content wrapped in the design theme and in composition locals from injected providers.
 * Render reads state through the navigator and sends events back to the view model. onViewCreated
 * attaches a key-sequence handler and forwards consent updates, while pause, resume and
 * configuration changes are also forwarded to the view model. The binding set in onCreateView is
 * used by every later callback.
 */
package com.dortano.feature.immersive.ui.normal

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import colorscheme.ColorSchemeProvider
import com.dortano.lib.onetrust.OneTrustManager
import com.dortano.player.ui.main.view.PlayerView
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.rememberNavigatorState
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.design.DesignSystemTheme
import com.dortano.ui.image.compose.AsyncImageDependencies
import com.dortano.ui.image.compose.LocalAsyncImageDependencies
import com.dortano.ui.konamihandler.KonamiCodeInputHandler
import com.dortano.ui.konamihandler.KonamiCodeInput
import com.dortano.ui.labels.Labels
import com.dortano.ui.labels.LocalLabels
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImmersiveOffersBinding
import fontspec.FontSpecProvider
import iconography.IconographyProvider
import javax.inject.Inject
import layouts.ImmersiveLayouts
import lottie.LocalLottieAnimationProvider
import lottie.LottieAnimationProvider

@AndroidEntryPoint(Fragment::class)
internal class ImmersiveFragment : Hilt_ImmersiveFragment(ImmersiveLayouts.fragmentImmersive) {

    private companion object {
        /**
         * The six inputs handed to konamiCodeInputHandler; the callback fires only when this exact
         * order is entered.
         */
        private val konamiSequence: List<KonamiCodeInput> = listOf(
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Up(1),
            KonamiCodeInput.Key.Down(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Left(1),
            KonamiCodeInput.Key.Right(1)
        )
    }

    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentImmersiveOffersBinding

    @Inject
    lateinit var navigator: Navigator<ImmersiveDestination>

    private val viewModel by viewModels<ImmersiveViewModel>()

    @Inject
    lateinit var oneTrustManager: OneTrustManager

    @Inject
    lateinit var asyncImageDependencies: AsyncImageDependencies

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var lottieAnimationProvider: LottieAnimationProvider

    @Inject
    lateinit var colorSchemeProvider: ColorSchemeProvider

    @Inject
    lateinit var iconographyProvider: IconographyProvider

    @Inject
    lateinit var fontSpecProvider: FontSpecProvider

    @Inject
    lateinit var konamiCodeInputHandler: KonamiCodeInputHandler

    /**
     * Non-null only between attachPlayerView and detachPlayerView.
     */
    private var playerView: PlayerView? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.onConfigurationChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImmersiveOffersBinding.inflate(inflater, container, false)
        binding.composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, not the
            // fragment's own lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DesignSystemTheme(
                    colors = colorSchemeProvider.get(),
                    fontSpec = fontSpecProvider.get(),
                    iconography = iconographyProvider.get()
                ) {
                    // Makes image loading, Lottie animations and labels available to Render and
                    // everything it composes.
                    CompositionLocalProvider(
                        LocalAsyncImageDependencies provides asyncImageDependencies,
                        LocalLottieAnimationProvider provides lottieAnimationProvider,
                        LocalLabels provides labels,
                        content = { Render() }
                    )
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
        // The view model is paused before the player view is removed and destroyed.
        detachPlayerView()
    }

    override fun onResume() {
        super.onResume()
        // A new PlayerView is inflated on every resume and attached before the view model resumes.
        attachPlayerView()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe call skips the report when the fragment is not attached to an activity.
        activity?.reportFullyDrawn()

        setupKonamiHandler()

        // Each emission triggers onConsentUpdated, and the emitted value is ignored.
        oneTrustManager.consentUpdates().collectWithLifecycle(viewLifecycleOwner) {
            viewModel.onConsentUpdated()
        }
    }

    @Composable
    fun Render() {
        val state by viewModel.rememberNavigatorState(navigator)
        ImmersiveScreen(
            state = state,
            updateState = viewModel::emitEvent,
        )
    }

    private fun attachPlayerView() {
        // Passing binding.root with attachToRoot false gives the view its layout context without
        // adding it; the next statement adds it.
        playerView = requireActivity().layoutInflater.inflate(ImmersiveLayouts.playerView, binding.root, false) as PlayerView

        // Index 0 makes it the first child, so it is drawn beneath the Compose content and fills
        // the root.
        binding
            .root
            .addView(playerView, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun detachPlayerView() {
        // Relies on the player view still being the first child, where attachPlayerView placed it.
        // Nulling the field afterwards lets the next resume start fresh.
        binding.root.removeViewAt(0)
        playerView?.destroy()
        playerView = null
    }

    private fun setupKonamiHandler() {
        // Listens for input on the root view and notifies the view model once the sequence is
        // completed.
        konamiCodeInputHandler.attach(
            destinationView = binding.root,
            sequence = konamiSequence,
            onKonamiInputEntered = { viewModel.onKonamiCodeEntered() }
        )
    }
}
