package com.dortano.feature.browse.ui.screens.browse

import com.dortano.feature.browse.model.BrowseRail

/**
 * The browse screen: the menu's pages ([picker]) and the rails of the page picked. [failed] is set
 * when the menu or the page could not be loaded.
 */
data class BrowseState(
    val picker: PickerState = PickerState(),
    val rails: List<BrowseRail> = emptyList(),
    val loading: Boolean = true,
    val failed: Boolean = false,
) {
    data class PickerState(val items: List<String> = emptyList(), val selectedIndex: Int = 0, val title: String? = null)
}
