/*
 * Holds a tune-in badge's message texts, value and display template, with a check on the formatted
 * message and a lookup from constant name to template.
 */
package com.selnelix.domain.node.entity.common

import android.os.Parcelable
import com.dortano.core.common.extensions.ImageUrlUtils
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
public data class BadgingTuneInBadging(
    public val message: String?,
    public val formattedMessage: String? = null,
    public val `value`: String?,
    public val template: TuneInTemplate?,
) : Parcelable, Serializable {
    public fun hasFormattedMessage(): Boolean = ImageUrlUtils.hasText(formattedMessage)

    @JsonClass(generateAdapter = false)
    public enum class TuneInTemplate {
        DEFAULT,
        EXCLUSIVE;

        public companion object {
            /**
             * Compares exact, case-sensitive names in declaration order. An unknown name returns
             * null instead of throwing as valueOf does.
             */
            public fun fromName(`value`: String): TuneInTemplate? {
                for (enum in TuneInTemplate.entries) {
                    if (enum.name == `value`) {
                        return enum
                    }
                }
                return null
            }
        }
    }
}
