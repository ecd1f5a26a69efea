package com.dortano.feature.template.ui

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.dortano.backend.widget.dto.TemplateWidgetDto
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.template.ui.models.Template
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.monolith.deeplink.DeeplinkParser
import com.dortano.ui.arch.ViewModel
import com.dortano.ui.labels.Labels
import com.squareup.moshi.JsonDataException
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject

/** A button of a template: its [label] and the app link it opens ([action]). */
data class TemplateCta(val label: String, val action: String)

/** The texts and buttons of a template's widget; absent texts are null. */
data class TemplateContent(
    val eyebrow: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val legalText: String? = null,
    val ctas: List<TemplateCta> = emptyList(),
)

/** The texts and buttons of a template widget, its buttons' label keys read in [labels]. */
internal fun TemplateWidgetDto.toContent(labels: Labels) = TemplateContent(
    eyebrow = eyebrow?.label,
    title = title?.label,
    subtitle = subtitle?.label,
    legalText = legalText?.label,
    ctas = ctas.orEmpty().map { cta -> TemplateCta(labels.text(cta.labelKey.orEmpty()), cta.action) },
)

/** What the template screen shows: its [template], and its widget's [content] once loaded. */
internal data class TemplateState(
    val template: Template,
    val loading: Boolean = false,
    val failed: Boolean = false,
    val content: TemplateContent? = null,
)

internal sealed interface TemplateEvent {
    /** Shows the template's widget (loads it, or again after a failure). */
    data object Default : TemplateEvent
    data class CtaClicked(val cta: TemplateCta) : TemplateEvent
}

/**
 * A template screen (roadblocks, service unavailable, paywall …; arguments "template", its name,
 * and "slug", its widget): GET widgets/<slug> as a [TemplateWidgetDto]. A button's action is an app
 * link: browse goes back through the startup, plan picker and my account open those screens; any
 * other link goes where the app's links go (details page, play …); one the app can't read is left alone.
 */
@HiltViewModel
internal class TemplateViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val backendApi: BackendApi,
    private val labels: Labels,
    private val deeplinkParser: DeeplinkParser,
) : ViewModel<TemplateState, TemplateEvent, NavCommand>(
    TemplateState(
        template = savedStateHandle.get<String>(ARG_TEMPLATE)
            ?.let { name -> Template.entries.firstOrNull { it.name == name } } ?: Template.None,
    ),
) {
    private val slug: String = savedStateHandle.get<String>(ARG_SLUG).orEmpty()

    override suspend fun onEvent(event: TemplateEvent) {
        when (event) {
            TemplateEvent.Default -> load()
            is TemplateEvent.CtaClicked -> open(event.cta.action)
        }
    }

    private suspend fun load() {
        if (state.value.loading) return
        updateState { it.copy(loading = true, failed = false) }
        val widget = try {
            backendApi.get("widgets/$slug", TemplateWidgetDto::class.java)
        } catch (e: IOException) {
            return failed(e)
        } catch (e: JsonDataException) {
            return failed(e)
        }
        updateState { it.copy(loading = false, content = widget.toContent()) }
    }

    /** The widget could not be had, or is not a template. */
    private fun failed(e: Exception) {
        Logger.warn(TAG, e) { "template widget $slug failed" }
        updateState { it.copy(loading = false, failed = true) }
    }

    private fun TemplateWidgetDto.toContent() = toContent(labels)

    private suspend fun open(action: String) {
        val uri = Uri.parse(action)
        when (deeplinkParser.parse(uri)?.action) {
            DeeplinkActionType.Browse -> navigate(NavCommand.Startup)
            DeeplinkActionType.PlanPicker -> navigate(NavCommand.PlanPicker)
            DeeplinkActionType.MyAccount -> navigate(NavCommand.MyAccount)
            null -> Logger.warn(TAG) { "template action not handled: $action" }
            else -> navigate(NavCommand.Deeplink(uri))
        }
    }

    companion object {
        const val ARG_TEMPLATE = "template"
        const val ARG_SLUG = "slug"
        private const val TAG = "Template"
    }
}
