/*
 * Converts rail JSON to RailDto and back, handing each value to a nested adapter that the Moshi
 * instance supplies at construction. fromJson reads keys in any order, keeps the values in locals
 * and checks required fields only after the closing brace. railId and railInfo must be present and
 * non-null, while refreshPolicy, actions and renderHint may be absent or null. toJson writes all
 * five names in a fixed order.
 */
package com.dortano.backend.browse.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.browse.dto.Identifiable

class RailDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RailDto>() {
    /**
     * The order of this list must match the when branches in fromJson: selectName returns 0 for
     * railId through 4 for renderHint, so reordering the names sends values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("railId", "railInfo", "refreshPolicy", "actions", "renderHint")

    /**
     * The JSON key railId fills the Kotlin property id, so error messages carry both names.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val railInfoAdapter: JsonAdapter<Identifiable> =
        moshi.adapter(Identifiable::class.java, emptySet(), "railInfo")

    private val refreshPolicyAdapter: JsonAdapter<RefreshPolicyDto?> =
        moshi.adapter(RefreshPolicyDto::class.java, emptySet(), "refreshPolicy")

    private val actionsAdapter: JsonAdapter<ActionsDto?> =
        moshi.adapter(ActionsDto::class.java, emptySet(), "actions")

    private val renderHintAdapter: JsonAdapter<RenderHintDto?> =
        moshi.adapter(RenderHintDto::class.java, emptySet(), "renderHint")

    override fun toString(): String = "GeneratedJsonAdapter(RailDto)"

    override fun fromJson(reader: JsonReader): RailDto {
        reader.beginObject()

        var id: String? = null
        var railInfo: Identifiable? = null
        var refreshPolicy: RefreshPolicyDto? = null
        var actions: ActionsDto? = null
        var renderHint: RenderHintDto? = null

        while (reader.hasNext()) {
            // A repeated key runs its branch again, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, nested objects included, must be consumed
                    // to keep the reader in step.
                    reader.skipValue()
                }

                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit JSON null for railId fails at once, instead of being reported
                    // later as missing.
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "railId", reader)
                    }
                }

                1 -> {
                    railInfo = railInfoAdapter.fromJson(reader)
                    if (railInfo == null) {
                        throw MoshiUtil.unexpectedNull("railInfo", "railInfo", reader)
                    }
                }

                // The three optional fields accept null and are never checked.
                2 -> refreshPolicy = refreshPolicyAdapter.fromJson(reader)
                3 -> actions = actionsAdapter.fromJson(reader)
                4 -> renderHint = renderHintAdapter.fromJson(reader)
            }
        }
        // The missing-field checks run after endObject. For example, an object holding only
        // railInfo leaves id null, and the next check throws missingProperty naming id and railId.
        reader.endObject()

        if (id == null) {
            throw MoshiUtil.missingProperty("id", "railId", reader)
        }
        if (railInfo == null) {
            throw MoshiUtil.missingProperty("railInfo", "railInfo", reader)
        }

        return RailDto(
            id = id,
            railInfo = railInfo,
            refreshPolicy = refreshPolicy,
            actions = actions,
            renderHint = renderHint,
        )
    }

    /**
     * A null value throws instead of writing JSON null. Nullable properties are still written
     * under their names, and the nested adapters write their values.
     */
    override fun toJson(writer: JsonWriter, value_: RailDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("railId")
        idAdapter.toJson(writer, value_.id)
        writer.name("railInfo")
        railInfoAdapter.toJson(writer, value_.railInfo)
        writer.name("refreshPolicy")
        refreshPolicyAdapter.toJson(writer, value_.refreshPolicy)
        writer.name("actions")
        actionsAdapter.toJson(writer, value_.actions)
        writer.name("renderHint")
        renderHintAdapter.toJson(writer, value_.renderHint)
        writer.endObject()
    }
}
