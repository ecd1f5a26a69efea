package com.dortano.player.ui.main

import androidx.lifecycle.DefaultLifecycleObserver
import javax.inject.Inject

/**
 * Observes the lifecycle of the activity that holds a player view. Nothing in the app acts on the
 * player's activity events beyond the view itself yet, so every callback is the default.
 */
class PlayerLifecycleObserver @Inject constructor() : DefaultLifecycleObserver
