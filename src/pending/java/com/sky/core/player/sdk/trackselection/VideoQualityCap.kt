package com.sky.core.player.sdk.trackselection

import android.os.Parcel
import android.os.Parcelable

import com.sky.core.player.sdk.util.HdcpLevel

import kotlinx.parcelize.Parcelize

/**
 * Configures the maximum allowed video quality for content playback.
 * This sealed class defines various ways to cap the video resolution or bitrate during playback.
 */
sealed class VideoQualityCap : Parcelable {

    /**
     * Parcelable implementation for no quality restrictions.
     * Use this when no specific quality limitations are needed.
     */
    @Parcelize
    data object None : VideoQualityCap()

    /**
     * Parcelable implementation for capping video quality based on a maximum resolution.
     *
     * @property widthPixels The maximum allowable width in pixels, or null to ignore
     * @property heightPixels The maximum allowable height in pixels
     */
    @Parcelize
    data class MaxResolutionCap(
        val widthPixels: Int? = null,
        val heightPixels: Int
    ) : VideoQualityCap()

    /**
     * Parcelable implementation for capping video quality based on maximum bitrate in bits per second.
     *
     * @property maxVariantBps The maximum allowable bitrate in bits per second
     */
    @Parcelize
    data class MaxBitrateCap(val maxVariantBps: Int) : VideoQualityCap()

    /**
     * Parcelable implementation for video quality cap based on DRM security requirements.
     *
     * @property drmSecurityLevel The required security level for DRM-protected content
     * @property minHdcpVersion The minimum HDCP version required, or null if not needed
     * @property videoQualityCap The video quality cap tied to these DRM requirements; must not itself be a DRM cap
     */
    @Parcelize
    data class DrmCapabilityVideoQualityCap(
        val drmSecurityLevel: DrmSecurityLevel,
        val minHdcpVersion: HdcpVersion? = null,
        val videoQualityCap: VideoQualityCap
    ) : VideoQualityCap() {

        /**
         * Rejects nesting, so a DRM cap always wraps a plain cap and never another DRM cap.
         * Construction throws IllegalArgumentException naming "videoQualityCap".
         */
        init {
            videoQualityCap.checkNotDrmCap("videoQualityCap")
        }

        /**
         * HDCP protection version levels for enhanced content security.
         */
        enum class HdcpVersion {
            /**
             * Declared in ascending version order, so comparing constants by ordinal follows
             * version order. Reordering would change those comparisons.
             */
            HDCP_V1,
            HDCP_V2,
            HDCP_V2_1,
            HDCP_V2_2,
            HDCP_V2_3;

            companion object {
                /**
                 * The when covers every HdcpLevel with no else branch, so adding a level forces a
                 * decision here. Levels without a version return null.
                 */
                fun fromLevel(level: HdcpLevel): HdcpVersion? = when (level) {
                    HdcpLevel.HDCP_V1 -> HDCP_V1
                    HdcpLevel.HDCP_V2 -> HDCP_V2
                    HdcpLevel.HDCP_V2_1 -> HDCP_V2_1
                    HdcpLevel.HDCP_V2_2 -> HDCP_V2_2
                    HdcpLevel.HDCP_V2_3 -> HDCP_V2_3
                    HdcpLevel.HDCP_LEVEL_UNKNOWN,
                    HdcpLevel.HDCP_NONE,
                    HdcpLevel.HDCP_NO_DIGITAL_OUTPUT -> null
                }
            }
        }

        /**
         * DRM security levels for content protection.
         */
        enum class DrmSecurityLevel {
            Software,
            Hardware;

            companion object {
                /**
                 * Exact, case-sensitive match: "L1" gives Hardware, "L2" and "L3" both give
                 * Software, and any other string, including "l1" or "", gives null.
                 */
                fun fromHwValue(hwValue: String): DrmSecurityLevel? = when(hwValue) {
                    "L1" -> Hardware
                    "L3", "L2" -> Software
                    else -> null
                }
            }
        }
    }

    /**
     * widthPixels is left null, so only height is capped, at 72.
     */
    companion object {
        /**
         * Default video quality cap implementation.
         * Provides a maximum resolution cap of 72 pixels in height by default.
         */
        val defaultCap = MaxResolutionCap(heightPixels = 72)

        /**
         * Validates that a video quality cap is not a Drm-specific implementation.
         *
         * The receiver is the VideoQualityCap instance to check.
         * @param errMsgCapName The name of the parameter, for error message purposes
         */
        fun VideoQualityCap.checkNotDrmCap(errMsgCapName: String) {
            // A plain type check: MaxResolutionCap, MaxBitrateCap and None all pass.
            if (this is DrmCapabilityVideoQualityCap) {
                throw IllegalArgumentException("$errMsgCapName cannot be a DrmCapabilityVideoQualityCap!")
            }
        }
    }
}
