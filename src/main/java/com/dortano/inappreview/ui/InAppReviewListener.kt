package com.dortano.inappreview.ui

/**
 * Told when the app is ready for use, the moment at which an in-app review may be asked for.
 */
interface InAppReviewListener {
    fun onAppReady()
}
