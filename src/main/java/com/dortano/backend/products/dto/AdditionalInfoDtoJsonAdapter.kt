/*
 * Maps AdditionalInfoDto, which has four required booleans, to and from JSON. fromJson rejects a
 * JSON null for any of the four keys as soon as it reads it. After the object closes, it rejects
 * any key that never appeared, so a DTO is built only when all four were given as true or false.
 * Unknown keys are skipped, and toJson writes the four flags in a fixed order.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class AdditionalInfoDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalInfoDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hasOffer", "subscribed",
      "hasUpgradablePlans", "hasLapsingPlans")

    /**
     * For Boolean, javaPrimitiveType is the primitive boolean class on the JVM, so Moshi is asked
     * for the primitive adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType
      ?: Boolean::class.java,
      emptySet(), "hasOffer")

    public override fun fromJson(reader: JsonReader): AdditionalInfoDto? {
        // A null left in these locals after the loop means the key was absent, and the constructor
        // call turns that into a missing-property error.
        var hasOffer: Boolean? = null
        var subscribed: Boolean? = null
        var hasUpgradablePlans: Boolean? = null
        var hasLapsingPlans: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null fails here with unexpectedNull. For example,
                    // {"hasOffer": null} fails on this line, while {} reaches the constructor and
                    // fails there with hasOffer reported as missing.
                    hasOffer = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasOffer",
                    "hasOffer", reader)
                }
                1 -> {
                    subscribed = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subscribed",
                    "subscribed", reader)
                }
                2 -> {
                    hasUpgradablePlans = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasUpgradablePlans",
                    "hasUpgradablePlans", reader)
                }
                3 -> {
                    hasLapsingPlans = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasLapsingPlans",
                    "hasLapsingPlans", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in declaration order, so when several keys are absent the
        // error names the first missing one in the order hasOffer, subscribed, hasUpgradablePlans,
        // hasLapsingPlans.
        return AdditionalInfoDto(
            hasOffer = hasOffer ?: throw MoshiUtil.missingProperty("hasOffer", "hasOffer", reader),
            subscribed = subscribed ?: throw MoshiUtil.missingProperty("subscribed", "subscribed", reader),
            hasUpgradablePlans = hasUpgradablePlans ?: throw MoshiUtil.missingProperty(
                    "hasUpgradablePlans", "hasUpgradablePlans", reader),
            hasLapsingPlans = hasLapsingPlans ?: throw MoshiUtil.missingProperty("hasLapsingPlans",
                    "hasLapsingPlans", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AdditionalInfoDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hasOffer")
        booleanAdapter.toJson(writer, value_.hasOffer)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value_.subscribed)
        writer.name("hasUpgradablePlans")
        booleanAdapter.toJson(writer, value_.hasUpgradablePlans)
        writer.name("hasLapsingPlans")
        booleanAdapter.toJson(writer, value_.hasLapsingPlans)
        writer.endObject()
    }

    public override fun toString(): String = buildString(capacity = 39) {
            append("GeneratedJsonAdapter(").append("AdditionalInfoDto").append(')') }
}
