package com.dortano.feature.interactiveschedule.ui.screens

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.dortano.core.logging.Logger
import com.dortano.feature.channels.data.ChannelsRepository
import com.dortano.feature.channels.ui.model.Channel
import com.dortano.feature.mainnavigation.ui.shared.mainnavigationevents.MainNavigationDestinationEvents
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.ui.arch.Navigator
import com.dortano.ui.arch.ViewModel
import com.fenrario.dortano.R
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/** The schedule: the guide's channels with their programmes; [failed] when the guide could not be read. */
data class ScheduleState(
    val channels: List<Channel> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
)

sealed interface ScheduleEvent {
    data object Retry : ScheduleEvent
    /** A channel picked from the schedule: the channels tab, where it plays. */
    data class ChannelClicked(val channel: Channel) : ScheduleEvent
}

sealed interface InteractiveScheduleDestination {
    data object Channels : InteractiveScheduleDestination
}

/** The channel guide (as the channels tab reads it) laid out as a schedule. */
@HiltViewModel
internal class ScheduleViewModel @Inject constructor(
    private val repository: ChannelsRepository,
) : ViewModel<ScheduleState, ScheduleEvent, InteractiveScheduleDestination>(ScheduleState()) {

    init {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: ScheduleEvent) {
        when (event) {
            ScheduleEvent.Retry -> load()
            is ScheduleEvent.ChannelClicked -> navigate(InteractiveScheduleDestination.Channels)
        }
    }

    private suspend fun load() {
        updateState { it.copy(loading = true, failed = false) }
        try {
            val guide = repository.channels()
            updateState { ScheduleState(guide.channels, loading = false) }
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "schedule failed to load" }
            updateState { it.copy(loading = false, failed = true) }
        }
    }

    private companion object {
        const val TAG = "InteractiveSchedule"
    }
}

/** Takes the schedule back to the main screen, on its channels tab. */
internal class InteractiveScheduleNavigator @Inject constructor(
    private val fragment: Fragment,
    private val destinations: MainNavigationDestinationEvents,
) : Navigator<InteractiveScheduleDestination> {
    override suspend fun navigate(target: InteractiveScheduleDestination) {
        when (target) {
            InteractiveScheduleDestination.Channels -> {
                fragment.findNavController().popBackStack(R.id.main, false)
                destinations.send(MainActivityDestinations.Channels)
            }
        }
    }
}

@Module
@InstallIn(FragmentComponent::class)
internal abstract class InteractiveScheduleModule {
    @Binds
    abstract fun navigator(navigator: InteractiveScheduleNavigator): Navigator<InteractiveScheduleDestination>
}
