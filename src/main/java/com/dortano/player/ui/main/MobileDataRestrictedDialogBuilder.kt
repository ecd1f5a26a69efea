package com.dortano.player.ui.main

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.fenrario.dortano.R
import javax.inject.Inject

/** What the mobile data dialog's buttons and its dismissal do. */
data class MobileDataRestrictedDialogCallbacks(
    val onPositiveCallback: () -> Unit,
    val onNegativeCallback: () -> Unit,
    val onDismissCallback: () -> Unit,
)

/** Builds the dialog that asks whether to play over mobile data. */
class MobileDataRestrictedDialogBuilder @Inject constructor() {
    fun build(context: Context, callbacks: MobileDataRestrictedDialogCallbacks): Dialog =
        AlertDialog.Builder(context)
            .setTitle(R.string.player_mobile_data_title)
            .setMessage(R.string.player_mobile_data_message)
            .setPositiveButton(R.string.player_mobile_data_accept) { _, _ -> callbacks.onPositiveCallback() }
            .setNegativeButton(R.string.player_mobile_data_cancel) { _, _ -> callbacks.onNegativeCallback() }
            .setOnCancelListener { callbacks.onDismissCallback() }
            .create()
}
