package com.dortano.ui.core.util.clickHelper

import javax.inject.Inject

/**
 * Lets one click action run at a time: a click while an earlier action has not yet called its
 * finished callback is dropped.
 */
class SingleClickHelper @Inject constructor() {

    private var isBusy = false

    operator fun invoke(action: (onActionFinished: () -> Unit) -> Unit) {
        if (isBusy) return
        isBusy = true
        action { isBusy = false }
    }

    fun onSingleClick(action: (onActionFinished: () -> Unit) -> Unit) = invoke(action)

    fun handleClick(action: (onActionFinished: () -> Unit) -> Unit) = invoke(action)

    fun singleClick(action: (onActionFinished: () -> Unit) -> Unit) = invoke(action)
}
