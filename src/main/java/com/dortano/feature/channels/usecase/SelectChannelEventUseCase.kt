package com.dortano.feature.channels.usecase

import com.dortano.feature.channels.repository.SelectedChannel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Sends the channel picked outside the channels tab ([Params.channel], none to clear it) to the tab, as [selected]. */
@Singleton
class SelectChannelEventUseCase @Inject constructor() {
    data class Params(val channel: SelectedChannel?)

    private val selectedChannel = MutableStateFlow<SelectedChannel?>(null)

    val selected: StateFlow<SelectedChannel?> = selectedChannel

    operator fun invoke(params: Params) {
        selectedChannel.value = params.channel
    }
}
