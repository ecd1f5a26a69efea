package com.dortano.ui.core

/** The screen a tile was picked on, as its actions report it: the home page, a collection ([Collection.id]) or elsewhere. */
sealed interface ItemPickerView {
    data object Default : ItemPickerView

    data object Home : ItemPickerView

    data class Collection(val id: String) : ItemPickerView
}
