package com.dortano.ui.arch

/**
 * Moves a screen on to one of its navigation targets [T].
 */
interface Navigator<T> {
    suspend fun navigate(target: T)
}
