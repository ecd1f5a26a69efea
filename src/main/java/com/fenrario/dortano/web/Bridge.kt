package com.fenrario.dortano.web

import app.playback3.PlayerUpdateListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The way from the native side to the web app: the lifecycle, deeplinks and the player's updates
 * go to each registered page callback as an event type and its data (numbers as their text).
 */
class Bridge : PlayerUpdateListener {
    private val callbacks = CopyOnWriteArrayList<WebCallback>()

    fun register(callback: WebCallback) {
        callbacks.addIfAbsent(callback)
    }

    fun send(type: String, data: String) {
        callbacks.forEach { it.send(type, data) }
    }

    override fun onUpdate(updateName: String, value: Double) = send(updateName, value.toString())

    override fun onUpdate(updateName: String, value: Long) = send(updateName, value.toString())

    override fun onUpdate(updateName: String, value: Int) = send(updateName, value.toString())

    override fun onUpdate(updateName: String, value: String) = send(updateName, value)
}
