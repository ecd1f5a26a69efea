package com.sky.core.player.sdk.addon.mediaTailor.analytics.models

import com.sky.core.player.addon.common.metadata.Extension as SkyExtension
import com.sky.core.player.sdk.addon.freewheel.parser.linear.ExtensionParser
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Extension from MediaTailor
 *
 * @property type The type of the extension, possible values are [FREEWHEEL_TYPE], [AD_VERIFICATIONS_TYPE]
 * @property content The XML content of the extension
 */
@Serializable
internal data class Extension(
    val content: String,
    val type: String? = null,
) {
    // Parsed form of the content; null when the type is not supported or parsing fails
    @Transient
    val parsedExtension: SkyExtension? =
        // Parsing runs at every construction, including deserialization, because the transient
        // field is never read from input.
        try {
            // A null or unlisted type skips parsing.
            if (VALID_TYPES.contains(type))
                ExtensionParser().parseFromXmlWithNoExtensionTag("<Creative type=\"$type\">$content</Creative>")
            else null
        } catch (e: Exception) {
            // Any parse failure yields null instead of failing construction.
            null
        }

    companion object {
        private const val FREEWHEEL_TYPE = "FreeWheel"
        private const val AD_VERIFICATIONS_TYPE = "AdVerifications"
        private val VALID_TYPES = listOf(FREEWHEEL_TYPE, AD_VERIFICATIONS_TYPE)
    }

}
