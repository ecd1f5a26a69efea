/*
 * Reads and writes CallToActionBehaviourDto as a JSON object with Moshi's streaming API. fromJson
 * gathers each known key into a local nullable variable, skips unknown keys, then builds the DTO,
 * rejecting input whose action is null or absent. toJson writes all fourteen properties in a fixed
 * order, and the two nested behaviours go through the adapter Moshi returns for this same type.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi

class CallToActionBehaviourDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CallToActionBehaviourDto>() {
    /**
     * The order of these names fixes the indices returned by selectName, which the when branches
     * in fromJson depend on; adding or reordering a name means renumbering those branches.
     */
    private val options = JsonReader.Options.of("action", "type", "uuid", "id", "pvid",
            "path", "slug", "providerSeriesId", "serviceKey", "streamPosition",
            "behaviourOnSuccess", "behaviourOnFailure", "requiredContentSegments",
            "requiredAccountSegments")
        private val actionAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "action")
        /**
         * Shared by all eight optional string properties, from type through serviceKey.
         */
        private val stringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "type")
        /**
         * Long::class.javaObjectType asks for the boxed java.lang.Long adapter, which can carry a
         * null streamPosition.
         */
        private val longAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "streamPosition")
        private val behaviourDtoAdapter =
            moshi.adapter<CallToActionBehaviourDto?>(CallToActionBehaviourDto::class.java, emptySet(), "behaviourOnSuccess")
        private val listOfStringAdapter = moshi.adapter<List<String>?>(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "requiredContentSegments")

    override fun fromJson(reader: com.squareup.moshi.JsonReader): CallToActionBehaviourDto {
                var _reader = reader
        var action: String? = null
        var type: String? = null
        var uuid: String? = null
        var id: String? = null
        var pvid: String? = null
        var path: String? = null
        var slug: String? = null
        var providerSeriesId: String? = null
        var serviceKey: String? = null
        var streamPosition: Long? = null
        var behaviourOnSuccess: CallToActionBehaviourDto? = null
        var behaviourOnFailure: CallToActionBehaviourDto? = null
        var requiredContentSegments: List<String>? = null
        var requiredAccountSegments: List<String>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null for action throws at once, naming the property and the
                // reader path, whereas null in any other field is simply stored.
                0 -> action = actionAdapter.fromJson(_reader) ?: throw
                    com.squareup.moshi.internal.Util.unexpectedNull("action", "action",
                        _reader)
                1 -> type = stringAdapter.fromJson(_reader)
                2 -> uuid = stringAdapter.fromJson(_reader)
                3 -> id = stringAdapter.fromJson(_reader)
                4 -> pvid = stringAdapter.fromJson(_reader)
                5 -> path = stringAdapter.fromJson(_reader)
                6 -> slug = stringAdapter.fromJson(_reader)
                7 -> providerSeriesId = stringAdapter.fromJson(_reader)
                8 -> serviceKey = stringAdapter.fromJson(_reader)
                // For example {"action":"play","streamPosition":12000} leaves action as play,
                // streamPosition as 12000 and every other property null.
                9 -> streamPosition = longAdapter.fromJson(_reader)
                // Each nested object is decoded by a further call into an adapter for this type,
                // so the JSON depth of success and failure chains sets the recursion depth.
                10 -> behaviourOnSuccess = behaviourDtoAdapter.fromJson(_reader)
                11 -> behaviourOnFailure = behaviourDtoAdapter.fromJson(_reader)
                12 -> requiredContentSegments = listOfStringAdapter.fromJson(_reader)
                13 -> requiredAccountSegments = listOfStringAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // skipName and skipValue discard the unknown key and its whole value,
                    // including nested objects or arrays, so the loop resumes at the next key.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An action key that never appeared throws here, after the object is fully read; if a key
        // appears twice, the last value read wins.
        return CallToActionBehaviourDto(
            action = action ?: throw com.squareup.moshi.internal.Util.missingProperty("action",
                "action", _reader),
            type = type,
            uuid = uuid,
            id = id,
            pvid = pvid,
            path = path,
            slug = slug,
            providerSeriesId = providerSeriesId,
            serviceKey = serviceKey,
            streamPosition = streamPosition,
            behaviourOnSuccess = behaviourOnSuccess,
            behaviourOnFailure = behaviourOnFailure,
            requiredContentSegments = requiredContentSegments,
            requiredAccountSegments = requiredAccountSegments
        )
        }

    /**
     * Passing a null value throws; callers that need JSON null must use the nullSafe wrapper the
     * message names.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: CallToActionBehaviourDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in declaration order whatever order the keys had when read,
        // and null properties are passed to their adapters too.
        writer.beginObject()
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("pvid")
        stringAdapter.toJson(writer, value_.pvid)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("providerSeriesId")
        stringAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("streamPosition")
        longAdapter.toJson(writer, value_.streamPosition)
        writer.name("behaviourOnSuccess")
        behaviourDtoAdapter.toJson(writer, value_.behaviourOnSuccess)
        writer.name("behaviourOnFailure")
        behaviourDtoAdapter.toJson(writer, value_.behaviourOnFailure)
        writer.name("requiredContentSegments")
        listOfStringAdapter.toJson(writer, value_.requiredContentSegments)
        writer.name("requiredAccountSegments")
        listOfStringAdapter.toJson(writer, value_.requiredAccountSegments)
        writer.endObject()
        }

    /**
     * Capacity 46 is the length of GeneratedJsonAdapter(CallToActionBehaviourDto): 21 characters
     * of prefix, 24 for the name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CallToActionBehaviourDto").append(')')
        }
    }
