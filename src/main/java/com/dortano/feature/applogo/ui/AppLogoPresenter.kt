package com.dortano.feature.applogo.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dortano.backend.bootstrap.dto.AppLogosDto
import com.dortano.feature.applogo.repository.AppLogosRepository
import com.fenrario.dortano.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logo.LogoLocation

/**
 * What an [AppLogo] shows: the bootstrap's logo for its location (phone or tablet), or a URL
 * given to it, with the app's own logo as fallback.
 */
class AppLogoPresenter @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AppLogosRepository,
) {
    private val _state = MutableLiveData<AppLogoState>()
    val state: LiveData<AppLogoState> = _state

    private var scope: CoroutineScope? = null
    private var location: LogoLocation? = null
    private var url: String? = null

    fun start() {
        stop()
        scope = CoroutineScope(Job() + Dispatchers.Main.immediate).also { scope ->
            repository.logos.onEach { update(it) }.launchIn(scope)
        }
    }

    fun stop() {
        scope?.cancel()
        scope = null
    }

    fun setLocation(value: LogoLocation) {
        location = value
        update(repository.logos.value)
    }

    fun setUrl(url: String) {
        this.url = url
        update(repository.logos.value)
    }

    private fun update(logos: AppLogosDto?) {
        val values = when (location) {
            LogoLocation.BrowseNav2dot0 -> logos?.browseNav20
            LogoLocation.UpsellPage -> logos?.upsellPage
            null -> null
        }
        val isTablet = context.resources.configuration.smallestScreenWidthDp >= TABLET_MIN_WIDTH_DP
        val locationUrl = if (isTablet) values?.tablet ?: values?.phone else values?.phone
        _state.value = AppLogoState(AppLogoState.Logo(url ?: locationUrl, R.drawable.startup_logo))
    }

    private companion object {
        const val TABLET_MIN_WIDTH_DP = 600
    }
}

/** The logo to show: [Logo.url] when it is a valid URL, else the [Logo.fallbackRes] drawable. */
data class AppLogoState(val logo: Logo?) {
    data class Logo(val url: String?, val fallbackRes: Int?)
}
