package com.selnelix.jumbotron

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dortano.analytics.usertracking.UserTracking
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/** Base of the jumbotron screen: a fragment activity. */
abstract class BaseJumbotronActivity : FragmentActivity()

/** What the jumbotron shows: its [title], the [externalUrl] it leads to and its images. */
data class JumbotronData(
    val title: String = "",
    val externalUrl: String = "",
    val backgroundUrl: String = "",
    val imageUrl: String = "",
    val fallbackUrl: String = "",
)

data class JumbotronState(val isLoading: Boolean = true, val data: JumbotronData = JumbotronData())

sealed interface JumbotronEvent {
    data class OpenUrl(val url: String) : JumbotronEvent
    data object ScrollDown : JumbotronEvent
    data object ScrollUp : JumbotronEvent
    data object Back : JumbotronEvent
}

/**
 * The jumbotron (a page promoting an external site): its texts and images from the screen's
 * arguments; visit opens the site, close leaves, the scroll buttons scroll the page. Its showing,
 * image and leaving are tracked.
 */
@HiltViewModel
class JumbotronViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val userTracking: UserTracking,
) : ViewModel() {

    private val data = JumbotronData(
        title = savedStateHandle.get<String>(KEY_TITLE).orEmpty(),
        externalUrl = savedStateHandle.get<String>(KEY_EXTERNAL_URL).orEmpty(),
        backgroundUrl = savedStateHandle.get<String>(KEY_BACKGROUND_URL).orEmpty(),
        imageUrl = savedStateHandle.get<String>(KEY_IMAGE_URL).orEmpty(),
        fallbackUrl = savedStateHandle.get<String>(KEY_FALLBACK_URL).orEmpty(),
    )

    private val mutableState = MutableLiveData(JumbotronState())
    val state: LiveData<JumbotronState> = mutableState

    // Each handed out once: a screen made again (turned) must not open the site, scroll or leave again.
    private val mutableEvents = Channel<JumbotronEvent>(Channel.BUFFERED)
    val events: Flow<JumbotronEvent> = mutableEvents.receiveAsFlow()

    /** The screen is shown for the first time (not when made again). */
    fun onFirstLaunch() = track(PAGE_SHOWN)

    fun onViewCreated() {
        mutableState.value = JumbotronState(isLoading = false, data = data)
    }

    /** The jumbotron's image is shown. */
    fun onImageLoaded() = track(IMAGE_SHOWN)

    fun onBackPressed() = track(PAGE_LEFT)

    fun onVisitClicked() {
        if (data.externalUrl.isNotEmpty()) mutableEvents.trySend(JumbotronEvent.OpenUrl(data.externalUrl))
    }

    fun onCloseClicked() {
        mutableEvents.trySend(JumbotronEvent.Back)
    }

    fun onScrollDownClicked() {
        mutableEvents.trySend(JumbotronEvent.ScrollDown)
    }

    fun onScrollUpClicked() {
        mutableEvents.trySend(JumbotronEvent.ScrollUp)
    }

    private fun track(pageName: String) = userTracking.track(PAGE_SOURCE, pageName, mapOf("title" to data.title, "url" to data.externalUrl))

    private companion object {
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_IMAGE_URL = "KEY_IMAGE_URL"
        const val KEY_FALLBACK_URL = "KEY_FALLBACK_URL"
        const val KEY_BACKGROUND_URL = "KEY_BACKGROUND_URL"
        const val KEY_EXTERNAL_URL = "KEY_EXTERNAL_URL"
        const val PAGE_SOURCE = "Jumbotron"
        const val PAGE_SHOWN = "jumbotron"
        const val IMAGE_SHOWN = "jumbotronImage"
        const val PAGE_LEFT = "jumbotronClose"
    }
}

/** Asks for a jumbotron image at the size it is shown: the [url] with its width and height (in pixels: dp × density), when known. */
class JumbotronUrlConverter @Inject constructor() {
    fun convertJumbotronUrl(url: String, width: Int, height: Int?, density: Int): String =
        android.net.Uri.parse(url).buildUpon().apply {
            appendQueryParameter("width", (width * density).toString())
            height?.let { appendQueryParameter("height", (it * density).toString()) }
        }.build().toString()
}
