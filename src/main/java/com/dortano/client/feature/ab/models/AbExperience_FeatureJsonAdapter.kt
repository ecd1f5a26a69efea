/*
 * Converts AbExperience.Feature, which pairs a required string "name" with a required boolean
 * "enabled". Reading accepts the keys in any order, skips all others and constructs the Feature
 * once the object closes. Writing emits both keys in a fixed order.
 */
package com.dortano.client.feature.ab.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class AbExperience_FeatureJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AbExperience.Feature>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "enabled")

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * The primitive boolean type is requested here. fromJson still stores the result in a nullable
     * local, so that a missing key can be told apart from false.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "enabled",
    )
    override fun toString() = "GeneratedJsonAdapter(AbExperience.Feature)"

    /**
     * Example: {"name":"x","enabled":true,"extra":1} reads name, reads enabled, skips "extra" with
     * its value and returns Feature("x", true). {"name":"x"} instead throws missingProperty for
     * enabled after the object closes. An explicit null for either key throws unexpectedNull at
     * once.
     */
    override fun fromJson(reader: JsonReader): AbExperience.Feature? {
        var name: String? = null
        // Null here means "not seen yet", which keeps a missing key distinct from a false value.
        var enabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw MoshiUtil.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw MoshiUtil.unexpectedNull("enabled", "enabled", reader)
                    }
                }
            }
        }
        reader.endObject()
        return AbExperience.Feature(
            name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            enabled ?: throw MoshiUtil.missingProperty("enabled", "enabled", reader),
        )
    }

    /**
     * A null Feature throws instead of being written as JSON null; callers that need null output
     * use nullSafe(). Both keys are always written, name first.
     */
    override fun toJson(writer: JsonWriter, value_: AbExperience.Feature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }
}
