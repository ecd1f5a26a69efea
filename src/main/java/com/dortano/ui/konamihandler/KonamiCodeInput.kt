package com.dortano.ui.konamihandler

/**
 * One input of a Konami code: a swipe in one direction made with [pointers] fingers.
 */
sealed class KonamiCodeInput {
    abstract val pointers: Int

    sealed class Key : KonamiCodeInput() {
        data class Up(override val pointers: Int) : Key()
        data class Down(override val pointers: Int) : Key()
        data class Left(override val pointers: Int) : Key()
        data class Right(override val pointers: Int) : Key()
    }
}
