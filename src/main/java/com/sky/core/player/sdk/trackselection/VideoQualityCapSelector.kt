package com.sky.core.player.sdk.trackselection

import app.listener.CapEvaluator
import app.listener.CapSource
import player.session.SessionControllerImpl

/**
 * Keeps the video quality caps that each source asks for and applies the lowest to the player of
 * the session it is attached to.
 */
interface VideoQualityCapSelector {
    val isAttached: Boolean

    /** Asks for [capEvaluator] on behalf of [capSource]; null withdraws that source's cap. */
    fun applyCap(capEvaluator: CapEvaluator?, capSource: CapSource)

    /** Applies the caps to [handle]'s player, now and on each later change. */
    fun attach(handle: SessionControllerImpl)

    fun release()
}
