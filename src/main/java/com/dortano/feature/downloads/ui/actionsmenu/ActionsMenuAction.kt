package com.dortano.feature.downloads.ui.actionsmenu

import downloadsmenu.ActionsMenuUiModel

/** Whether a screen shows a download's actions menu: each state carries one. */
sealed interface ActionsMenuAction {
    /** The actions menu [menu] is shown. */
    data class ActionsMenuShow(val menu: ActionsMenuUiModel) : ActionsMenuAction

    /** No actions menu is shown. */
    data object ActionsMenuHide : ActionsMenuAction
}
