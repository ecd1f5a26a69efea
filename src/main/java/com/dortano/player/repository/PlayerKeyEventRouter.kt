package com.dortano.player.repository

import android.view.KeyEvent
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Where the player's key events go: the routes that the player screens add while they are shown.
 * The newest route sees each event first; an event a route consumes goes no further.
 */
@Singleton
class PlayerKeyEventRouter @Inject constructor() {

    private val routes = CopyOnWriteArrayList<(KeyEvent) -> Boolean>()

    /** Adds [route] (it returns true for the events it consumes); the returned function removes it. */
    fun addRoute(route: (KeyEvent) -> Boolean): () -> Unit {
        routes.add(route)
        return { routes.remove(route) }
    }

    /** True when a route consumed [event]. */
    fun handleKeyEvent(event: KeyEvent): Boolean = routes.reversed().any { it(event) }
}
