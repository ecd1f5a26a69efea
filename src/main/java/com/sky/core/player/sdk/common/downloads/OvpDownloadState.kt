package com.sky.core.player.sdk.common.downloads

/**
 * Where a download stands with the OVP: still downloading or done, or marked for the OVP to be
 * told of its cancellation or deletion.
 */
enum class OvpDownloadState {
    DownloadInProgress,
    PendingCancellation,
    Downloaded,
    PendingDelete,
}
