/*
 * Moshi data classes with generated adapters decode a nested configuration tree. The tree holds
 * territory and locale fields, Chromecast feature flags, sender device and session details, and
 * A/B testing identifiers. Every property has a default, so JSON that leaves out a key still
 * decodes, and missing objects become fresh default instances.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generated adapters, an absent key takes the constructor default. An explicit JSON null for
 * a non-null property such as territory or chromecast makes decoding fail instead of using the
 * default.
 */
@JsonClass(generateAdapter = true)
data class ChromecastConfigsModel(
	@Json(name = "territory")
	val territory: String = "",
	@Json(name = "activeTerritory")
	val activeTerritory: String? = null,
	@Json(name = "country")
	val country: String? = null,
	@Json(name = "language")
	val language: String? = null,
	@Json(name = "chromecast")
	val chromecast: Chromecast = Chromecast(),
	@Json(name = "sender")
	val sender: Sender = Sender(),
	@Json(name = "abTesting")
	val abTesting: AbTesting = AbTesting()
) {

	/**
	 * The feature flags sit inside one features object, so decoding {"chromecast":{}} gives every
	 * flag its default.
	 */
	@JsonClass(generateAdapter = true)
	data class Chromecast(
		@Json(name = "features")
		val features: ChromecastFeatures = ChromecastFeatures()
	) {

		/**
		 * Every flag defaults to false except senderSupportsModernLoadRequest, which defaults to
		 * true. For example, {"stillWatching":true} decodes with stillWatching and
		 * senderSupportsModernLoadRequest true and the rest false. nflConsent here is separate
		 * from the nflConsent inside PlayerStateRefactor.
		 */
		@JsonClass(generateAdapter = true)
		data class ChromecastFeatures(
			@Json(name = "pvr")
			val pvr: PVR = PVR(),
			@Json(name = "enableLinearPVRControls")
			val enableLinearPVRControls: Boolean = false,
			@Json(name = "nflConsent")
			val nflConsent: Boolean = false,
			@Json(name = "liveBingeRail")
			val liveBingeRail: Boolean = false,
			@Json(name = "sleDisplayStartTime")
			val sleDisplayStartTime: Boolean = false,
			@Json(name = "immersiveIdle")
			val immersiveIdle: Boolean = false,
			@Json(name = "stillWatching")
			val stillWatching: Boolean = false,
			@Json(name = "stillWatchingTime")
			val stillWatchingTime: Boolean = false,
			@Json(name = "playerStateRefactor")
			val playerStateRefactor: PlayerStateRefactor = PlayerStateRefactor(),
			@Json(name = "senderSupportsModernLoadRequest")
			val senderSupportsModernLoadRequest: Boolean = true,
			@Json(name = "showLabelKeys")
			val showLabelKeys: Boolean = false,
			@Json(name = "dataStreamingSetting")
			val dataStreamingSetting: Boolean = false
		) {
			/**
			 * Holds one flag under the key sle, which is false when absent.
			 */
			@JsonClass(generateAdapter = true)
			data class PVR(
				@Json(name = "sle")
				val sle: Boolean = false
			)

			/**
			 * Groups eight independent flags under one JSON object, and each is false when its key
			 * is missing.
			 */
			@JsonClass(generateAdapter = true)
			data class PlayerStateRefactor(
				@Json(name = "binge")
				val binge: Boolean = false,
				@Json(name = "watchFromStart")
				val watchFromStart: Boolean = false,
				@Json(name = "progress")
				val progress: Boolean = false,
				@Json(name = "livePvr")
				val livePvr: Boolean = false,
				@Json(name = "nflConsent")
				val nflConsent: Boolean = false,
				@Json(name = "skipIntroRecap")
				val skipIntroRecap: Boolean = false,
				@Json(name = "bingeRail")
				val bingeRail: Boolean = false,
				@Json(name = "ads")
				val ads: Boolean = false
			)
		}
	}

	/**
	 * A missing sender block gives a timezoneOffsetMin of 0 and no tracking consent.
	 */
	@JsonClass(generateAdapter = true)
	data class Sender(
		@Json(name = "deviceAdvertisingId")
		val deviceAdvertisingId: String? = null,
		@Json(name = "deviceAdvertisingIdType")
		val deviceAdvertisingIdType: String? = null,
		@Json(name = "deviceAdvertisingTrackingConsent")
		val deviceAdvertisingTrackingConsent: Boolean = false,
		@Json(name = "timezoneOffsetMin")
		val timezoneOffsetMin: Long = 0,
		@Json(name = "user")
		val user: ChromecastUser = ChromecastUser(),
		@Json(name = "version")
		val version: String? = null,
		@Json(name = "sessionUserInfo")
		val sessionUserInfo: SessionUserInfo = SessionUserInfo()
	) {

		/**
		 * The three segment lists stay null rather than empty when absent, so readers must tell a
		 * missing list from an empty one.
		 */
		@JsonClass(generateAdapter = true)
		data class SessionUserInfo(
			@Json(name = "ids")
			val ids: ObfuscatedIds? = null,
			@Json(name = "accountSegments")
			val accountSegments: List<String>? = null,
			@Json(name = "contentSegments")
			val contentSegments: List<String>? = null,
			@Json(name = "personaSegments")
			val personaSegments: List<String>? = null
		) {

			/**
			 * Each provider entry is optional. The property trackingId reads the all-lowercase key
			 * trackingid, so a payload spelled trackingId leaves it null.
			 */
			@JsonClass(generateAdapter = true)
			data class ObfuscatedIds(
				@Json(name = "conviva")
				val conviva: IdentifierPair? = null,
				@Json(name = "freewheel")
				val freewheel: IdentifierPair? = null,
				@Json(name = "yospace")
				val yospace: IdentifierPair? = null,
				@Json(name = "trackingid")
				val trackingId: IdentifierPair? = null
			)
		}
	}

	/**
	 * Both identifiers stay null when the abTesting object or its keys are missing.
	 */
	@JsonClass(generateAdapter = true)
	data class AbTesting(
		@Json(name = "serviceProfileId")
		val serviceProfileId: String? = null,
		@Json(name = "mvtOptimizely")
		val mvtOptimizely: String? = null
	)
}
