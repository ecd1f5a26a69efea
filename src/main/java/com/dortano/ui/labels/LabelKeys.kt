package com.dortano.ui.labels

/**
 * Keys of the labels (localised texts) that the backend's bootstrap sends.
 */
object LabelKeys {
    const val unsupportedDeviceMessage = "unsupportedDevice.message"
    const val startupFailedTitle = "startup.failed.title"
    const val startupFailedMessage = "startup.failed.message"
    const val exitButton = "button.exit"
}
