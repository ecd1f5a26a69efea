/*
 * Reads and writes CtaSetDto as a JSON object through Moshi, mapping the keys selected, code and
 * parentBehaviour by their index in an option table. selected and parentBehaviour accept a missing
 * key or null, while code must be present and non-null; unknown keys are skipped. Writing emits
 * the three keys in that fixed order.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class CtaSetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CtaSetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("selected", "code",
        "parentBehaviour")

    /**
     * The boxed Boolean type lets a null be held; selected and parentBehaviour share this adapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    @Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader): CtaSetDto {
        return with(reader) {
            beginObject()
            var selected: Boolean? = null
            var code: String? = null
            var parentBehaviour: Boolean? = null
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> selected = booleanAdapter.fromJson(this) as Boolean?
                    1 -> code = stringAdapter.fromJson(this) ?: throw
                            MoshiUtil.unexpectedNull("code", "code", this)
                    2 -> parentBehaviour = booleanAdapter.fromJson(this) as Boolean?
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // A missing code key throws when the object is built; the two flags stay null if they
            // were never read.
            CtaSetDto(
                selected = selected,
                code = code ?: throw
                        MoshiUtil.missingProperty("code", "code", this),
                parentBehaviour = parentBehaviour
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CtaSetDto?) {
        with(writer) {
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("selected")
            booleanAdapter.toJson(this, value_.selected)
            name("code")
            stringAdapter.toJson(this, value_.code)
            name("parentBehaviour")
            booleanAdapter.toJson(this, value_.parentBehaviour)
            endObject()
        }
    }

    /**
     * 31 equals the length of "GeneratedJsonAdapter(CtaSetDto)": 21 + 9 + 1.
     */
    override fun toString(): String = buildString(31) {
            append("GeneratedJsonAdapter(").append("CtaSetDto").append(')') }
}
