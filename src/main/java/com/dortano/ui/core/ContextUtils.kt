package com.dortano.ui.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Helpers on the contexts that views are given. */
object ContextUtils {

    /**
     * The Activity behind a view's context (views may get a ContextWrapper, e.g. a themed or Hilt
     * wrapper), so its theme and resources are read; the context itself when no Activity is behind it.
     */
    @JvmStatic
    fun unwrapContext(context: Context): Context {
        var current: Context = context
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext ?: return context
        }
        return if (current is Activity) current else context
    }

    /** The context whose theme a view's colours resolve against: the Activity behind it. */
    @JvmStatic
    fun getThemedContext(context: Context): Context = unwrapContext(context)
}
