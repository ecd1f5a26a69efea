/*
 * Reads and writes CtaSetListDto, whose single ctas key is handed to a Moshi list adapter built
 * for List<CtaSetDto>; any other key is skipped.
 */
package com.dortano.backend.browse.dto.tileoverlay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CtaSetListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CtaSetListDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ctas")

    /**
     * The parameterized type lets Moshi supply a collection adapter that decodes each element with
     * the CtaSetDto adapter.
     */
    private val listOfCtaSetDtoAdapter: JsonAdapter<List<CtaSetDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            CtaSetDto::class.java), emptySet(), "ctas")

    @Suppress("UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER")
    public override fun fromJson(reader: JsonReader): CtaSetListDto {
        return with(reader) {
            beginObject()
            var ctas: List<CtaSetDto>? = null
            while (hasNext()) {
                when (selectName(options)) {
                    // Unlike the other adapters here, no key is required, so a missing ctas key
                    // leaves the list null.
                    0 -> ctas = listOfCtaSetDtoAdapter.fromJson(this) as List<CtaSetDto>?
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            CtaSetListDto(
                ctas = ctas
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: CtaSetListDto?) {
        with(writer) {
            // Only the wrapper itself must be non-null; a null list is passed to the list adapter
            // unchanged.
            value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            beginObject()
            name("ctas")
            listOfCtaSetDtoAdapter.toJson(this, value_.ctas)
            endObject()
        }
    }

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CtaSetListDto").append(')') }
}
