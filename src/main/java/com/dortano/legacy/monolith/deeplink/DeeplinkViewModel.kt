package com.dortano.legacy.monolith.deeplink

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkResult
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkState
import com.dortano.legacy.monolith.startup.StartupLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import deeplinks.DeeplinkException
import deeplinks.DownloadsNavigation
import javax.inject.Inject

/**
 * View model of the deeplink screen: reads the link, has the app started first when it is not
 * ready yet, then gives the intents of the link's destination.
 */
@HiltViewModel
class DeeplinkViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val startupLoader: StartupLoader,
    private val parser: DeeplinkParser,
    private val destinations: DeeplinkDestinations,
) : ViewModel() {

    private val _route = MutableLiveData<DeeplinkRoute>()
    val routeLiveData: LiveData<DeeplinkRoute> = _route

    private var uri: Uri? = null
    private var data: DeeplinkData? = null

    /**
     * Links from inside the app go on at once; others wait for the app's startup unless it is
     * ready.
     */
    fun load(isTaskRoot: Boolean, uri: Uri?) {
        this.uri = uri
        val data = uri?.let(parser::parse)
        this.data = data
        when {
            data == null -> _route.value = DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Failure(DeeplinkException.InvalidLink(uri)))
            data.origin.isInternal() -> _route.value = DeeplinkRoute(DownloadsNavigation.Internal, DeeplinkResult.Loading)
            isTaskRoot || !startupLoader.ready.value ->
                _route.value = DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Loading, DeeplinkState.Launch)
            else -> _route.value = DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Loading, DeeplinkState.Idle)
        }
    }

    fun getDeeplinkUri(): Uri? = uri

    fun proceedWithRoute() {
        val data = data ?: return
        _route.value = try {
            DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Success(destinations.intentsFor(context, data), data))
        } catch (e: DeeplinkException) {
            DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Failure(e))
        }
    }

    fun onProfileSelected() = proceedWithRoute()

    fun onProfileCancelled() {
        _route.value = DeeplinkRoute(DownloadsNavigation.Default, DeeplinkResult.Failure(DeeplinkException.ProfileNotSelected()))
    }
}
