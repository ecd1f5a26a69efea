package com.galratec.feature.template.immersive

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.dortano.backend.widget.dto.TemplateWidgetDto
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.template.ui.TemplateContent
import com.dortano.feature.template.ui.TemplateCta
import com.dortano.feature.template.ui.toContent
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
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

/**
 * The templated immersive: its template's texts and buttons ([content]) and its topics as sections
 * ([sections], their labels); null and empty until loaded, or when it [failed].
 */
data class SectionedTemplateImmersiveState(
    val content: TemplateContent? = null,
    val sections: List<String> = emptyList(),
    val failed: Boolean = false,
)

sealed interface SectionedTemplateImmersiveEvent {
    /** Loads the template (shown, or again after a failure). */
    data object Load : SectionedTemplateImmersiveEvent
    data class CtaClicked(val cta: TemplateCta) : SectionedTemplateImmersiveEvent
}

/** Where the templated immersive leads: a button's app link, or the downloads (its Konami code). */
sealed interface SectionedTemplateImmersiveNavigation {
    data class Open(val action: String) : SectionedTemplateImmersiveNavigation
    data object Downloads : SectionedTemplateImmersiveNavigation
}

/**
 * The templated immersive: a template widget (argument "slug", else the app settings'
 * products.templates.templatedImmersive), its topics as sections, its buttons each opening their app link.
 */
@HiltViewModel
class SectionedTemplateImmersiveViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    configs: Configs,
    private val backendApi: BackendApi,
    private val labels: Labels,
) : ViewModel<SectionedTemplateImmersiveState, SectionedTemplateImmersiveEvent, SectionedTemplateImmersiveNavigation>(
    SectionedTemplateImmersiveState(),
) {
    private val slug: String = savedStateHandle.get<String>(ARG_SLUG)
        ?: configs.get().products?.templates?.templatedImmersive?.compact.orEmpty()

    init {
        emitEvent(SectionedTemplateImmersiveEvent.Load)
    }

    override suspend fun onEvent(event: SectionedTemplateImmersiveEvent) {
        when (event) {
            SectionedTemplateImmersiveEvent.Load -> load()
            is SectionedTemplateImmersiveEvent.CtaClicked -> navigate(SectionedTemplateImmersiveNavigation.Open(event.cta.action))
        }
    }

    private suspend fun load() {
        val widget = try {
            backendApi.get("widgets/$slug", TemplateWidgetDto::class.java)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "templated immersive $slug failed" }
            null
        } catch (e: JsonDataException) {
            Logger.warn(TAG, e) { "templated immersive $slug is no template" }
            null
        }
        updateState {
            SectionedTemplateImmersiveState(
                content = widget?.toContent(labels),
                sections = widget?.topics.orEmpty().map { labels.text(it.labelKey) },
                failed = widget == null,
            )
        }
    }

    companion object {
        const val ARG_SLUG = "slug"
        private const val TAG = "TemplatedImmersive"
    }
}

/** A button's app link goes to the deeplink screen, which routes it; the downloads are the main screen's tab. */
class SectionedTemplateImmersiveNavigator @Inject constructor(private val fragment: Fragment) : Navigator<SectionedTemplateImmersiveNavigation> {

    override suspend fun navigate(target: SectionedTemplateImmersiveNavigation) {
        val context = fragment.requireContext()
        when (target) {
            is SectionedTemplateImmersiveNavigation.Open ->
                fragment.startActivity(Intent(context, DeeplinkActivity::class.java).setData(Uri.parse(target.action)))
            SectionedTemplateImmersiveNavigation.Downloads ->
                fragment.startActivity(MainActivity.createIntent(context, destination = MainActivityDestinations.Downloads))
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
object SectionedTemplateImmersiveModule {
    @Provides
    fun navigator(navigator: SectionedTemplateImmersiveNavigator): Navigator<SectionedTemplateImmersiveNavigation> = navigator
}
