package com.dortano.ui.core.extensions

import android.app.AlertDialog
import android.content.Context

/** Shows a dialog over this context's screen, with an OK button: [onShow] runs when it shows, [onDismiss] when it goes. */
fun Context.showDialog(onShow: () -> Unit, onDismiss: () -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setPositiveButton(android.R.string.ok, null)
        .setOnDismissListener { onDismiss() }
        .create()
        .apply {
            setOnShowListener { onShow() }
            show()
        }

/** A message's [text] followed by the [action] offered with it, if any. */
@Suppress("UnusedReceiverParameter")
fun Context.resolveText(text: String, action: String?): String = listOfNotNull(text, action).joinToString(" ")
