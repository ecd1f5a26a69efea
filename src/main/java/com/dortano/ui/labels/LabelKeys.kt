package com.dortano.ui.labels

/**
 * Keys of the labels (localised texts) that the backend's bootstrap sends.
 */
object LabelKeys {
    const val unsupportedDeviceMessage = "unsupportedDevice.message"
    const val startupFailedTitle = "startup.failed.title"
    const val startupFailedMessage = "startup.failed.message"
    const val exitButton = "button.exit"
    const val loadingAnnouncement = "accessibility.loading"

    /** Keys of texts the app ships for itself. */
    object Supported {
        const val dialogPositiveButton = "OK"
    }
}
