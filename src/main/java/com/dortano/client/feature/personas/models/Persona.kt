/*
 * Describes a persona as decoded from JSON by Moshi, with the nested types its fields use: capture
 * data, a set of per-service ID strings, a persona type and a list of segments. Nullable fields
 * may be absent or null in the payload, while the others must be present.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Persona(
	@Json(name = "id") val id: String,
	@Json(name = "displayName") val displayName: String,
	@Json(name = "type") val type: PersonaType,
	@Json(name = "segments") val segments: List<Segment>,
	@Json(name = "avatar") val avatar: Avatar?,
	@Json(name = "accessibility") val accessibility: Accessibility?,
	@Json(name = "isAccountHolder") val isAccountHolder: Boolean,
	@Json(name = "obfuscatedIds") val obfuscatedIds: ObfuscatedId?,
	@Json(name = "isFailover") val isFailover: Boolean,
	@Json(name = "dataCapture") val dataCapture: DataCapture?
) {

	@JsonClass(generateAdapter = true)
	data class DataCapture(
		@Json(name = "gender") val gender: String?,
		@Json(name = "birthyear") val birthYear: String?,
		@Json(name = "zipcode") val zipCode: String?
	)

	@JsonClass(generateAdapter = true)
	data class ObfuscatedId(
		@Json(name = "freewheel") val freewheel: String?,
		@Json(name = "ad_profiler") val adProfiler: String?,
		@Json(name = "ad_smart") val adSmart: String?,
		@Json(name = "adobe_analytics") val adobeAnalytics: String?,
		@Json(name = "braze") val braze: String?,
		@Json(name = "conviva") val conviva: String?,
		@Json(name = "mparticle") val mParticle: String?
	)

	@JsonClass(generateAdapter = false)
	enum class PersonaType {
		Adult,

		Kid,

		Teen,
	}

	/**
	 * Each constant carries its own string in value, which only fromValue compares against; being
	 * internal, it is visible only within this module.
	 */
	@JsonClass(generateAdapter = false)
	enum class Segment(internal val value: String) {
		Default("DEFAULT"),

		Standard("STANDARD"),

		Teen("TEEN"),

		Kids("KIDS");

		/**
		 * The match is exact and case-sensitive, so fromValue("KIDS") gives Kids while
		 * fromValue("kids") gives Default.
		 */
		companion object {
			// Falls back to Default when no segment has the given value.
			fun fromValue(value: String): Segment =
				values().find { it.value == value } ?: Default
		}
	}
}
