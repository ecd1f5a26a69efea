package com.selnelix.models

/** What the button of an error or alert dialog does when pressed. */
enum class DialogAction {
    /** Close the dialog and finish the screen behind it. */
    ACTION_FINISH_OK,
}
