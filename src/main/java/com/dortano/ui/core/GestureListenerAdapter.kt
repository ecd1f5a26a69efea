package com.dortano.ui.core

import android.view.GestureDetector

/** A gesture listener that answers every gesture with "not handled"; subclasses override what they handle. */
open class GestureListenerAdapter : GestureDetector.SimpleOnGestureListener()
