/*
 * Reads and writes ChannelLinearResultDto with Moshi, with one delegate adapter per field.
 * fromJson collects type, meta and serviceKey into local variables and skips names it does not
 * know. It rejects an explicit null for type or serviceKey while reading, and after the object
 * closes it rejects a type or serviceKey that was never seen. meta may be missing and then stays
 * null. toJson writes the three names in declaration order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.internal.Util as MoshiUtil

class ChannelLinearResultDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelLinearResultDto>() {

    /**
     * The index of each name here is the branch number used in fromJson, so "serviceKey" is 2.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "type",
            "meta",
            "serviceKey",
        )

    private val typeAdapter = moshi.adapter<ContentType>(
        ContentType::class.java,
        emptySet(),
        "type",
    )

    /**
     * No presence check follows for meta, so a missing "meta" name leaves it null in the result.
     */
    private val metaAdapter = moshi.adapter<MetaDto>(
        MetaDto::class.java,
        emptySet(),
        "meta",
    )

    private val serviceKeyAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "serviceKey",
    )

    override fun fromJson(reader: JsonReader): ChannelLinearResultDto {
        reader.beginObject()

        var type: ContentType? = null
        var meta: MetaDto? = null
        var serviceKey: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null type fails immediately with unexpectedNull, before the rest of
                // the object is read.
                0 -> type = typeAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )

                1 -> meta = metaAdapter.fromJson(reader)
                2 -> serviceKey = serviceKeyAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "serviceKey",
                        "serviceKey",
                        reader,
                    )

                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // type is checked before serviceKey, so an object lacking both reports type as the missing
        // property.
        if (type == null) {
            throw MoshiUtil.missingProperty("type", "type", reader)
        }

        if (serviceKey == null) {
            throw MoshiUtil.missingProperty(
                "serviceKey",
                "serviceKey",
                reader,
            )
        }

        // Named arguments make the order here independent of the constructor's parameter order.
        return ChannelLinearResultDto(
            meta = meta,
            serviceKey = serviceKey,
            type = type,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChannelLinearResultDto?) {
        if (value_ == null) {
            // Null input is rejected; wrap the adapter with nullSafe() to write a JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.name("serviceKey")
        serviceKeyAdapter.toJson(writer, value_.serviceKey)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact length: 21 characters for the prefix, 22 for the type name and
     * 1 for ")".
     */
    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(")
                .append("ChannelLinearResultDto")
            append(')')
        }
}
