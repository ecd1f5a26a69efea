package com.dortano.ui.labels

/**
 * Localised texts by key.
 */
interface Labels {
    /**
     * The text of [key]; the key itself while no text for it is loaded.
     */
    fun text(key: String): String

    /**
     * The text of [key] with each placeholder named in [replacements] filled in: "{NAME}" or
     * "%{NAME}" in the text becomes the value given for NAME.
     */
    operator fun get(key: String, vararg replacements: Pair<String, String>): String =
        replacements.fold(text(key)) { text, (name, value) ->
            text.replace("%{$name}", value).replace("{$name}", value)
        }

    fun getString(key: String, vararg replacements: Pair<String, String>): String = get(key, *replacements)

    fun getLabel(key: String): String = text(key)

    fun label(key: String): String = getLabel(key)
}
