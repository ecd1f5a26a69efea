package com.dortano.feature.profiles.ui.edit

import com.dortano.feature.profiles.ui.model.AvatarModel
import sectionadapter.SectionItem

/**
 * The edit-profile screen: the persona's [avatar] (null until it is loaded), the sections' [items]
 * and the [title]; [isLoading] while a request to the backend is under way and the screen may show it.
 */
data class ProfilesEditProfileSectionState(
    val avatar: AvatarModel?,
    val isLoading: Boolean,
    val items: List<SectionItem>,
    val title: String,
)

/** What the edit-profile screen does once. */
sealed class ProfilesEditProfileEvents {
    data object HideKeyboard : ProfilesEditProfileEvents()

    /** Opens the address [value]. */
    data class Initializer(val value: String) : ProfilesEditProfileEvents()

    /** Tells the user [second], a message of the kind [first]. */
    data class ShowMessage(val first: String, val second: String) : ProfilesEditProfileEvents()

    /** Shows [second] (if any) and, with [first], leaves the edit. */
    data class ShowDialog(val first: Boolean, val second: String?) : ProfilesEditProfileEvents()

    /** Chooses another avatar for the persona [first] named [second], from [third]; [fourth] is the current one. */
    data class OpenPicker(
        val first: String,
        val second: String,
        val third: List<AvatarModel>,
        val fourth: String?,
    ) : ProfilesEditProfileEvents()

    data class ScrollToPosition(val value: Int) : ProfilesEditProfileEvents()

    data class ScrollRecyclerToPosition(val value: Int) : ProfilesEditProfileEvents()

    /** Shows [value] and leaves the edit. */
    data class ShowAlert(val value: String) : ProfilesEditProfileEvents()

    /** Changes the data capture of the persona [profileId] in its [step]. */
    data class OpenDataCapture(val profileId: String, val step: DataCaptureStep) : ProfilesEditProfileEvents()

    enum class DataCaptureStep { BirthYear, Gender, ZipCode }
}
