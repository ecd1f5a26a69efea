package com.dortano.legacy.monolith.deeplink

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.network.BackendApi
import com.dortano.feature.profiles.datasource.PersonasRemoteDataSource
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkResult
import com.dortano.legacy.monolith.deeplink.DeeplinkRoute.DeeplinkState
import com.dortano.legacy.monolith.startup.StartupLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import deeplinks.DeeplinkException
import deeplinks.DeeplinkRouteNavigation
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * View model of the deeplink screen: reads the link, has the app started first when it is not
 * ready yet, then gives the intents of the link's destination; an account link (my account) of
 * a user signed out goes through the sign-in first, and on once it is done.
 */
@HiltViewModel
class DeeplinkViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val startupLoader: StartupLoader,
    private val parser: DeeplinkParser,
    private val destinations: DeeplinkDestinations,
    private val personas: PersonasRemoteDataSource,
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
            data == null -> _route.value = DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Failure(DeeplinkException.InvalidLink(uri)))
            data.origin.isInternal() -> _route.value = DeeplinkRoute(DeeplinkRouteNavigation.Internal, DeeplinkResult.Loading)
            isTaskRoot || !startupLoader.ready.value ->
                _route.value = DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Loading, DeeplinkState.Launch)
            else -> _route.value = DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Loading, DeeplinkState.Idle)
        }
    }

    fun getDeeplinkUri(): Uri? = uri

    fun proceedWithRoute() {
        val data = data ?: return
        if (data.action == DeeplinkActionType.MyAccount) {
            viewModelScope.launch {
                if (isSignedIn()) route(data) else _route.value = DeeplinkRoute(DeeplinkRouteNavigation.SignIn, DeeplinkResult.Loading, DeeplinkState.SignIn)
            }
        } else {
            route(data)
        }
    }

    /** Whether someone is signed in: the backend refuses the account's personas (401) when no one is (any other failure counts as signed in). */
    private suspend fun isSignedIn(): Boolean = try {
        personas.fetch()
        true
    } catch (e: BackendApi.HttpException) {
        e.code != HTTP_UNAUTHORIZED
    } catch (e: IOException) {
        true
    }

    private fun route(data: DeeplinkData) {
        _route.value = try {
            DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Success(destinations.intentsFor(context, data), data))
        } catch (e: DeeplinkException) {
            DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Failure(e))
        }
    }

    fun onProfileSelected() = proceedWithRoute()

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }

    fun onProfileCancelled() {
        _route.value = DeeplinkRoute(DeeplinkRouteNavigation.Default, DeeplinkResult.Failure(DeeplinkException.ProfileNotSelected()))
    }
}
