/*
 * A resolution constraint with a required height and an optional width.
 */
package app.listener

import kotlinx.serialization.Serializable

@Serializable
data class ResolutionConstraint(
    val widthPixels: Int? = null, val heightPixels: Int
) : QualityConstraint()
