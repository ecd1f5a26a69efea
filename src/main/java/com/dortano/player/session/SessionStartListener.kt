package com.dortano.player.session

import java.time.Instant

/** Hears that a player session started playing at [currentTime]. */
interface SessionStartListener {
    fun onSessionStart(currentTime: Instant, shouldBlockSkipping: Boolean?)
}
