/*
 * A serializable resolution cap that becomes a ResolutionConstraint with the same width and
 * height. The no-argument constructor gives height 72 and no width.
 */
package app.listener

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.sky.core.player.sdk.trackselection.VideoQualityCap.MaxResolutionCap")
internal data class MaxResolutionCap(val widthPixels: Int? = null, val heightPixels: Int) : QualityCap() {
    constructor() : this(null, 72)

    override fun toConstraint(): QualityConstraint? = ResolutionConstraint(widthPixels, heightPixels)
}
