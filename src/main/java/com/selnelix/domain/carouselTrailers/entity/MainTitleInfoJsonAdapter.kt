/*
 * Converts MainTitleInfo to and from JSON objects with Moshi, one field at a time through per-type
 * delegate adapters. fromJson reads keys in any order, tracks in a bit mask which defaulted
 * parameters (accessRight and upcoming) were present, and then either calls the normal constructor
 * or the reflective defaults constructor. Required fields coppaApplies and uuid throw when
 * missing, and explicit nulls for accessRight, coppaApplies, upcoming or uuid throw as well.
 * toJson writes all twelve fields in a fixed order.
 */
package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MainTitleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainTitleInfo>() {
    /**
     * The list positions are the indexes selectName returns, 0 to 11, matching the branches in
     * fromJson; reordering the names without the branches would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessRight",
        "channelName",
        "contentId",
        "coppaApplies",
        "endpoint",
        "genres",
        "providerSeriesId",
        "providerVariantId",
        "title",
        "upcoming",
        "uuid",
        "type")
    /**
     * Each delegate adapter is looked up from moshi once when this adapter is built; the last
     * argument names the property for error reporting.
     */
    private val accessRightAdapter: JsonAdapter<AssetAccessRight> =
        moshi.adapter<AssetAccessRight>(AssetAccessRight::class.java, emptySet(),
            "accessRight")
    /**
     * Shared by the eight nullable string fields: channelName, contentId, endpoint, genres,
     * providerSeriesId, providerVariantId, title and type.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "channelName")
    /**
     * Shared by coppaApplies and upcoming; fromJson rejects nulls from it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "coppaApplies")
    /**
     * Used only for uuid, whose nulls fromJson turns into an unexpectedNull error.
     */
    private val uuidAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "uuid")

    /**
     * Caches the reflective defaults constructor after its first lookup; two threads racing here
     * only repeat the lookup and store equal values.
     */
    @Volatile
    private var constructorRef: Constructor<MainTitleInfo>? = null

    /**
     * The capacity 35 is exactly the length of GeneratedJsonAdapter(MainTitleInfo).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("MainTitleInfo").append(')')
    }

    /**
     * Reads one JSON object, keeping the last value when a key repeats and ignoring keys not in
     * options.
     */
    override fun fromJson(reader: JsonReader): MainTitleInfo {
        var accessRight: AssetAccessRight? = null
        var channelName: String? = null
        var contentId: String? = null
        var coppaApplies: Boolean? = null
        var endpoint: String? = null
        var genres: String? = null
        var providerSeriesId: String? = null
        var providerVariantId: String? = null
        var title: String? = null
        // Starts at false, the constructor default, so the later upcoming as Boolean cast cannot
        // fail even when the key is absent.
        var upcoming: Boolean? = false
        var uuid: String? = null
        var type: String? = null
        // All 32 bits start set; reading a parameter that has a default clears its bit (bit 0
        // accessRight, bit 9 upcoming), and a bit still set tells the defaults constructor to use
        // the default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the unknown key and its whole value, nested arrays or objects
                    // included.
                    reader.skipValue()
                }
                0 -> {
                    val _v = accessRightAdapter.fromJson(reader)
                    if (_v == null) {
                        // accessRight may be missing, which leaves the FULL default, but an
                        // explicit JSON null is an error.
                        throw MoshiUtil.unexpectedNull("accessRight", "accessRight", reader)
                    }
                    accessRight = _v
                    // Clears bit 0, e.g. -1 becomes 0xfffffffe.
                    mask = mask and 1.inv()
                }
                // A missing key and an explicit null both leave these string fields null.
                1 -> channelName = stringAdapter.fromJson(reader)
                2 -> contentId = stringAdapter.fromJson(reader)
                3 -> {
                    val _v = booleanAdapter.fromJson(reader)
                    if (_v == null) {
                        throw MoshiUtil.unexpectedNull("coppaApplies", "coppaApplies", reader)
                    }
                    // coppaApplies has no default, so it touches no mask bit; its absence is
                    // caught when the object is built.
                    coppaApplies = _v
                }
                4 -> endpoint = stringAdapter.fromJson(reader)
                5 -> genres = stringAdapter.fromJson(reader)
                6 -> providerSeriesId = stringAdapter.fromJson(reader)
                7 -> providerVariantId = stringAdapter.fromJson(reader)
                8 -> title = stringAdapter.fromJson(reader)
                9 -> {
                    val _v = booleanAdapter.fromJson(reader)
                    if (_v == null) {
                        throw MoshiUtil.unexpectedNull("upcoming", "upcoming", reader)
                    }
                    upcoming = _v
                    // 0x200 is bit 9, the position of upcoming in the constructor.
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    val _v = uuidAdapter.fromJson(reader)
                    if (_v == null) {
                        throw MoshiUtil.unexpectedNull("uuid", "uuid", reader)
                    }
                    uuid = _v
                }
                11 -> type = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Equals 0xfffffdfe only when bits 0 and 9 are both cleared, meaning both accessRight and
        // upcoming were read. With only accessRight present, mask is 0xfffffffe, so the defaults
        // path runs and upcoming takes its default.
        if (mask == 0xfffffdfe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return MainTitleInfo(
                accessRight = accessRight as AssetAccessRight,
                channelName = channelName,
                contentId = contentId,
                coppaApplies = coppaApplies ?: throw
                MoshiUtil.missingProperty("coppaApplies", "coppaApplies", reader),
                endpoint = endpoint,
                genres = genres,
                providerSeriesId = providerSeriesId,
                providerVariantId = providerVariantId,
                title = title,
                upcoming = upcoming as Boolean,
                uuid = uuid ?: throw MoshiUtil.missingProperty("uuid", "uuid", reader),
                type = type
            )
        } else {
            // The defaults constructor takes the twelve parameters, then an Int mask and a marker
            // argument; the parameter types must match the constructor exactly or the lookup
            // fails.
            @Suppress("DEPRECATION")
            // Look up the synthetic defaults constructor once and cache it
            val localConstructor: Constructor<MainTitleInfo> = this.constructorRef ?: MainTitleInfo::class.java.getDeclaredConstructor(AssetAccessRight::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // A missing accessRight is passed as null, which is allowed because bit 0 is still set
            // and the constructor then uses FULL; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                accessRight,
                channelName,
                contentId,
                coppaApplies ?: throw MoshiUtil.missingProperty("coppaApplies", "coppaApplies", reader),
                endpoint,
                genres,
                providerSeriesId,
                providerVariantId,
                title,
                upcoming,
                uuid ?: throw MoshiUtil.missingProperty("uuid", "uuid", reader),
                type,
                mask,
                null
            )
        }
    }

    /**
     * Writes every field under the same names that fromJson reads; whether null strings appear in
     * the output is left to the writer's own null handling.
     */
    override fun toJson(writer: JsonWriter, value: MainTitleInfo?) {
        if (value == null) {
            // This adapter does not accept null; wrapping it with nullSafe makes a null value
            // write as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessRight")
        accessRightAdapter.toJson(writer, value.accessRight)
        writer.name("channelName")
        stringAdapter.toJson(writer, value.channelName)
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("coppaApplies")
        booleanAdapter.toJson(writer, value.coppaApplies)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("genres")
        stringAdapter.toJson(writer, value.genres)
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value.providerSeriesId)
        writer.name("providerVariantId")
        stringAdapter.toJson(writer, value.providerVariantId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("upcoming")
        booleanAdapter.toJson(writer, value.upcoming)
        writer.name("uuid")
        uuidAdapter.toJson(writer, value.uuid)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
