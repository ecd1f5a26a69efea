/*
 * Shows a full-screen promotional page with a title, an external link, a rounded background panel
 * and a main image, all driven by JumbotronViewModel. User clicks go to the view model, which
 * answers through two channels. The state LiveData is rendered by handleState, and a one-shot
 * event flow is handled by handleEvents to open URLs, scroll or go back. Labels are set before
 * images load, because loading the background depends on the panel visibility that setupLabels
 * decides. createIntent packs the navigation parameters into extras that launch the screen.
 */
package com.selnelix.jumbotron

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.widget.NestedScrollView
import com.selnelix.databinding.JumbotronBinding
import com.selnelix.navigation.NavigationEvents
import com.selnelix.navigation.NavigationProvider
import com.dortano.core.info.ConfigurationInfo
import com.dortano.core.info.isTvDevice
import com.dortano.core.logging.Logger
import com.dortano.feature.offlinenotification.OfflineNotificationManager
import com.dortano.featureflags.FeatureFlags
import com.dortano.ui.core.extensions.collectWithLifecycle
import com.dortano.ui.image.CornerRadiusTransformation
import com.dortano.ui.image.ImageLoaderProvider
import com.dortano.ui.image.ImageRequestOptions
import com.dortano.ui.image.request.RequestOptionsBuilder
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt

@AndroidEntryPoint(BaseJumbotronActivity::class)
class JumbotronActivity : Hilt_JumbotronActivity() {

