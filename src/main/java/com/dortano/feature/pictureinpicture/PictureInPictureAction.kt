package com.dortano.feature.pictureinpicture

/** A button of the picture-in-picture window; [action] is the intent action its click sends. */
enum class PictureInPictureAction(val action: String) {
    Play("com.fenrario.dortano.pictureinpicture.PLAY"),
    Pause("com.fenrario.dortano.pictureinpicture.PAUSE"),
    ;

    companion object {
        fun fromAction(action: String): PictureInPictureAction? = entries.firstOrNull { it.action == action }
    }
}
