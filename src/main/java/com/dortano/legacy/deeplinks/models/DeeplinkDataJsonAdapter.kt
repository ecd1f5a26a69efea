/*
 * Converts DeeplinkData to and from JSON with Moshi. fromJson matches each name against one
 * Options table and passes the value to a delegate adapter for its type. It also records in a bit
 * mask which properties that have defaults were present. It then calls the primary constructor
 * when all nine such properties were read, or else the synthetic defaults constructor, found by
 * reflection and cached in a volatile field. toJson writes all ten properties in a fixed order
 * through the same delegates.
 */
package com.dortano.legacy.deeplinks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from moshi once, at construction, so each fromJson or toJson call
 * only reads them from fields.
 */
internal class DeeplinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeeplinkData>() {

    /**
     * selectName returns the index of the matched name in this list, so this order fixes the
     * branch numbers in fromJson and the mask bit each property clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pvid",
        "serviceKey",
        "playlistId",
        "providerSeriesId",
        "type",
        "action",
        "origin",
        "source",
        "sectionId",
        "productFilterData",
    )

    /**
     * This one nullable adapter serves all five String? properties: pvid, serviceKey, playlistId,
     * providerSeriesId and source.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "pvid",
    )

    private val typeAdapter: JsonAdapter<DeeplinkDataType> = moshi.adapter<DeeplinkDataType>(
        DeeplinkDataType::class.java,
        emptySet(),
        "type",
    )

    private val actionTypeAdapter: JsonAdapter<DeeplinkActionType> =
        moshi.adapter<DeeplinkActionType>(
            DeeplinkActionType::class.java,
            emptySet(),
            "action",
        )

    private val originAdapter: JsonAdapter<DeeplinkOrigin> =
        moshi.adapter<DeeplinkOrigin>(
            DeeplinkOrigin::class.java,
            emptySet(),
            "origin",
        )

    private val sectionTypeAdapter: JsonAdapter<DeeplinkSectionId> =
        moshi.adapter<DeeplinkSectionId>(
            DeeplinkSectionId::class.java,
            emptySet(),
            "sectionId",
        )

    private val productFilterDataAdapter: JsonAdapter<DeeplinkProductFilterData?> =
        moshi.adapter<DeeplinkProductFilterData?>(
            DeeplinkProductFilterData::class.java,
            emptySet(),
            "productFilterData",
        )

    /**
     * Filled by the first fromJson that needs the defaults constructor; two threads may both look
     * it up, and whichever result is stored is then reused.
     */
    @Volatile
    private var cachedConstructor: Constructor<DeeplinkData>? = null

    override fun fromJson(reader: JsonReader): DeeplinkData {
        var pvid: String? = null
        var serviceKey: String? = null
        var playlistId: String? = null
        var providerSeriesId: String? = null
        var type: DeeplinkDataType? = null
        var action: DeeplinkActionType? = null
        var origin: DeeplinkOrigin? = null
        var source: String? = null
        var sectionId: DeeplinkSectionId? = null
        var productFilterData: DeeplinkProductFilterData? = null

        // A cleared bit marks a property with a default value that was read from the JSON
        var mask = -1
        // mask starts at -1 with every bit set, and branch n clears bit n; action at index 5
        // clears none, since it has no default and is checked for presence separately.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their values, so unknown JSON
                    // keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    pvid = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    serviceKey = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }

                2 -> {
                    playlistId = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }

                3 -> {
                    providerSeriesId = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }

                4 -> {
                    // An explicit JSON null for type throws, as do origin and sectionId below;
                    // only the String properties and productFilterData accept null.
                    type = typeAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
                    mask = mask and 0x00000010.inv()
                }

                // action clears no mask bit; if it never appears, both construction paths below
                // throw missingProperty.
                5 ->
                    action =
                        actionTypeAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "action",
                                "action",
                                reader,
                            )

                6 -> {
                    origin =
                        originAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "origin",
                                "origin",
                                reader,
                            )
                    mask = mask and 0x00000040.inv()
                }

                7 -> {
                    source = stringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }

                8 -> {
                    sectionId =
                        sectionTypeAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull(
                                "sectionId",
                                "sectionId",
                                reader,
                            )
                    mask = mask and 0x00000100.inv()
                }

                9 -> {
                    productFilterData = productFilterDataAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
            }
        }
        reader.endObject()
        // -992 is -1 with bits 0–4 and 6–9 cleared (0x3DF = 991), meaning every property with a
        // default was present and the plain constructor can be used. The casts hold because those
        // bits are cleared only after a non-null read.
        if (mask == -992) {
            @Suppress("UNCHECKED_CAST")
            return DeeplinkData(
                pvid = pvid,
                serviceKey = serviceKey,
                playlistId = playlistId,
                providerSeriesId = providerSeriesId,
                type = type as DeeplinkDataType,
                action =
                    action
                        ?: throw MoshiUtil.missingProperty("action", "action", reader),
                origin = origin as DeeplinkOrigin,
                source = source,
                sectionId = sectionId as DeeplinkSectionId,
                productFilterData = productFilterData,
            )
        } else {
            // Example: an object lacking only pvid leaves bit 0 set, so mask is -991 and lands
            // here; the defaults constructor takes mask as its Int argument and uses the default
            // for each property whose bit is set.
            val localConstructor = cachedConstructor
            // The parameter list is the ten properties in declaration order, then the Int mask and
            // the default-constructor marker, matching Kotlin's synthetic defaults constructor; if
            // they differ, getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<DeeplinkData> =
                localConstructor ?: DeeplinkData::class.java.getDeclaredConstructor(
                    *arrayOf<Class<*>>(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        DeeplinkDataType::class.java,
                        DeeplinkActionType::class.java,
                        DeeplinkOrigin::class.java,
                        String::class.java,
                        DeeplinkSectionId::class.java,
                        DeeplinkProductFilterData::class.java,
                        Int::class.javaPrimitiveType!!,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER!!,
                    ),
                ).also { cachedConstructor = it }

            // action is checked before the reflective call, so an absent action fails with Moshi's
            // missingProperty error naming it.
            val actionValue = action ?: throw MoshiUtil.missingProperty("action", "action", reader)
            // The trailing null fills the marker parameter.
            return constructor.newInstance(
                pvid,
                serviceKey,
                playlistId,
                providerSeriesId,
                type,
                actionValue,
                origin,
                source,
                sectionId,
                productFilterData,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DeeplinkData?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Names are written in the same order as options; whether null Strings or a null
        // productFilterData appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("pvid")
        stringAdapter.toJson(writer, value_.pvid)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("playlistId")
        stringAdapter.toJson(writer, value_.playlistId)
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("action")
        actionTypeAdapter.toJson(writer, value_.action)
        writer.name("origin")
        originAdapter.toJson(writer, value_.origin)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.name("sectionId")
        sectionTypeAdapter.toJson(writer, value_.sectionId)
        writer.name("productFilterData")
        productFilterDataAdapter.toJson(writer, value_.productFilterData)
        writer.endObject()
    }

    /**
     * Capacity 34 is exactly the length of the result "GeneratedJsonAdapter(DeeplinkData)": 21 +
     * 12 + 1 characters.
     */
    override fun toString(): String = StringBuilder(34)
        .append("GeneratedJsonAdapter(")
        .append("DeeplinkData")
        .append(')')
        .toString()
}
