/*
 * Once a second, the job adds a message built from the player to the target's message list, each
 * carrying an AdEventInfo with the job's break and ad ids and two values read from the player at
 * that moment.
 */
package ad.events

import j0.l_2

import kotlinx.coroutines.delay

import messaging.AdMessageTarget

import playback.PlayerHolder

class AdEventReportingJob(
    private val context: PlayerHolder,
    private val sessionHolder: AdMessageTarget,
    private val breakId: String,
    private val adIdSource: String,
) {

    suspend fun run() {
        // Integer division truncates, so 2500 runs the loop twice, with the first message after
        // one second, and anything under 1000 sends none.
        val durationSeconds = (context.player.x0() / 1000L).toInt()

        for (index in 0 until durationSeconds) {
            delay(1000) // wait for 1 second
            val messages = sessionHolder.messages
            val player = context.player
            player.R0()
            val message = player.n0(sessionHolder)
            // custom message type carrying the ad event payload
            message.f(10002)
            message.e(AdEventInfo(breakId, adIdSource, player.t0(), player.x0()))
            l_2.j(!message.j)
            message.d()
            messages.add(message)
        }
    }

}
