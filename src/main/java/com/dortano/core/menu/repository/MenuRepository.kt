package com.dortano.core.menu.repository

import com.dortano.core.menu.models.Menu
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The menu of the last bootstrap loaded; null until one is loaded.
 */
@Singleton
class MenuRepository @Inject constructor() {

    private val _menu = MutableStateFlow<Menu?>(null)
    val menu: StateFlow<Menu?> = _menu

    fun update(menu: Menu) {
        _menu.value = menu
    }
}
