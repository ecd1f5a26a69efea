package com.dortano.ui.core

/**
 * Where on the screen a bound tile sits; the episode tiles keep the one they were bound with.
 */
class ScreenLocation
