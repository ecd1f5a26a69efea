package com.sky.core.player.sdk.playerEngine.playerBase.scte35

import com.sky.core.player.sdk.scte35.ScteSignal

internal class ScteSignalManager {

    val previouslySeenSignals = mutableListOf<ScteSignal>()
    private val unprocessedSignals = mutableListOf<ScteSignal>()

    fun clearSignals() {
        synchronized(previouslySeenSignals) {
            unprocessedSignals.clear()
            previouslySeenSignals.clear()
        }
    }

    /**
     * Signals with an elapsed time of 0 or less are dropped. A signal equal to one already seen is
     * not returned again. Each new signal is added both to the seen history and to the unprocessed
     * queue.
     */
    fun extractNewSignals(signals: List<ScteSignal>): List<ScteSignal> {
        val newSignals = mutableListOf<ScteSignal>()
        synchronized(previouslySeenSignals) {
            signals.forEach { signal ->
                if (signal.elapsedPresentationTimeMs > 0 && !previouslySeenSignals.contains(signal)) {
                    newSignals.add(signal)
                }
            }

            unprocessedSignals.addAll(newSignals)
            previouslySeenSignals.addAll(newSignals)
        }
        return newSignals
    }

    fun getAllSignals(range: Pair<Long, Long>): List<ScteSignal> {
        val res = mutableListOf<ScteSignal>()
        synchronized(previouslySeenSignals) {
            previouslySeenSignals.forEach { signal ->
                if (signal.elapsedPresentationTimeMs in range.first..range.second) {
                    res.add(signal)
                }
            }
        }
        return res
    }

    /**
     * Each matching signal is removed from the unprocessed queue, so this returns a signal at most
     * once until clearSignals. Both bounds are inclusive.
     */
    fun getNewSignals(range: Pair<Long, Long>): List<ScteSignal> {
        val res = mutableListOf<ScteSignal>()
        synchronized(previouslySeenSignals) {
            val iterator = unprocessedSignals.iterator()
            while (iterator.hasNext()) {
                val signal = iterator.next()
                if (signal.elapsedPresentationTimeMs in range.first..range.second) {
                    res.add(signal)
                    iterator.remove()
                }
            }
        }
        return res
    }
}
