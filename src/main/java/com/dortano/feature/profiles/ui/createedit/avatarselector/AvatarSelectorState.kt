package com.dortano.feature.profiles.ui.createedit.avatarselector

import com.dortano.feature.profiles.ui.model.AvatarModel

/**
 * The avatar selector: the avatars to choose from ([items]), the one chosen
 * ([selectedAvatarPosition]) and the one the carousel shows when nothing else was focused
 * ([defaultPosition]); the avatars' titles are hidden when [isTitleHidden]; [shouldClose] once the
 * choice is saved.
 */
data class AvatarSelectorState(
    val items: List<AvatarModel>,
    val selectedAvatarPosition: Int,
    val defaultPosition: Int,
    val isTitleHidden: Boolean,
    val shouldClose: Boolean,
    val buttonType: ButtonType,
) {
    /** The action button: goes on with the chosen avatar (a new profile), saves it (Done), or is hidden. */
    sealed class ButtonType {
        data object Labeled : ButtonType()

        data object Done : ButtonType()

        data object Hidden : ButtonType()
    }
}

/** What the avatar selector does once. */
sealed class AvatarSelectorEvent {
    data object ShowPrimaryDialog : AvatarSelectorEvent()

    data object ShowSecondaryDialog : AvatarSelectorEvent()

    data class ShowAvatarDialog(val avatar: AvatarModel) : AvatarSelectorEvent()

    /** Tells the user the avatar could not be saved. */
    data object ShowToast : AvatarSelectorEvent()
}
