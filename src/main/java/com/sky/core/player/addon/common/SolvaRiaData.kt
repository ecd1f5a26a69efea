/*
 * Classifies a stream URL by the path markers it carries and the length of its live window,
 * rewrites it to another window length, and builds a short label for it. fromURL picks a subclass
 * from the playback type and the URL path. Each subclass keeps the URL together with its codec,
 * colour space and infinite-DVR flag. convertTo swaps the current window marker in the URL for the
 * target's marker. toString combines a base name with a window suffix, then appendColorSpace adds
 * codec and colour space when the codec is H265.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.ColorSpace
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.VideoCodec
import io.ktor.http.Url

sealed class SolvaRiaData {

	companion object {

		/**
		 * The surrounding slashes mean these markers match only a whole path segment, so "/2m/"
		 * does not match inside a longer segment name.
		 */
		private const val I_STREAM_PLANET_FULL_EVENT = "/event/"
		private const val I_STREAM_PLANET_2M = "/2m/"
		private const val I_STREAM_PLANET_2H = "/2h/"

		/**
		 * HARMONIC_V1 is a prefix of HARMONIC_V2, so any path containing "-4s-v2" also contains
		 * "-4s".
		 */
		private const val HARMONIC_V1 = "-4s"
		private const val HARMONIC_V2 = "-4s-v2"
		private const val HARMONIC_V2_ENCODER_START = "master."
		private const val HARMONIC_V2_2M = "master_2min."
		private const val HARMONIC_V2_2H = "master_2hr."
		private const val HARMONIC_V2_4H = "master_4hr."

		/**
		 * These suffixes are shared by the Harmonic and IStreamPlanet labels and are replaced by
		 * INFINITE_DVR_SUFFIX when the window is infinite.
		 */
		protected const val SUFFIX_TWO_MINUTE = "2M"
		protected const val SUFFIX_TWO_HOUR = "2H"
		protected const val SUFFIX_FOUR_HOUR = "4H"
		private const val INFINITE_DVR_SUFFIX = "EVENT_CLIENT_DIFF"

		protected const val UNKNOWN = "UNKNOWN"

		/**
		 * VOD-like playback types always give EncodingCom without reading the URL. Live types are
		 * matched in order: first the IStreamPlanet segments, then HARMONIC_V2, then HARMONIC_V1.
		 * HARMONIC_V2 must be checked before HARMONIC_V1, because a v2 path also contains "-4s"
		 * and would otherwise be rewritten as v1. A path that matches none of these gives Unknown.
		 */
		fun fromURL(url: String, playbackType: CommonPlaybackType, vcodec: VideoCodec = VideoCodec.Unknown, colorSpace: ColorSpace = ColorSpace.Unknown, isInfiniteDvrWindow: Boolean = false): SolvaRiaData {
			return when (playbackType) {
				CommonPlaybackType.Vod,
				CommonPlaybackType.VodStb,
				CommonPlaybackType.Preview,
				CommonPlaybackType.Download,
				CommonPlaybackType.Clip -> EncodingCom(url, vcodec, colorSpace, isInfiniteDvrWindow)

				CommonPlaybackType.FullEventReplay,
				CommonPlaybackType.SingleLiveEvent,
				CommonPlaybackType.Linear,
				CommonPlaybackType.LiveStb -> {
					// encodedPath holds only the path, so markers that appear in the host or the
					// query string are not matched.
					val urlPath = Url(url).encodedPath

					when {
						urlPath.contains(I_STREAM_PLANET_2M) -> IStreamPlanet(url, WindowDuration.TwoMinutes, vcodec, colorSpace, isInfiniteDvrWindow)
						urlPath.contains(I_STREAM_PLANET_2H) -> IStreamPlanet(url, WindowDuration.TwoHours, vcodec, colorSpace, isInfiniteDvrWindow)
						urlPath.contains(I_STREAM_PLANET_FULL_EVENT) -> IStreamPlanet(url, WindowDuration.FullEvent, vcodec, colorSpace, isInfiniteDvrWindow)

						urlPath.contains(HARMONIC_V2) -> harmonicv2FromUrl(urlPath, url, vcodec, colorSpace, isInfiniteDvrWindow)

						// The whole URL is upgraded to the v2 layout with a two-minute window. For
						// example, ".../ch-4s/master.m3u8" becomes
						// ".../ch-4s-v2/master_2min.m3u8".
						urlPath.contains(HARMONIC_V1) -> Harmonic(
							url
								.replace(HARMONIC_V1, HARMONIC_V2)
								.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2M),
							WindowDuration.TwoMinutes,
							vcodec,
							colorSpace,
							isInfiniteDvrWindow
						)

						else -> Unknown(url, vcodec, colorSpace, isInfiniteDvrWindow)
					}
				}
			}
		}

		/**
		 * Picks the window from the v2 master file name. A path carrying none of the four names
		 * gives Unknown.
		 */
		private fun harmonicv2FromUrl(
			urlPath: String,
			url: String,
			vcodec: VideoCodec,
			colorSpace: ColorSpace,
			isInfiniteDvrWindow: Boolean
		): SolvaRiaData {
			return when {
				urlPath.contains(HARMONIC_V2_2M) -> Harmonic(url, WindowDuration.TwoMinutes, vcodec, colorSpace, isInfiniteDvrWindow)
				urlPath.contains(HARMONIC_V2_2H) -> Harmonic(url, WindowDuration.TwoHours, vcodec, colorSpace, isInfiniteDvrWindow)
				urlPath.contains(HARMONIC_V2_4H) -> Harmonic(url, WindowDuration.FourHours, vcodec, colorSpace, isInfiniteDvrWindow)
				urlPath.contains(HARMONIC_V2_ENCODER_START) -> Harmonic(url, WindowDuration.FullEvent, vcodec, colorSpace, isInfiniteDvrWindow)
				else -> Unknown(url, vcodec, colorSpace, isInfiniteDvrWindow)
			}
		}
	}

	abstract val url: String
	abstract val windowDuration: WindowDuration
	abstract val vcodec: VideoCodec
	abstract val colorSpace: ColorSpace

	abstract val isInfiniteDvrWindow: Boolean
	/**
	 * Used by the labels in place of the window suffix, so an infinite window shows
	 * "EVENT_CLIENT_DIFF" whatever its duration.
	 */
	fun infiniteDvrSuffix(): String? = if (isInfiniteDvrWindow) INFINITE_DVR_SUFFIX else null

	/**
	 * Set to true by Harmonic and IStreamPlanet and to false by EncodingCom and Unknown.
	 */
	abstract val isModified: Boolean

	/**
	 * Returns a URL string for the target window. Subclasses that cannot convert return url
	 * unchanged.
	 */
	abstract fun convertTo(convertToDuration: WindowDuration): String

	data class Harmonic(
		override val url: String,
		override val windowDuration: WindowDuration,
		override val vcodec: VideoCodec,
		override val colorSpace: ColorSpace,
		override val isInfiniteDvrWindow: Boolean
	) : SolvaRiaData() {
		companion object {
			private const val BASE_VALUE = "HARMONIC"
			private const val SUFFIX_EVENT = "ENCODER START"
		}

		override val isModified: Boolean = true

		/**
		 * Replaces the marker of the current window with the marker of the target window, in every
		 * place it occurs in the URL. For example, a TwoHours URL ".../master_2hr.m3u8" converted
		 * to FourHours becomes ".../master_4hr.m3u8". If either window is Unknown, or the URL
		 * lacks the marker, url is returned as it is.
		 */
		override fun convertTo(convertToDuration: WindowDuration): String {
			return when (windowDuration) {
				WindowDuration.FullEvent -> {
					when (convertToDuration) {
						WindowDuration.FullEvent -> url
						WindowDuration.TwoMinutes -> url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2M)
						WindowDuration.TwoHours -> url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_2H)
						WindowDuration.FourHours -> url.replace(HARMONIC_V2_ENCODER_START, HARMONIC_V2_4H)
						else -> url
					}
				}
				WindowDuration.TwoMinutes -> when (convertToDuration) {
					WindowDuration.FullEvent -> url.replace(HARMONIC_V2_2M, HARMONIC_V2_ENCODER_START)
					WindowDuration.TwoMinutes -> url
					WindowDuration.TwoHours -> url.replace(HARMONIC_V2_2M, HARMONIC_V2_2H)
					WindowDuration.FourHours -> url.replace(HARMONIC_V2_2M, HARMONIC_V2_4H)
					else -> url
				}
				WindowDuration.TwoHours -> when (convertToDuration) {
					WindowDuration.FullEvent -> url.replace(HARMONIC_V2_2H, HARMONIC_V2_ENCODER_START)
					WindowDuration.TwoMinutes -> url.replace(HARMONIC_V2_2H, HARMONIC_V2_2M)
					WindowDuration.TwoHours -> url
					WindowDuration.FourHours -> url.replace(HARMONIC_V2_2H, HARMONIC_V2_4H)
					else -> url
				}
				WindowDuration.FourHours -> when (convertToDuration) {
					WindowDuration.FullEvent -> url.replace(HARMONIC_V2_4H, HARMONIC_V2_ENCODER_START)
					WindowDuration.TwoMinutes -> url.replace(HARMONIC_V2_4H, HARMONIC_V2_2M)
					WindowDuration.TwoHours -> url.replace(HARMONIC_V2_4H, HARMONIC_V2_2H)
					WindowDuration.FourHours -> url
					else -> url
				}
				else -> url
			}
		}

		override fun toString(): String {
			return when (windowDuration) {
				// For example, TwoHours with H265 and HDR10 gives "HARMONIC 2H HEVC_HDR10", or
				// "HARMONIC EVENT_CLIENT_DIFF HEVC_HDR10" when the window is infinite.
				WindowDuration.TwoMinutes -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_TWO_MINUTE}"
				WindowDuration.TwoHours -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_TWO_HOUR}"
				WindowDuration.FourHours -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_FOUR_HOUR}"
				WindowDuration.FullEvent -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_EVENT}"
				else -> UNKNOWN
			}.appendColorSpace()
		}
	}

	data class EncodingCom(
		override val url: String,
		override val vcodec: VideoCodec,
		override val colorSpace: ColorSpace,
		override val isInfiniteDvrWindow: Boolean
	) : SolvaRiaData() {
		companion object {
			private const val BASE_VALUE = "ENCODING.COM"
		}
		/**
		 * The window is fixed at FullEvent whatever the URL holds, and convertTo ignores its
		 * target.
		 */
		override val windowDuration: WindowDuration = WindowDuration.FullEvent

		override val isModified: Boolean = false

		override fun convertTo(convertToDuration: WindowDuration): String {
			return url
		}

		override fun toString(): String {
			return BASE_VALUE.appendColorSpace()
		}
	}

	data class IStreamPlanet(
		override val url: String,
		override val windowDuration: WindowDuration,
		override val vcodec: VideoCodec,
		override val colorSpace: ColorSpace,
		override val isInfiniteDvrWindow: Boolean
	) : SolvaRiaData() {
		companion object {
			private const val BASE_VALUE = "ISTREAMPLANET"
			private const val SUFFIX_EVENT = "EVENT"
		}

		override val isModified: Boolean = true

		/**
		 * There is no four-hour path segment here. From FullEvent, a FourHours target returns url
		 * unchanged. From TwoMinutes, it maps to "/2h/". From TwoHours, it returns url. A
		 * FourHours or Unknown current window always returns url.
		 */
		override fun convertTo(convertToDuration: WindowDuration): String {
			return when (windowDuration) {
				WindowDuration.FullEvent -> {
					when (convertToDuration) {
						WindowDuration.FullEvent -> url
						WindowDuration.TwoMinutes -> url.replace(I_STREAM_PLANET_FULL_EVENT, I_STREAM_PLANET_2M)
						WindowDuration.TwoHours -> url.replace(I_STREAM_PLANET_FULL_EVENT, I_STREAM_PLANET_2H)
						else -> url
					}
				}
				WindowDuration.TwoMinutes -> {
					when (convertToDuration) {
						WindowDuration.FullEvent -> url.replace(I_STREAM_PLANET_2M, I_STREAM_PLANET_FULL_EVENT)
						WindowDuration.TwoMinutes -> url
						WindowDuration.TwoHours, WindowDuration.FourHours -> url.replace(I_STREAM_PLANET_2M, I_STREAM_PLANET_2H)
						else -> url
					}
				}
				WindowDuration.TwoHours -> {
					when (convertToDuration) {
						WindowDuration.FullEvent -> url.replace(I_STREAM_PLANET_2H, I_STREAM_PLANET_FULL_EVENT)
						WindowDuration.TwoHours -> url
						WindowDuration.TwoMinutes -> url.replace(I_STREAM_PLANET_2H, I_STREAM_PLANET_2M)
						else -> url
					}
				}
				else -> url
			}
		}

		override fun toString(): String {
			return when (windowDuration) {
				WindowDuration.TwoMinutes -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_TWO_MINUTE}"
				WindowDuration.TwoHours -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_TWO_HOUR}"
				WindowDuration.FourHours -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_FOUR_HOUR}"
				// A full event reads "ISTREAMPLANET EVENT", plus the codec text when the codec is
				// H265.
				WindowDuration.FullEvent -> "$BASE_VALUE ${infiniteDvrSuffix() ?: SUFFIX_EVENT}"
				else -> UNKNOWN
			}.appendColorSpace()
		}
	}

	data class Unknown(
		override val url: String,
		override val vcodec: VideoCodec,
		override val colorSpace: ColorSpace,
		override val isInfiniteDvrWindow: Boolean
	) : SolvaRiaData() {

		/**
		 * Fixed at Unknown, so convertTo and the labels never change this URL.
		 */
		override val windowDuration: WindowDuration = WindowDuration.Unknown

		override val isModified: Boolean = false

		override fun convertTo(convertToDuration: WindowDuration): String {
			return url
		}

		override fun toString(): String {
			return UNKNOWN.appendColorSpace()
		}
	}

	/**
	 * fromURL produces FourHours only for Harmonic URLs containing "master_4hr.", and produces
	 * Unknown only through the Unknown subclass.
	 */
	enum class WindowDuration {
		TwoMinutes, TwoHours, FourHours, FullEvent, Unknown;
	}

	/**
	 * Returns null for every codec except H265, so colour space is reported only with HEVC. For
	 * example, H265 with DolbyVision gives "HEVC_DOLBYVISION", and H265 with any unlisted colour
	 * space gives "HEVC_UNKNOWN".
	 */
	private fun codecAndColorSpaceToString(): String? {
		val colorSpaceString = when (colorSpace) {
			ColorSpace.HDR10 -> "HDR10"
			ColorSpace.HDR10Plus -> "HDR10+"
			ColorSpace.DolbyVision -> "DOLBYVISION"
			ColorSpace.SDR -> "SDR"
			else -> "UNKNOWN"
		}

		return when (vcodec) {
			VideoCodec.H265 -> "HEVC_$colorSpaceString"
			else -> null
		}
	}
	/**
	 * Declared as a member, so it reads the codec and colour space of the enclosing instance
	 * rather than anything in the receiver string. A null result leaves the string unchanged. For
	 * example, "ENCODING.COM" with H265 and SDR becomes "ENCODING.COM HEVC_SDR".
	 */
	fun String.appendColorSpace(): String {
		return this + codecAndColorSpaceToString()?.let { " $it" }.orEmpty()
	}
}
