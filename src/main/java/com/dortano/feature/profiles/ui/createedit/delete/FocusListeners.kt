package com.dortano.feature.profiles.ui.createedit.delete

import android.view.View

/** Calls [listener] each time this view gains focus. */
fun View.setOnFocusedListener(listener: () -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> if (hasFocus) listener() }
}
