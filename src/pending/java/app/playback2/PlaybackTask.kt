/*
 * Runs one preloading step for a period of the holder's source, with kind choosing the step, and
 * does nothing once the source is released. Kind 0 selects tracks for the period, stores the
 * selection on it and starts loading. Any other kind either stops preloading or continues loading,
 * going by holder.prepared and the period's v() value. Both paths load from
 * holder.startPositionUs.
 */
package app.playback2

import H0.B_2
import H0.d0_2
import j0.l_2
import q0.O_2
import q0.P_2
import q0.m_2

class PlaybackTask(
    val holder: PeriodCallback,
    val period: B_2,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val h = holder
                val instance = h.source
                if (!instance.isReleased()) {
                    val builder = period as PreloadPeriod
                    val trackInfo = builder.mediaPeriod.t()
                    val key = instance.periodKey.second as PeriodKey
                    // A selection failure of type m_2 is logged and turned into null, so
                    // preloading stops and the exception does not escape run.
                    val tracks =
                        try {
                            val trackSelector = instance.trackSelector
                            val rendererCapabilities = instance.rendererCapabilities
                            val mediaPeriodId = key.mediaPeriodId
                            val timeline = instance.timeline!!
                            trackSelector.e(
                                rendererCapabilities,
                                trackInfo,
                                mediaPeriodId,
                                timeline
                            )
                        } catch (exception: m_2) {
                            l_2.o("Failed to select tracks", exception)
                            null
                        }

                    if (tracks == null) {
                        instance.stopPreloading()
                    } else {
                        val selections = tracks.c
                        // The three output arrays are sized to the selection count and filled by
                        // selectTracks. They are kept on the period, together with the returned
                        // position, through DelayedTaskScheduler's second constructor.
                        val streams = arrayOfNulls<d0_2>(selections.size)
                        val resetFlags = BooleanArray(selections.size)
                        val retainFlags = BooleanArray(selections.size)
                        val positionUs = builder.selectTracks(selections, retainFlags, streams, resetFlags, h.startPositionUs)
                        builder.trackSelection = DelayedTaskScheduler(selections, retainFlags, streams, resetFlags, positionUs)
                        // Loading starts from the same startPositionUs that was passed to
                        // selectTracks.
                        val loadingInfo = O_2()
                        loadingInfo.a = h.startPositionUs
                        builder.continueLoading(P_2(loadingInfo))
                    }
                }
                return

            }
            else -> {
                val h = holder
                val instance = h.source
                if (!instance.isReleased()) {
                    val builder = period as PreloadPeriod
                    val timeline = period.v()
                    val adjusted = h.prepared
                    val control = instance.preloadControl

                    // When prepared is true and v() returns Long.MIN_VALUE, the listener, if any,
                    // is given the item found for this source. The source is then passed to
                    // A2.c_2.a and preloading stops without loading.
                    if (adjusted && timeline == Long.MIN_VALUE) {
                        val state = control.q as A2.c_2
                        val item = A2.c_2.b(state.g, instance)
                        if (item != null) {
                            val listener = state.e
                            if (listener != null) {
                                listener.u(item)
                            }
                        }
                        A2.c_2.a(state, instance)
                        instance.stopPreloading()
                    } else {
                        val startPositionUs = h.startPositionUs

                        // When prepared is false, this block is skipped and loading always
                        // continues from startPositionUs.
                        if (adjusted) {
                            val state = control.q as A2.c_2
                            val label = state.b
                            // The check is built from v() minus the start position. For example,
                            // v() of 5_000_000 and a start of 2_000_000 give 3_000_000. A true
                            // result keeps loading; false goes through the same notify-and-stop
                            // path as above.
                            val check: () -> Any? = A2.a_2(0, timeline - startPositionUs, state)
                            val keepLoading: Boolean
                            if (check.invoke() as Boolean) {
                                keepLoading = true
                            } else {
                                val current = control.q as A2.c_2
                                val item = A2.c_2.b(current.g, instance)
                                if (item != null) {
                                    val listener = current.e
                                    if (listener != null) {
                                        listener.u(item)
                                    }
                                }
                                A2.c_2.a(current, instance)
                                keepLoading = false
                            }
                            if (!keepLoading) {
                                instance.stopPreloading()
                                // Returning here skips the continueLoading call below.
                                return
                            }
                        }
                        val loadingInfo = O_2()
                        loadingInfo.a = startPositionUs
                        builder.continueLoading(P_2(loadingInfo))
                    }
                }
            }
        }
    }

}
