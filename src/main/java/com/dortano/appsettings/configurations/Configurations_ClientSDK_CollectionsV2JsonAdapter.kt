/*
 * Converts a CollectionsV2 settings object to and from JSON with Moshi; it has six strings, a list
 * of longs and a nested PersonalisedFilters object. The init block builds the key table and three
 * delegate adapters once, and both directions reuse them. fromJson reads keys in any order into
 * local variables and tracks in an 8-bit mask which ones it saw. toJson writes all eight keys in
 * the table's order. When keys are missing, fromJson builds the result through the Kotlin
 * default-argument constructor, looked up by reflection on first need and cached in
 * constructorRef.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.ClientSDK.CollectionsV2.PersonalisedFilters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_CollectionsV2JsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.ClientSDK.CollectionsV2>() {
    private val options: JsonReader.Options

    private val stringAdapter: JsonAdapter<String>

    private val longListAdapter: JsonAdapter<List<Long>>

    private val personalisedFiltersAdapter: JsonAdapter<PersonalisedFilters>

    @Volatile
    private var constructorRef: Constructor<Configurations.ClientSDK.CollectionsV2>? = null

    init {
        // Key order here fixes the index selectName returns and so the mask bit each property
        // owns: index n clears bit n, from defaultNode at 0x01 to personalisedFilters at 0x80.
        val options = JsonReader.Options.of(
            "defaultNode",
            "timeouts",
            "personalisedNode",
            "seasonWithEpisodesNodeEndpoint",
            "singleLiveEventNode",
            "seriesEpisodesNodeEndpoint",
            "seriesWithFreeEpisodesNodeEndpoint",
            "personalisedFilters"
        )
        this.options = options

        val emptySet = emptySet<Annotation>()

        // One String adapter serves all six string-typed properties in both fromJson and toJson.
        val stringAdapter = moshi.adapter<String>(String::class.java, emptySet, "defaultNode")
        this.stringAdapter = stringAdapter

        // Long::class.javaObjectType gives java.lang.Long, since a generic List element must be
        // the boxed type rather than the primitive long.
        val longListAdapter = moshi.adapter<List<Long>>(
            Types.newParameterizedType(
                List::class.java,
                Long::class.javaObjectType
            ), emptySet, "timeouts"
        )
        this.longListAdapter = longListAdapter

        val personalisedFiltersAdapter = moshi.adapter<PersonalisedFilters>(
            PersonalisedFilters::class.java,
            emptySet, "personalisedFilters"
        )
        this.personalisedFiltersAdapter = personalisedFiltersAdapter
    }

    override fun fromJson(reader: JsonReader): Configurations.ClientSDK.CollectionsV2 {
        reader.beginObject()
        var defaultNode: String? = null
        var timeouts: List<Long>? = null
        var personalisedNode: String? = null
        var seasonWithEpisodesNodeEndpoint: String? = null
        var singleLiveEventNode: String? = null
        var seriesEpisodesNodeEndpoint: String? = null
        var seriesWithFreeEpisodesNodeEndpoint: String? = null
        var personalisedFilters: PersonalisedFilters? = null
        // All 32 bits start set and each property read clears its own bit, so after the loop any
        // still-set bit among the low eight marks an absent key.
        var _mask0 = -1

        // Keys may come in any order; a repeated key overwrites the earlier value and clears the
        // same bit again, so duplicates do not disturb the mask.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    val _v0 = stringAdapter.fromJson(reader)
                    // A present key holding JSON null throws through unexpectedNull instead of
                    // falling back to the default; only an absent key gets the default.
                    if (_v0 == null) throw MoshiUtil.unexpectedNull("defaultNode", "defaultNode", reader)
                    defaultNode = _v0
                    // 1.inv() has every bit set except bit 0, so the AND clears only defaultNode's
                    // bit and leaves the others as they were.
                    _mask0 = _mask0 and 1.inv()
                }

                1 -> {
                    val _v1 = longListAdapter.fromJson(reader)
                    if (_v1 == null) throw MoshiUtil.unexpectedNull("timeouts", "timeouts", reader)
                    timeouts = _v1
                    _mask0 = _mask0 and 2.inv()
                }

                2 -> {
                    val _v2 = stringAdapter.fromJson(reader)
                    if (_v2 == null) throw MoshiUtil.unexpectedNull(
                        "personalisedNode",
                        "personalisedNode",
                        reader
                    )
                    personalisedNode = _v2
                    _mask0 = _mask0 and 4.inv()
                }

                3 -> {
                    val _v3 = stringAdapter.fromJson(reader)
                    if (_v3 == null) throw MoshiUtil.unexpectedNull(
                        "seasonWithEpisodesNodeEndpoint",
                        "seasonWithEpisodesNodeEndpoint",
                        reader
                    )
                    seasonWithEpisodesNodeEndpoint = _v3
                    _mask0 = _mask0 and 8.inv()
                }

                4 -> {
                    val _v4 = stringAdapter.fromJson(reader)
                    if (_v4 == null) throw MoshiUtil.unexpectedNull(
                        "singleLiveEventNode",
                        "singleLiveEventNode",
                        reader
                    )
                    singleLiveEventNode = _v4
                    _mask0 = _mask0 and 0x10.inv()
                }

                5 -> {
                    val _v5 = stringAdapter.fromJson(reader)
                    if (_v5 == null) throw MoshiUtil.unexpectedNull(
                        "seriesEpisodesNodeEndpoint",
                        "seriesEpisodesNodeEndpoint",
                        reader
                    )
                    seriesEpisodesNodeEndpoint = _v5
                    _mask0 = _mask0 and 0x20.inv()
                }

                6 -> {
                    val _v6 = stringAdapter.fromJson(reader)
                    if (_v6 == null) throw MoshiUtil.unexpectedNull(
                        "seriesWithFreeEpisodesNodeEndpoint",
                        "seriesWithFreeEpisodesNodeEndpoint",
                        reader
                    )
                    seriesWithFreeEpisodesNodeEndpoint = _v6
                    _mask0 = _mask0 and 0x40.inv()
                }

                7 -> {
                    val _v7 = personalisedFiltersAdapter.fromJson(reader)
                    if (_v7 == null) throw MoshiUtil.unexpectedNull(
                        "personalisedFilters",
                        "personalisedFilters",
                        reader
                    )
                    personalisedFilters = _v7
                    // 0x80 is bit 7, the last of the eight, matching index 7 in options.
                    _mask0 = _mask0 and 0x80.inv()
                }
            }
        }

        // Consumes the closing brace so the reader is positioned after this object and an
        // enclosing adapter can continue with the next token.
        reader.endObject()

        // -256 is -1 with the low eight bits cleared, meaning every key was read, so each !! below
        // is backed by a cleared bit. For example, JSON holding only defaultNode and timeouts
        // leaves -1 & ~1 & ~2 = -4. That fails this test, so the else branch passes -4, and the
        // still-set bits 2 to 7 make those six parameters take their defaults.
        return if (_mask0 == -256) {
            @Suppress("UNCHECKED_CAST")
            Configurations.ClientSDK.CollectionsV2(
                defaultNode = defaultNode!!,
                timeouts = timeouts!!,
                personalisedNode = personalisedNode!!,
                seasonWithEpisodesNodeEndpoint = seasonWithEpisodesNodeEndpoint!!,
                singleLiveEventNode = singleLiveEventNode!!,
                seriesEpisodesNodeEndpoint = seriesEpisodesNodeEndpoint!!,
                seriesWithFreeEpisodesNodeEndpoint = seriesWithFreeEpisodesNodeEndpoint!!,
                personalisedFilters = personalisedFilters!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor = constructorRef ?: Configurations.ClientSDK.CollectionsV2::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                PersonalisedFilters::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored in the @Volatile field so later partial reads skip
                // getDeclaredConstructor; two threads on a first call may both do the lookup
                // before one result is kept.
                constructorRef = it
            }
            // Arguments follow the synthetic signature: the eight properties in declaration order,
            // the mask, then null for the marker. Absent properties arrive as null and are
            // replaced by their defaults because their bits are set.
            localConstructor.newInstance(
                defaultNode, timeouts, personalisedNode, seasonWithEpisodesNodeEndpoint,
                singleLiveEventNode, seriesEpisodesNodeEndpoint, seriesWithFreeEpisodesNodeEndpoint,
                personalisedFilters, _mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.ClientSDK.CollectionsV2?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every property is written in options order, whatever order the keys had when read, and
        // keys skipped during reading are not reproduced.
        writer.beginObject()
        writer.name("defaultNode")
        stringAdapter.toJson(writer, value_.defaultNode)
        writer.name("timeouts")
        longListAdapter.toJson(writer, value_.timeouts)
        writer.name("personalisedNode")
        stringAdapter.toJson(writer, value_.personalisedNode)
        writer.name("seasonWithEpisodesNodeEndpoint")
        stringAdapter.toJson(writer, value_.seasonWithEpisodesNodeEndpoint)
        writer.name("singleLiveEventNode")
        stringAdapter.toJson(writer, value_.singleLiveEventNode)
        writer.name("seriesEpisodesNodeEndpoint")
        stringAdapter.toJson(writer, value_.seriesEpisodesNodeEndpoint)
        writer.name("seriesWithFreeEpisodesNodeEndpoint")
        stringAdapter.toJson(writer, value_.seriesWithFreeEpisodesNodeEndpoint)
        writer.name("personalisedFilters")
        personalisedFiltersAdapter.toJson(writer, value_.personalisedFilters)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.CollectionsV2)"
    }
}
