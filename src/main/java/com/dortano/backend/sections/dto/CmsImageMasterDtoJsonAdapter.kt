/*
 * Converts CmsImageMasterDto to and from a JSON object with Moshi. fromJson reads the keys one at
 * a time and finds each in the options table. The matching branch hands the value to one of five
 * delegate adapters, and the DTO is built once the object is closed. The delegates are fetched
 * once from the Moshi instance passed in and shared between fields of the same type, so the
 * adapter keeps no state between calls. toJson writes the same thirteen keys in a fixed order, so
 * a value that is read and then written keeps the lowercase alttext key.
 */
package com.dortano.backend.sections.dto

import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.LocalDate

internal class CmsImageMasterDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CmsImageMasterDto>() {
    /**
     * The position of each name in this list is the number selectName returns, so the order must
     * match the when branches in fromJson. For example, the key "height" yields 7 and reaches the
     * height branch. Inserting or reordering a name without renumbering the branches puts values
     * into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "alttext",
        "checksum",
        "createdDate",
        "expirationDate",
        "filename",
        "height",
        "language",
        "modifiedDate",
        "title",
        "url",
        "width",
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(), "type")

    /**
     * All seven optional string fields share this adapter. The last argument is only a label for
     * Moshi; the keys actually read come from options alone, so "altText" here does not change the
     * "alttext" key.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "altText")

    private val nullableLocalDateAdapter: JsonAdapter<LocalDate?> = moshi.adapter(LocalDate::class.java, emptySet(), "createdDate")

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts a JSON null, rather than
     * the primitive int one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    @Suppress("ReturnCount", "CyclomaticComplexMethod", "NestedBlockDepth", "LongMethod")
    override fun fromJson(reader: JsonReader): CmsImageMasterDto {
        var id: String? = null
        var type: ContentType? = null
        var altText: String? = null
        var checksum: String? = null
        var createdDate: LocalDate? = null
        var expirationDate: LocalDate? = null
        var filename: String? = null
        var height: Int? = null
        var language: String? = null
        var modifiedDate: LocalDate? = null
        var title: String? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice in the input, it is read again and the later value replaces
            // the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id fails here with unexpectedNull. An absent id is caught
                    // only after the loop, with missingProperty.
                    id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "id",
                        "id",
                        reader,
                    )
                }

                1 -> {
                    type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                }

                // A JSON null and an absent key both leave an optional field null, so the DTO
                // cannot tell the two cases apart.
                2 -> altText = nullableStringAdapter.fromJson(reader)

                3 -> checksum = nullableStringAdapter.fromJson(reader)

                4 -> createdDate = nullableLocalDateAdapter.fromJson(reader)

                5 -> expirationDate = nullableLocalDateAdapter.fromJson(reader)

                6 -> filename = nullableStringAdapter.fromJson(reader)

                7 -> height = nullableIntAdapter.fromJson(reader)

                8 -> language = nullableStringAdapter.fromJson(reader)

                9 -> modifiedDate = nullableLocalDateAdapter.fromJson(reader)

                10 -> title = nullableStringAdapter.fromJson(reader)

                11 -> url = nullableStringAdapter.fromJson(reader)

                12 -> width = nullableIntAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CmsImageMasterDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            altText = altText,
            checksum = checksum,
            createdDate = createdDate,
            expirationDate = expirationDate,
            filename = filename,
            height = height,
            language = language,
            modifiedDate = modifiedDate,
            title = title,
            url = url,
            width = width,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CmsImageMasterDto?,
    ) {
        // This method refuses a null DTO; a nullSafe wrapper must deal with null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null optional fields are still passed to their adapters. Whether a null name/value pair
        // then appears in the output depends on the writer's serializeNulls setting.
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("alttext")
        nullableStringAdapter.toJson(writer, value_.altText)
        writer.name("checksum")
        nullableStringAdapter.toJson(writer, value_.checksum)
        writer.name("createdDate")
        nullableLocalDateAdapter.toJson(writer, value_.createdDate)
        writer.name("expirationDate")
        nullableLocalDateAdapter.toJson(writer, value_.expirationDate)
        writer.name("filename")
        nullableStringAdapter.toJson(writer, value_.filename)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("modifiedDate")
        nullableLocalDateAdapter.toJson(writer, value_.modifiedDate)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 characters for "GeneratedJsonAdapter(", 17 for
     * "CmsImageMasterDto" and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CmsImageMasterDto").append(')')
    }
}
