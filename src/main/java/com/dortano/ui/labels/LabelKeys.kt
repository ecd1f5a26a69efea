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
    const val errorDefaultText = "error.default.text"
    const val errorGenericText = "error.generic.text"

    // Player controls; NUMBER_OF_SECONDS is filled in by the rewind and fast forward buttons.
    const val playerRewindButton = "player.rewind.accessibility"
    const val fastForwardContentDescription = "player.fastForward.accessibility"
    const val playerMediaTracksSelected = "player.mediaTracks.selected.accessibility"
    const val playerMediaTracksUnselected = "player.mediaTracks.unselected.accessibility"
    const val playerPlayButton = "player.play.accessibility"
    const val playerPauseButton = "player.pause.accessibility"
    const val SOUND_OFF = "player.sound.off.accessibility"
    const val SOUND_ON = "player.sound.on.accessibility"
    // PROGRESS_/TOTAL_ HOURS, MINUTES and SECONDS are filled in by the progress text.
    const val CONTENT_DESCRIPTION = "player.progress.accessibility"

    /** Keys of texts the app ships for itself. */
    object Supported {
        const val dialogPositiveButton = "OK"
    }

    // Who's watching (profiles).
    const val whos_watching_title = "profiles.whosWatching.title"
    const val account_button = "profiles.whosWatching.account"
    const val account_button_description = "profiles.whosWatching.account.accessibility"
    const val add_profile_button = "profiles.whosWatching.addProfile"
    const val manage_profiles_button = "profiles.whosWatching.manageProfiles"
    const val APP_LOGO_DESCRIPTION = "accessibility.appLogo"
}
