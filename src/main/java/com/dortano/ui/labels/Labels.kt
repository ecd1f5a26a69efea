package com.dortano.ui.labels

/**
 * Localised texts by key.
 */
interface Labels {
    /**
     * The text of [key]; the key itself while no text for it is loaded.
     */
    fun text(key: String): String

    fun get(key: String): String = text(key)
}
