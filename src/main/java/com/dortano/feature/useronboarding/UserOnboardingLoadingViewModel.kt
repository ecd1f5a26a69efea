package com.dortano.feature.useronboarding

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.core.logging.Logger
import com.dortano.feature.useronboarding.model.UserOnboardingLoadingEvent
import com.dortano.feature.useronboarding.navigation.OnboardingNavArgs
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The onboarding's loading screen: shows for the onboarding's loading time (argument
 * [OnboardingNavArgs.ARG_LOADING_TIME]) while the profile's collections are made, then closes; with
 * no title to show it closes at once.
 */
@HiltViewModel
class UserOnboardingLoadingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _events = Channel<UserOnboardingLoadingEvent>(Channel.BUFFERED)
    val events: Flow<UserOnboardingLoadingEvent> = _events.receiveAsFlow()

    private var timer: Job? = null

    fun initialize() {
        if (timer != null) return
        val loadingTime = savedStateHandle.get<Long>(OnboardingNavArgs.ARG_LOADING_TIME) ?: 0L
        timer = viewModelScope.launch {
            delay(loadingTime)
            _events.send(UserOnboardingLoadingEvent.Close)
        }
    }

    fun onTitleUnavailable() = close()

    /** Without an image the title alone shows for the loading time. */
    fun onImageUnavailable() {
        Logger.log(TAG) { "no onboarding loading image" }
    }

    fun onImageLoaded(images: List<String?>) {
        Logger.log(TAG) { "onboarding loading image ${images.filterNotNull()}" }
    }

    private fun close() {
        timer?.cancel()
        _events.trySend(UserOnboardingLoadingEvent.Close)
    }

    private companion object {
        const val TAG = "UserOnboarding"
    }
}
