package com.comcast.helio.offline

import offline.license.OfflineLicenseInfo

/**
 * Stand-in for the player library's offline licence store (the library is not served): the
 * offline licences kept on the device, each by the content URI of the download it unlocks.
 */
interface OfflineLicenseManager {

    /** The licence of [contentUri], or null when none is kept. */
    fun query(contentUri: String): OfflineLicenseInfo?

    /** Every licence kept. */
    fun all(): List<OfflineLicenseInfo>

    /** Drops the licence of [contentUri]. */
    fun release(contentUri: String)

    /** The licence of [contentUri] as a playback of it starts: its playback window opens at its first playback. */
    fun startPlayback(contentUri: String): OfflineLicenseInfo?
}
