/*
 * Lists the asset access levels as serializable constants, each paired with the string it stands
 * for in data.
 */
package com.selnelix.domain.common

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = false)
@Keep
enum class AssetAccessRight(val value: String) : Serializable {
    FULL("FULL"), MIXED("MIXED"), NONE("NONE"), Unknown("")
}
