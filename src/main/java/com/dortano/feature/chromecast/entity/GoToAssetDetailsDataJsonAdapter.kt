/*
 * Converts GoToAssetDetailsData to and from JSON objects with Moshi. fromJson matches each key
 * against options, reads its value with the Int or String adapter, and clears that key's bit in an
 * int mask. The mask then picks between the plain constructor and a defaults constructor found by
 * reflection and cached in constructorRef. toJson writes all ten keys with the same two adapters.
 * The order of names in options, the when branch numbers and the mask bits must stay aligned.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("EXPERIMENTAL_API_USAGE")
class GoToAssetDetailsDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GoToAssetDetailsData>() {

    /**
     * selectName returns a key's position in this list, so 0 is index and 9 is linkInfoNodeId; any
     * key not listed yields -1.
     */
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val options: JsonReader.Options = JsonReader.Options.of(
        "index",
        "assetType",
        "providerVariantId",
        "contentId",
        "providerSeriesId",
        "serviceKey",
        "endpoint",
        "title",
        "nodeId",
        "linkInfoNodeId",
    )

    /**
     * The third argument only names the field in Moshi's error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "index",
        )

    /**
     * One String adapter serves all nine String properties, even though it carries the assetType
     * label for errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "assetType",
        )

    /**
     * Caches the defaults constructor after its first lookup; Volatile lets other threads see it,
     * and a race at worst repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GoToAssetDetailsData>? = null

    /**
     * The capacity 42 is exactly the length of GeneratedJsonAdapter(GoToAssetDetailsData).
     */
    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("GoToAssetDetailsData").append(')')
        }

    override fun fromJson(reader: JsonReader): GoToAssetDetailsData {
        var index: Int? = null
        var assetType: String? = null
        var providerVariantId: String? = null
        var contentId: String? = null
        var providerSeriesId: String? = null
        var serviceKey: String? = null
        var endpoint: String? = null
        var title: String? = null
        var nodeId: String? = null
        var linkInfoNodeId: String? = null

        // Starts with every bit set; bit n stands for option n and is cleared once that key is
        // read, even if its value is JSON null.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested or not, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, the later value overwrites the earlier one, and clearing
                    // an already cleared bit changes nothing.
                    index = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    assetType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    providerVariantId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    contentId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    providerSeriesId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    serviceKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    endpoint = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    nodeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    linkInfoNodeId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
            }
        }

        reader.endObject()

        // -0x400 has only the low ten bits clear, so it means all ten keys appeared. Example: JSON
        // with only title leaves mask = -1 and 0x80.inv() = -129, so the else branch runs.
        return if (mask == -0x400) {
            // All parameters with defaults are set, invoke the constructor directly
            GoToAssetDetailsData(
                index = index,
                assetType = assetType,
                providerVariantId = providerVariantId,
                contentId = contentId,
                providerSeriesId = providerSeriesId,
                serviceKey = serviceKey,
                endpoint = endpoint,
                title = title,
                nodeId = nodeId,
                linkInfoNodeId = linkInfoNodeId,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<GoToAssetDetailsData> =
                this.constructorRef
                    ?: (
                        GoToAssetDetailsData::class.java.getDeclaredConstructor(
                            Int::class.javaObjectType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                            .also {
                                // The constructor is stored only after getDeclaredConstructor
                                // succeeds, so a failed lookup throws and is tried again on the
                                // next call.
                                this.constructorRef = it
                            }
                        )

            // The defaults constructor uses the declared default for each parameter whose mask bit
            // is still set, and the trailing null fills the marker parameter. Every default here
            // is null, so both branches build equal objects for the same input.
            val result = localConstructor.newInstance(
                index,
                assetType,
                providerVariantId,
                contentId,
                providerSeriesId,
                serviceKey,
                endpoint,
                title,
                nodeId,
                linkInfoNodeId,
                mask,
                null,
            )

            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: GoToAssetDetailsData?) {
        // Null is thrown on rather than written as JSON null; wrapping the adapter with nullSafe
        // handles null before this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All ten names are written on every call; whether null properties come out as JSON null
        // or are left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("index")
        nullableIntAdapter.toJson(writer, value_.index)
        writer.name("assetType")
        nullableStringAdapter.toJson(writer, value_.assetType)
        writer.name("providerVariantId")
        nullableStringAdapter.toJson(writer, value_.providerVariantId)
        writer.name("contentId")
        nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("providerSeriesId")
        nullableStringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("serviceKey")
        nullableStringAdapter.toJson(writer, value_.serviceKey)
        writer.name("endpoint")
        nullableStringAdapter.toJson(writer, value_.endpoint)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("nodeId")
        nullableStringAdapter.toJson(writer, value_.nodeId)
        writer.name("linkInfoNodeId")
        nullableStringAdapter.toJson(writer, value_.linkInfoNodeId)
        writer.endObject()
    }
}
