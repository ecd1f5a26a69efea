package com.dortano.feature.browse.ui.screens.browse

/**
 * What the user does on the browse screen.
 */
sealed class BrowseEvent {
    data class PickerItemSelected(val index: Int) : BrowseEvent()
    object Retry : BrowseEvent()
}
