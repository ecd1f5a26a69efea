package com.dortano.ui.core

import android.content.Context
import android.view.ContextThemeWrapper
import com.dortano.legacy.monolith.R

/** [context] in the theme of the app's view-based collection screens (Material components, dark). */
fun themedContext(context: Context): Context = ContextThemeWrapper(context, R.style.Theme_MaterialComponents_NoActionBar)
