/*
 * Maps the JSON object behind SignUpOptions.SignupEntity.Properties to the model and back. The
 * object has five recognised keys. "target" and "type" are required strings. "label", "validation"
 * and "category" are optional, each delegated to the adapter Moshi resolves for its type. fromJson
 * collects values in any key order and overwrites on duplicate keys. It checks the required fields
 * only after endObject. toJson always emits all five names in a fixed order.
 */
package com.dortano.client.feature.authentication.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SignUpOptions_SignupEntity_PropertiesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SignUpOptions.SignupEntity.Properties>() {
    /**
     * The position in this list is the index selectName returns and the when below matches. For
     * example, "label" is 2 and "category" is 4, so reordering the list means renumbering the
     * branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("target", "type", "label", "validation", "category")

    /**
     * One adapter serves both "target" and "type", since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target")

    private val labelAdapter: JsonAdapter<SignUpOptions.SignupEntity.Properties.Label> =
        moshi.adapter(SignUpOptions.SignupEntity.Properties.Label::class.java, emptySet(), "label")

    private val validationsAdapter: JsonAdapter<List<SignUpOptions.SignupEntity.Properties.Validation>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SignUpOptions.SignupEntity.Properties.Validation::class.java), emptySet(), "validation")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "category")

    override fun toString(): String =
        "GeneratedJsonAdapter(SignUpOptions.SignupEntity.Properties)"

    override fun fromJson(reader: JsonReader): SignUpOptions.SignupEntity.Properties {
        var target: String? = null
        var type: String? = null
        var label: SignUpOptions.SignupEntity.Properties.Label? = null
        var validation: List<SignUpOptions.SignupEntity.Properties.Validation>? = null
        var category: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "target" or "type" throws here at once, instead of
                // being treated as absent.
                0 -> target = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("target", "target", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                // Unlike the two strings, a JSON null here is kept and leaves label null without
                // an error; the same holds for validation and category.
                2 -> label = labelAdapter.fromJson(reader)

                3 -> validation = validationsAdapter.fromJson(reader)
                4 -> category = listOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in argument order. If both "target" and "type" are
        // missing, the error names "target".
        return SignUpOptions.SignupEntity.Properties(
            target = target ?: throw MoshiUtil.missingProperty("target", "target", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            label = label,
            validation = validation,
            category = category
        )
    }

    /**
     * Optional fields are written even when null, so the output always carries all five names in
     * the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: SignUpOptions.SignupEntity.Properties?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target")
        stringAdapter.toJson(writer, value.target)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("validation")
        validationsAdapter.toJson(writer, value.validation)
        writer.name("category")
        listOfStringAdapter.toJson(writer, value.category)
        writer.endObject()
    }
}
