package com.dortano.player.repository

import android.view.KeyEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The player's actions that the remote's (or keyboard's) keys ask for, as they are pressed. */
@Singleton
class KeyActionRepository @Inject constructor() {

    enum class KeyAction {
        PLAYPAUSE,
        FASTFORWARD,
        REWIND,
        ESCAPE,
    }

    private val actions = MutableSharedFlow<KeyAction>(extraBufferCapacity = 16)

    val keyActions: Flow<KeyAction> = actions.asSharedFlow()

    /** The key [keyCode] went down: the action it asks for, if any, follows. */
    fun onKeyDown(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> KeyAction.PLAYPAUSE
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> KeyAction.FASTFORWARD
            KeyEvent.KEYCODE_MEDIA_REWIND -> KeyAction.REWIND
            KeyEvent.KEYCODE_ESCAPE -> KeyAction.ESCAPE
            else -> null
        }?.let { actions.tryEmit(it) }
    }
}
