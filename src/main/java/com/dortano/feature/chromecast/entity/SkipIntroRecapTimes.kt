/*
 * Six intro and recap timing points, each set to DEFAULT, which is -1, when not supplied.
 */
package com.dortano.feature.chromecast.entity

data class SkipIntroRecapTimes(
    val showIntro: Int = DEFAULT,
    val hideIntro: Int = DEFAULT,
    val seekPointSkipIntro: Int = DEFAULT,
    val showRecap: Int = DEFAULT,
    val hideRecap: Int = DEFAULT,
    val seekPointSkipRecap: Int = DEFAULT,
) {
    companion object {
        const val DEFAULT = -1
    }
}
