/*
 * Converts CmsImageMasterAttributesDto to and from JSON over fourteen properties. Reading matches
 * each key through the options table and hands the value to one of five delegates resolved from
 * Moshi at construction. Writing emits the fourteen keys in table order through those delegates.
 * Unlike the Instant-based sibling adapters, the three date properties here are LocalDateTime
 * values read through a LocalDateTimeYoda-qualified adapter, so they carry no zone or offset.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.LocalDateTimeYoda
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDateTime

class CmsImageMasterAttributesDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CmsImageMasterAttributesDto>() {

    /**
     * The key "alttext" is lower case although the property is altText, and both reads and writes
     * use this spelling. Index positions here, for example "width" at 13, must match the branches
     * in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "alttext",
            "archived",
            "checksum",
            "childNodeTypes",
            "createdDate",
            "expirationDate",
            "filename",
            "height",
            "language",
            "modifiedDate",
            "title",
            "type",
            "url",
            "width",
        )

    /**
     * Shared by seven string properties: altText, checksum, filename, language, title, type and
     * url.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "altText")

    /**
     * Boxed Boolean delegate; archived is its only user.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "archived")

    /**
     * Declared with nullable String elements, unlike the List<String> typing of childNodeTypes in
     * BannerAttributesDtoJsonAdapter, although both resolve the same List-of-String type from
     * Moshi.
     */
    private val childNodeTypesAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "childNodeTypes",
        )

    /**
     * Shared by createdDate, expirationDate and modifiedDate. The LocalDateTimeYoda qualifier
     * makes Moshi pick the adapter registered for it rather than a plain LocalDateTime adapter.
     */
    private val localDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(
            LocalDateTime::class.java,
            setOf(LocalDateTimeYoda()),
            "createdDate",
        )

    /**
     * Boxed Integer delegate used for both height and width, so either stays null when its key is
     * absent.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "height")

    /**
     * A missing key leaves its property null, a repeated key keeps the last value read, and keys
     * may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): CmsImageMasterAttributesDto {
        var altText: String? = null
        var archived: Boolean? = null
        var checksum: String? = null
        var childNodeTypes: List<String?>? = null
        var createdDate: LocalDateTime? = null
        var expirationDate: LocalDateTime? = null
        var filename: String? = null
        var height: Int? = null
        var language: String? = null
        var modifiedDate: LocalDateTime? = null
        var title: String? = null
        var type: String? = null
        var url: String? = null
        var width: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> altText = stringAdapter.fromJson(reader)
                1 -> archived = booleanAdapter.fromJson(reader)
                2 -> checksum = stringAdapter.fromJson(reader)
                3 -> childNodeTypes = childNodeTypesAdapter.fromJson(reader)
                4 -> createdDate = localDateTimeAdapter.fromJson(reader)
                5 -> expirationDate = localDateTimeAdapter.fromJson(reader)
                6 -> filename = stringAdapter.fromJson(reader)
                7 -> height = integerAdapter.fromJson(reader)
                8 -> language = stringAdapter.fromJson(reader)
                9 -> modifiedDate = localDateTimeAdapter.fromJson(reader)
                10 -> title = stringAdapter.fromJson(reader)
                11 -> type = stringAdapter.fromJson(reader)
                12 -> url = stringAdapter.fromJson(reader)
                13 -> width = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unmatched keys are skipped name first, then value, so new fields in the
                    // payload do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CmsImageMasterAttributesDto(
            altText = altText,
            archived = archived,
            checksum = checksum,
            childNodeTypes = childNodeTypes,
            createdDate = createdDate,
            expirationDate = expirationDate,
            filename = filename,
            height = height,
            language = language,
            modifiedDate = modifiedDate,
            title = title,
            type = type,
            url = url,
            width = width,
        )
    }

    /**
     * Writes all fourteen keys in options order, each through the delegate that reads it, so
     * fromJson reads the output back through the same delegates.
     */
    override fun toJson(writer: JsonWriter, value_: CmsImageMasterAttributesDto?) {
        // A null DTO throws here; callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("alttext")
        stringAdapter.toJson(writer, value_.altText)
        writer.name("archived")
        booleanAdapter.toJson(writer, value_.archived)
        writer.name("checksum")
        stringAdapter.toJson(writer, value_.checksum)
        writer.name("childNodeTypes")
        childNodeTypesAdapter.toJson(writer, value_.childNodeTypes)
        writer.name("createdDate")
        localDateTimeAdapter.toJson(writer, value_.createdDate)
        writer.name("expirationDate")
        localDateTimeAdapter.toJson(writer, value_.expirationDate)
        writer.name("filename")
        stringAdapter.toJson(writer, value_.filename)
        writer.name("height")
        integerAdapter.toJson(writer, value_.height)
        writer.name("language")
        stringAdapter.toJson(writer, value_.language)
        writer.name("modifiedDate")
        localDateTimeAdapter.toJson(writer, value_.modifiedDate)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        integerAdapter.toJson(writer, value_.width)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact result length: 21 for the prefix, 27 for "CmsImageMasterAttributesDto"
        // and 1 for the closing parenthesis.
        val builder = StringBuilder(49)
        builder.append("GeneratedJsonAdapter(").append("CmsImageMasterAttributesDto").append(')')
        return builder.toString()
    }
}
