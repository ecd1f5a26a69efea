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
    // Heading of the player's streaming settings (video quality caps) panel.
    const val STREAMING_SETTINGS_HEADING = "player.streamingSettings.heading"
    // The jumbotron's link line (URL: the site's host) and its visit button.
    const val jumbotronUrlLabel = "jumbotron.url"
    const val jumbotronButtonLabel = "jumbotron.button"
    // The media tracks panel's headings and descriptions (AUDIO_OPTIONS, SUBTITLES_OPTIONS: the track names).
    const val AUDIOS_TITLE = "player.mediaTracks.audios.title"
    const val SUBTITLES_TITLE = "player.mediaTracks.subtitles.title"
    const val AUDIO_OPTIONS_DESCRIPTION = "player.mediaTracks.audios.accessibility"
    const val SUBTITLES_OPTIONS_DESCRIPTION = "player.mediaTracks.subtitles.accessibility"
    const val TRACK_NAME_FALLBACK = "player.mediaTracks.trackName.fallback"
    const val TRACKS_SEE_MORE = "player.mediaTracks.seeMore"
    // A playlist item's details: TITLE, POSITION, TOTALCLIPS and DURATION are filled in.
    const val playlistItemData = "playlist.item.data"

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
    const val nameTitle = "profiles.name.title"
    const val nextLabel = "profiles.name.next"
    const val doneLabel = "profiles.name.done"
    const val kidBadge = "profiles.badge.kid"
    const val teenBadge = "profiles.badge.teen"
    const val backButtonDescription = "accessibility.back"
    const val verify_profile_pin_title = "profiles.pin.verify.title"
    const val verify_profile_pin_screen_announcement = "profiles.pin.verify.accessibility"
    const val verify_profile_pin_incorrect = "profiles.pin.verify.incorrect"
    const val profile_pin_verified = "profiles.pin.verify.verified"
    const val pin_digit_description = "profiles.pin.digit.accessibility"
    const val delete_digit_description = "profiles.pin.delete.accessibility"
    const val manage_devices_label = "profiles.pin.manage.label"
    // LINK is filled in with the link shown.
    const val manage_devices_link_description = "profiles.pin.manage.link.accessibility"
    const val APP_LOGO_DESCRIPTION = "accessibility.appLogo"

    // Delete profile.
    const val LABEL_TITLE = "profiles.delete.title"
    const val LABEL_DESCRIPTION = "profiles.delete.description"
    const val LABEL_NO = "profiles.delete.no"
    const val LABEL_YES = "profiles.delete.yes"

    // Edit profile.
    const val editProfileTitle = "profiles.edit.title"
    const val editProfileAvatar = "profiles.edit.avatar"
    const val editProfileLayout = "profiles.edit.layout"
    const val editProfileMaturityRating = "profiles.edit.maturityRating"
    const val editProfileLanguage = "profiles.edit.language"
    const val editProfileAge = "profiles.edit.birthYear"
    const val editProfileGender = "profiles.edit.gender"
    const val editProfileZipCode = "profiles.edit.zipCode"
    const val editProfilePin = "profiles.edit.pin"
    const val editProfileDownloads = "profiles.edit.downloads"
    const val editProfileAutoplayNextVideo = "profiles.edit.autoplayNextVideo"
    const val editProfileAutoplayPreviews = "profiles.edit.autoplayPreviews"

    // Avatar selector.
    const val profilesAvatarSelectorTitle = "profiles.avatarSelector.title"
    const val profilesAvatarSelectorActionButton = "profiles.avatarSelector.continue"
    const val profilesAvatarSelectorDoneButton = "profiles.avatarSelector.done"
    const val profilesAvatarSelectorError = "profiles.avatarSelector.error"

    // Age selector (a profile being created); "index" and "numberOfItems" are filled in by OPTION_INDEX.
    const val TITLE = "profiles.ageSelector.title"
    const val SUBTITLE = "profiles.ageSelector.subtitle"
    const val TEEN_TITLE = "profiles.ageSelector.teen.title"
    const val TEEN_SUBTITLE = "profiles.ageSelector.teen.subtitle"
    const val CONTINUE = "profiles.ageSelector.continue"
    const val YES = "profiles.ageSelector.yes"
    const val NO = "profiles.ageSelector.no"
    const val ADULT = "profiles.ageSelector.adult"
    const val TEEN = "profiles.ageSelector.teen"
    const val KID = "profiles.ageSelector.kid"
    const val OPTION_INDEX = "profiles.ageSelector.option.accessibility"

    // Data capture of a profile: year of birth, gender, zip code, and their buttons.
    const val profiles_data_capture_birth_title = "profiles.dataCapture.birth.title"
    const val profiles_data_capture_birth_subtitle = "profiles.dataCapture.birth.subtitle"
    const val profiles_data_capture_button_next = "profiles.dataCapture.next"
    const val profiles_data_capture_button_done = "profiles.dataCapture.done"
    const val profiles_data_capture_button_skip = "profiles.dataCapture.skip"
    const val dataCaptureNext = profiles_data_capture_button_next
    const val dataCaptureDone = profiles_data_capture_button_done
    const val dataCaptureSkip = profiles_data_capture_button_skip
    const val dataCaptureGenderTitle = "profiles.dataCapture.gender.title"
    const val dataCaptureGenderSubtitle = "profiles.dataCapture.gender.subtitle"
    const val profilesZipTitle = "profiles.dataCapture.zip.title"
    const val profilesZipSubtitle = "profiles.dataCapture.zip.subtitle"
    const val profilesZipDone = profiles_data_capture_button_done
    const val profilesZipSkip = profiles_data_capture_button_skip

    // The PIN view (set, change or remove a profile's PIN) and the PIN prompt.
    const val currentPinRowTitle = "profiles.pin.current"
    const val selectPinRowTitle = "profiles.pin.new"
    const val confirmPinRowTitle = "profiles.pin.confirm"
    const val primaryButtonText = "profiles.pin.save"
    const val primaryButtonAccessibility = "profiles.pin.save.accessibility"
    const val deletePrimaryButtonText = "profiles.pin.remove"
    const val deletePrimaryButtonAccessibility = "profiles.pin.remove.accessibility"
    const val secondaryButtonText = "profiles.pin.cancel"
    const val secondaryButtonAccessibility = "profiles.pin.cancel.accessibility"

    // User onboarding: intro ("name" filled in), content ("count" filled in) and loading.
    const val UserOnboardingIntroTitle = "userOnboarding.intro.title"
    const val UserOnboardingIntroSubtitle = "userOnboarding.intro.subtitle"
    const val UserOnboardingIntroSkip = "userOnboarding.intro.skip"
    const val UserOnboardingIntroContinue = "userOnboarding.intro.continue"
    const val ACTION_LABEL = "userOnboarding.content.action"
    const val BUTTON_LABEL = "userOnboarding.content.save"
    const val SELECTED_COUNT = "userOnboarding.content.selected"
    const val MAX_SELECTED_TITLE = "userOnboarding.content.maxSelected"
    const val BACK_CONTENT_DESCRIPTION = backButtonDescription
    const val userOnboardingLoadingMessage = "userOnboarding.loading.message"

    // Set up your profiles.
    const val profilesTitle = "profiles.setup.title"
    const val profilesSubtitle = "profiles.setup.subtitle"
    const val teenProfilesTitle = "profiles.setup.teen.title"
    const val teenProfilesSubtitle = "profiles.setup.teen.subtitle"
    const val accountButton = account_button
    const val accountButtonDescription = account_button_description
    const val accountLabel = "profiles.setup.account"
    const val yourProfilesChannels = "profiles.setup.channels"

    const val channelsHeaderLive = "channels.header.live"
    const val channelsHeaderDefault = "channels.header.default"
    const val channelsErrorMessage = "channels.error.message"
    const val noTitleFallback = "channels.noTitle"

    const val immersiveHeader = "immersive.header"
    const val immersiveDescription = "immersive.description"
    const val immersiveSignUp = "immersive.signUp"
    const val immersiveSignIn = "immersive.signIn"
    const val eyebrow = "immersive.eyebrow"
    const val eyebrowPlaceholder = "immersive.eyebrowPlaceholder"
    const val temporaryOffers = "immersive.temporaryOffers"
    const val description1 = "immersive.description1"
    const val description2 = "immersive.description2"
    const val portabilityDescription = "immersive.portability.description"
    const val primaryAction = "immersive.primaryAction"
    const val offerPrimaryAction = "immersive.offer.primaryAction"
    const val secondaryAction = "immersive.secondaryAction"
    const val offerTerms = "immersive.offer.terms"
    const val voucherTitle = "immersive.voucher.title"
    const val voucherDescription = "immersive.voucher.description"
    const val additionalInfo = "immersive.additionalInfo"
    const val immersiveUnavailable = "immersive.unavailable"
    const val immersiveRetry = "immersive.retry"

    const val myStuffEmptyTitle = "myStuff.empty.title"
    const val myStuffEmptyTitleContentDescription = "myStuff.empty.title.accessibility"
    const val myStuffEmptyPlaceholderTitle = "myStuff.empty.placeholderTitle"
    const val myStuffEmptyDescription = "myStuff.empty.description"
    const val myStuffEmptyDescriptionContentDescription = "myStuff.empty.description.accessibility"
    const val myStuffEmptyCta = "myStuff.empty.cta"
    // Details page (PDP).
    const val pdpWatchNow = "pdp.cta.watchNow"
    const val pdpAddToWatchlist = "pdp.cta.watchlist.add"
    const val pdpRemoveFromWatchlist = "pdp.cta.watchlist.remove"
    const val pdpDownload = "pdp.cta.download"
    const val pdpEpisodesTabTitle = "pdp.tab.episodes"
    const val pdpMoreLikeThisTabTitle = "pdp.tab.moreLikeThis"
    const val pdpExtrasTabTitle = "pdp.tab.extras"
    const val shareButtonAccessibilityAnnouncement = "pdp.share.accessibility"
    const val dialogOkButton = "button.ok"
}
