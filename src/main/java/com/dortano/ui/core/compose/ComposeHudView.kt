package com.dortano.ui.core.compose

/** A HUD drawn with Compose: its composition is disposed when the player lets it go. */
interface ComposeHudView {
    fun disposeComposition()
}