    private val viewModel: JumbotronViewModel by viewModels()
    /**
     * Inflated on first access, which happens in setContentView; the unsynchronized lazy relies on
     * every access being on the main thread.
     */
    private val binding: JumbotronBinding by lazy(LazyThreadSafetyMode.NONE) {
        JumbotronBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var configInfo: ConfigurationInfo

    @Inject
    lateinit var offlineNotificationManagerFactory: OfflineNotificationManager.Factory

    @Inject
    lateinit var navigationProvider: NavigationProvider

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var labels: Labels

    /**
     * The view model is told first, then super finishes the screen; the Back event also lands
     * here, so both paths notify the view model.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A null bundle means a fresh start rather than a recreation such as a rotation, so
        // onFirstLaunch runs once per screen while onViewCreated runs on every creation.
        if (savedInstanceState == null) {
            viewModel.onFirstLaunch()
        }
        viewModel.onViewCreated()
        observeViewModel()
        setClickListeners()
        setupScrollListener()
        // The callback passed to the offline manager sends the user to the offline destination.
        offlineNotificationManagerFactory.attach(this, true) {
            navigationProvider.navigate(NavigationEvents.Offline.NavigationDestination)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(this, ::handleState)
        viewModel.events.collectWithLifecycle(this, ::handleEvents)
    }

    private fun setClickListeners() {
        // Views reached with ?. exist only in some layout variants; the visit and external link
        // buttons trigger the same view model action.
        binding.visitButton?.setOnClickListener { viewModel.onVisitClicked() }
        binding.externalLinkButton?.setOnClickListener { viewModel.onVisitClicked() }
        binding.closeButton.setOnClickListener { viewModel.onCloseClicked() }
        binding.scrollDownButton?.setOnClickListener { viewModel.onScrollDownClicked() }
        binding.scrollUpButton?.setOnClickListener { viewModel.onScrollUpClicked() }
    }

    private fun setupScrollListener() {
        if (!hasScrollIndicators()) return

        // The indicators follow the last movement: scrollY 120 after 80 is downward, so the down
        // indicator shows if content remains below and the up indicator is hidden. Equal values
        // count as downward.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            val scrollingUp = scrollY < oldScrollY
            val scrollingDown = !scrollingUp
            binding.scrollDownIndicator?.visibility = if (canScrollDown(scrollingDown)) View.VISIBLE else View.GONE
            binding.scrollUpIndicator?.visibility = if (canScrollUp(scrollingUp)) View.VISIBLE else View.GONE
        })
    }

    /**
     * Direction 1 asks whether content remains below, and -1 asks whether any lies above.
     */
    private fun canScrollDown(isScrollDown: Boolean) = binding.scrollView.canScrollVertically(1) && isScrollDown
    private fun canScrollUp(isScrollUp: Boolean) = binding.scrollView.canScrollVertically(-1) && isScrollUp

    private fun hasScrollIndicators() = binding.scrollUpIndicator != null || binding.scrollDownIndicator != null

    private fun handleState(state: JumbotronState) {
        // Labels run before images so that loadBackground sees the panel visibility chosen for an
        // empty URL.
        if (!state.isLoading) {
            binding.viewLoading.hide()
            setupLabels(state.data.title, state.data.externalUrl)
            setupImages(state.data.backgroundUrl, state.data.imageUrl, state.data.fallbackUrl)
            binding.scrollDownIndicator?.visibility = View.INVISIBLE
            binding.scrollUpIndicator?.visibility = View.INVISIBLE
        } else {
            binding.viewLoading.show()
            refreshScrollIndicators()
        }
    }

    private fun handleEvents(event: JumbotronEvent) {
        when (event) {
            is JumbotronEvent.OpenUrl -> event.url.openExternalUrl()
            is JumbotronEvent.ScrollDown -> binding.scrollView.apply { post { fullScroll(View.FOCUS_DOWN) } }
            is JumbotronEvent.ScrollUp -> binding.scrollView.apply { post { fullScroll(View.FOCUS_UP) } }
            is JumbotronEvent.Back -> onBackPressed()
        }
    }

    // Re-evaluates the scroll indicators shortly after the layout has been updated
    private fun refreshScrollIndicators() {
        Handler().postDelayed({
            binding.scrollDownIndicator?.visibility = if (canScrollDown(false)) View.VISIBLE else View.GONE
            binding.scrollUpIndicator?.visibility = if (canScrollUp(false)) View.VISIBLE else View.GONE
        }, 10L)
    }

    private fun setupLabels(pageTitle: String, url: String) {
        binding.pageTitle.text = pageTitle
        // With no link, TV devices hide the whole panel, while other devices hide only the URL
        // text and the visit button.
        if (url.isNotEmpty()) {
            binding.urlText.text = labels.get(LabelKeys.jumbotronUrlLabel, "URL" to getDisplayHost(url))
            binding.visitButton?.text = labels.get(LabelKeys.jumbotronButtonLabel)
        } else if (configInfo.isTvDevice()) {
            binding.jumbotronPanel.visibility = View.GONE
        } else {
            binding.urlText.visibility = View.GONE
            binding.visitButton?.visibility = View.GONE
        }
    }

    // Host of the url without a leading "www." and without any path
    private fun getDisplayHost(url: String): String {
        val host = Uri.parse(url).host ?: url
        return host.replace("^www\\.".toRegex(), "").substringBefore("/")
    }

    private fun setupImages(backgroundUrl: String, imageUrl: String, fallbackUrl: String) {
        loadBackground(backgroundUrl)
        loadImage(imageUrl, fallbackUrl)
    }

    private fun loadBackground(backgroundUrl: String) {
        // When the panel is hidden, for example on TV with no link, the request is skipped
        // entirely.
        if (binding.jumbotronPanel.visibility != View.VISIBLE) return

        val panelBackground = binding.panelBackground
        // Rounded by 100 px and kept in no cache.
        val requestOptions = RequestOptionsBuilder().apply { cacheableDiskPolicy(false) }.build()
        ImageLoaderProvider.get(panelBackground).loadUrl(
            panelBackground,
            panelBackground,
            backgroundUrl,
            ImageRequestOptions(requestOptions = requestOptions, transformation = CornerRadiusTransformation(100)),
        )
    }

    private fun loadImage(imageUrl: String, fallbackUrl: String) {
        val jumbotronImage = binding.jumbotronImage
        // Waits for layout so the view has a real width, then converts it with the rounded
        // density: 900 px at density 2.625 rounds to 3, giving 300, which is raised to
        // MIN_IMAGE_WIDTH 320. onLoaded is passed directly and also wrapped in a lambda, so both
        // of those callbacks notify the view model.
        jumbotronImage.doOnLayout {
            val onLoaded = viewModel::onImageLoaded
            val density = jumbotronImage.resources.displayMetrics.density.roundToInt()
            val width = jumbotronImage.width / density
            jumbotronImage.loadImage(
                imageUrl,
                fallbackUrl,
                if (width < MIN_IMAGE_WIDTH) MIN_IMAGE_WIDTH else width,
                null,
                density,
                onLoaded,
                { onLoaded() },
                null
            )
        }
    }

    private fun String.openExternalUrl() {
        val urlString = if (isAbsoluteUrl) this else "$HTTPS$this"
        val url = Uri.parse(urlString).normalizeScheme()
        Intent(Intent.ACTION_VIEW, url).takeIf { it.resolveActivity(packageManager) != null }
            ?.let { startActivity(it) }
    }

    private val String.isAbsoluteUrl
        get() = startsWith(HTTPS, true) || startsWith(HTTP, true)

    /**
     * MIN_IMAGE_WIDTH is the smallest width, in density units, requested for the main image.
     */
    companion object {
        private const val HTTPS = "https://"
        private const val HTTP = "http://"
        private const val MIN_IMAGE_WIDTH = 320

        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_IMAGE_URL = "KEY_IMAGE_URL"
        private const val KEY_FALLBACK_URL = "KEY_FALLBACK_URL"
        private const val KEY_BACKGROUND_URL = "KEY_BACKGROUND_URL"
        private const val KEY_EXTERNAL_URL = "KEY_EXTERNAL_URL"

        // Copies each JumbotronParams field into its own extra under the matching key.
        fun createIntent(context: Context, data: NavigationEvents.JumbotronParams): Intent = Intent(context, JumbotronActivity::class.java).apply {
            putExtra(KEY_TITLE, data.title)
            putExtra(KEY_IMAGE_URL, data.imageUrl)
            putExtra(KEY_FALLBACK_URL, data.fallbackUrl)
            putExtra(KEY_BACKGROUND_URL, data.backgroundUrl)
            putExtra(KEY_EXTERNAL_URL, data.externalUrl)
        }
    }
}
