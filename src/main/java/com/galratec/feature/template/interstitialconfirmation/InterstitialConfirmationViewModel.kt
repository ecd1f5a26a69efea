package com.galratec.feature.template.interstitialconfirmation

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import com.dortano.backend.widget.dto.TemplateWidgetDto
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.template.ui.TemplateContent
import com.dortano.feature.template.ui.TemplateCta
import com.dortano.feature.template.ui.toContent
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.dortano.ui.labels.Labels
import com.squareup.moshi.JsonDataException
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject

/** The interstitial: its template's texts and buttons ([content]; null until loaded, or when it failed). */
data class InterstitialConfirmationState(
    val content: TemplateContent? = null,
    val failed: Boolean = false,
)

sealed interface InterstitialConfirmationEvent {
    data object Shown : InterstitialConfirmationEvent
    data class CtaClicked(val cta: TemplateCta) : InterstitialConfirmationEvent
    data object DismissClicked : InterstitialConfirmationEvent
}

/** Where the interstitial leads: the app link of a button, or back. */
sealed interface InterstitialConfirmationNavigation {
    data class Open(val action: String) : InterstitialConfirmationNavigation
    data object Back : InterstitialConfirmationNavigation
}

/**
 * The interstitial confirmation: a template widget (argument "slug", else the app settings'
 * products.templates.nonRecurringInterstitial), whose buttons each open their app link.
 */
@HiltViewModel
class InterstitialConfirmationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    configs: Configs,
    private val backendApi: BackendApi,
    private val labels: Labels,
) : ViewModel<InterstitialConfirmationState, InterstitialConfirmationEvent, InterstitialConfirmationNavigation>(
    InterstitialConfirmationState(),
) {
    private val slug: String = savedStateHandle.get<String>(ARG_SLUG)
        ?: configs.get().products?.templates?.nonRecurringInterstitial?.compact.orEmpty()

    init {
        emitEvent(InterstitialConfirmationEvent.Shown)
    }

    override suspend fun onEvent(event: InterstitialConfirmationEvent) {
        when (event) {
            InterstitialConfirmationEvent.Shown -> load()
            is InterstitialConfirmationEvent.CtaClicked -> navigate(InterstitialConfirmationNavigation.Open(event.cta.action))
            InterstitialConfirmationEvent.DismissClicked -> navigate(InterstitialConfirmationNavigation.Back)
        }
    }

    private suspend fun load() {
        val content = try {
            backendApi.get("widgets/$slug", TemplateWidgetDto::class.java).toContent(labels)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "interstitial widget $slug failed" }
            null
        } catch (e: JsonDataException) {
            Logger.warn(TAG, e) { "interstitial widget $slug is no template" }
            null
        }
        updateState { it.copy(content = content, failed = content == null) }
    }

    companion object {
        const val ARG_SLUG = "slug"
        private const val TAG = "Interstitial"
    }
}

/** A button's app link goes to the deeplink screen, which routes it; back leaves the interstitial. */
class InterstitialConfirmationNavigator @Inject constructor(private val fragment: Fragment) : Navigator<InterstitialConfirmationNavigation> {

    override suspend fun navigate(target: InterstitialConfirmationNavigation) {
        when (target) {
            is InterstitialConfirmationNavigation.Open ->
                fragment.startActivity(Intent(fragment.requireContext(), DeeplinkActivity::class.java).setData(Uri.parse(target.action)))
            InterstitialConfirmationNavigation.Back -> NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object InterstitialConfirmationModule {
    @Provides
    fun navigator(navigator: InterstitialConfirmationNavigator): Navigator<InterstitialConfirmationNavigation> = navigator
}
