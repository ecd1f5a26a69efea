/*
 * Reads and writes TileDto as a JSON object keyed by the seven names in options. Each property has
 * its own adapter, looked up from Moshi once at construction and reused on every call. fromJson
 * collects values in any key order and checks the four required ones before building the object.
 * toJson writes every key in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.dortano.backend.browse.dto.BrowseItem
import com.dortano.backend.browse.dto.tileoverlay.TileOverlayDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class TileDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TileDto>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branch numbers in fromJson: 0 is tileId and 6 is tileType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("tileId",
        "refreshPolicy", "actions", "tileInfo", "renderHint", "tileOverlay",
        "tileType")

    /**
     * The last argument is the property name Moshi reports if no adapter can be found for the
     * type.
     */
    private val tileIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val refreshPolicyAdapter: JsonAdapter<RefreshPolicyDto> =
        moshi.adapter<RefreshPolicyDto>(RefreshPolicyDto::class.java, emptySet(), "refreshPolicy")

    private val actionsAdapter: JsonAdapter<ActionsDto?> =
        moshi.adapter<ActionsDto?>(ActionsDto::class.java, emptySet(), "actions")

    private val tileInfoAdapter: JsonAdapter<BrowseItem> =
        moshi.adapter<BrowseItem>(BrowseItem::class.java, emptySet(), "tileInfo")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter<RenderHintDto?>(RenderHintDto::class.java, emptySet(), "renderHint")

    private val tileOverlayAdapter: JsonAdapter<TileOverlayDto> =
        moshi.adapter<TileOverlayDto>(TileOverlayDto::class.java, emptySet(), "tileOverlay")

    private val tileTypeAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "tileType")

    /**
     * The reader must be positioned at an object. If a key appears twice, the later value wins,
     * because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): TileDto {
        reader.beginObject()

        var tileId: String? = null
        var refreshPolicy: RefreshPolicyDto? = null
        var actions: ActionsDto? = null
        var tileInfo: BrowseItem? = null
        var renderHint: RenderHintDto? = null
        var tileOverlay: TileOverlayDto? = null
        var tileType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tileId = tileIdAdapter.fromJson(reader)
                    // A required key given as an explicit null fails here at once with
                    // unexpectedNull. An absent key is only caught after the object ends.
                    if (tileId == null) throw MoshiUtil.unexpectedNull("id", "tileId", reader)
                }

                1 -> {
                    refreshPolicy = refreshPolicyAdapter.fromJson(reader)
                    if (refreshPolicy == null) throw MoshiUtil.unexpectedNull("refreshPolicy", "refreshPolicy", reader)
                }

                // Nullable fields accept null as it comes, so an explicit null overwrites any
                // earlier value for the same key.
                2 -> actions = actionsAdapter.fromJson(reader)
                3 -> {
                    tileInfo = tileInfoAdapter.fromJson(reader)
                    if (tileInfo == null) throw MoshiUtil.unexpectedNull("tileInfo", "tileInfo", reader)
                }

                4 -> renderHint = renderHintAdapter.fromJson(reader)
                5 -> {
                    tileOverlay = tileOverlayAdapter.fromJson(reader)
                    if (tileOverlay == null) throw MoshiUtil.unexpectedNull("tileOverlay", "tileOverlay", reader)
                }

                6 -> tileType = tileTypeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed first. For example,
        // {"tileId":"a"} fails on refreshPolicy, the first missing required key in this order.
        if (tileId == null) throw MoshiUtil.missingProperty("id", "tileId", reader)
        if (refreshPolicy == null) throw MoshiUtil.missingProperty("refreshPolicy", "refreshPolicy", reader)
        if (tileInfo == null) throw MoshiUtil.missingProperty("tileInfo", "tileInfo", reader)
        if (tileOverlay == null) throw MoshiUtil.missingProperty("tileOverlay", "tileOverlay", reader)
        return TileDto(
            tileId, refreshPolicy, actions, tileInfo, renderHint,
            tileOverlay, tileType
        )
    }

    /**
     * Writes all seven names in the order of options, nullable ones included. A null field value
     * is handed to its adapter rather than the name being skipped.
     */
    override fun toJson(writer: JsonWriter, value: TileDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tileId")
        tileIdAdapter.toJson(writer, value.id)
        writer.name("refreshPolicy")
        refreshPolicyAdapter.toJson(writer, value.refreshPolicy)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.name("tileInfo")
        tileInfoAdapter.toJson(writer, value.tileInfo)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value.renderHint)
        writer.name("tileOverlay")
        tileOverlayAdapter.toJson(writer, value.tileOverlay)
        writer.name("tileType")
        tileTypeAdapter.toJson(writer, value.tileType)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of the result: 21 prefix characters, the 7-character
     * class name and the closing parenthesis.
     */
    override fun toString(): String =
        StringBuilder(29).append("GeneratedJsonAdapter(").append("TileDto").append(')')
            .toString()
}
