/*
 * Converts the PersonalisedFilters object, six String properties, to and from JSON with Moshi. A
 * single shared String adapter reads and writes every value. fromJson collects the values in any
 * key order and clears one mask bit per key it reads. The mask then decides between the primary
 * constructor and the cached, reflectively found default-argument constructor. toJson writes all
 * six keys in the fixed order of options.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.ClientSDK.CollectionsV2.PersonalisedFilters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_ClientSDK_CollectionsV2_PersonalisedFiltersJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalisedFilters>() {

    /**
     * A key's index in this list equals its mask bit: sortedLists is bit 0 (0x01) through live at
     * bit 5 (0x20).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sortedLists",
        "becauseYouWatched",
        "personalisedGenres",
        "continueWatching",
        "watchList",
        "live"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sortedLists")

    @Volatile
    private var constructorRef: Constructor<PersonalisedFilters>? = null

    override fun fromJson(reader: JsonReader): PersonalisedFilters {
        reader.beginObject()
        var sortedLists: String? = null
        var becauseYouWatched: String? = null
        var personalisedGenres: String? = null
        var continueWatching: String? = null
        var watchList: String? = null
        var live: String? = null
        // Starts with all bits set; the low six track sortedLists through live in options order
        // and are cleared as each key is read.
        var _mask0 = -1

        while (reader.hasNext()) {
            // Keys not in options come back as -1 and are skipped together with their whole value,
            // nested or not, so they never reach the result.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _v0 = stringAdapter.fromJson(reader)
                    // A present key holding JSON null fails here through unexpectedNull and is not
                    // treated like a missing key that would get its default.
                    if (_v0 == null) throw MoshiUtil.unexpectedNull("sortedLists", "sortedLists", reader)
                    sortedLists = _v0
                    _mask0 = _mask0 and 1.inv()
                }
                1 -> {
                    val _v1 = stringAdapter.fromJson(reader)
                    if (_v1 == null) throw MoshiUtil.unexpectedNull("becauseYouWatched", "becauseYouWatched", reader)
                    becauseYouWatched = _v1
                    _mask0 = _mask0 and 2.inv()
                }
                2 -> {
                    val _v2 = stringAdapter.fromJson(reader)
                    if (_v2 == null) throw MoshiUtil.unexpectedNull("personalisedGenres", "personalisedGenres", reader)
                    personalisedGenres = _v2
                    _mask0 = _mask0 and 4.inv()
                }
                3 -> {
                    val _v3 = stringAdapter.fromJson(reader)
                    if (_v3 == null) throw MoshiUtil.unexpectedNull("continueWatching", "continueWatching", reader)
                    continueWatching = _v3
                    _mask0 = _mask0 and 8.inv()
                }
                4 -> {
                    val _v4 = stringAdapter.fromJson(reader)
                    if (_v4 == null) throw MoshiUtil.unexpectedNull("watchList", "watchList", reader)
                    watchList = _v4
                    _mask0 = _mask0 and 0x10.inv()
                }
                5 -> {
                    val _v5 = stringAdapter.fromJson(reader)
                    if (_v5 == null) throw MoshiUtil.unexpectedNull("live", "live", reader)
                    live = _v5
                    _mask0 = _mask0 and 0x20.inv()
                }
            }
        }

        reader.endObject()

        // -64 is -1 with bits 0 to 5 cleared, meaning all six keys were read. If only live is
        // missing, the mask is -1 & ~0x1F = -32. That differs from -64, so the else branch runs
        // and bit 5 stays set to select live's default.
        return if (_mask0 == -64) {
            @Suppress("UNCHECKED_CAST")
            PersonalisedFilters(
                sortedLists = sortedLists!!,
                becauseYouWatched = becauseYouWatched!!,
                personalisedGenres = personalisedGenres!!,
                continueWatching = continueWatching!!,
                watchList = watchList!!,
                live = live!!
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults
            val localConstructor = constructorRef ?: PersonalisedFilters::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                // Stored after the first lookup so later objects with missing keys reuse it
                // instead of reflecting again.
                constructorRef = it
            }
            // Absent properties arrive here as null; their set bits tell the constructor to ignore
            // those nulls and substitute the defaults.
            localConstructor.newInstance(
                sortedLists, becauseYouWatched, personalisedGenres, continueWatching,
                watchList, live, _mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PersonalisedFilters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes every property even when it equals its default, so the output always contains all
        // six keys.
        writer.beginObject()
        writer.name("sortedLists")
        stringAdapter.toJson(writer, value_.sortedLists)
        writer.name("becauseYouWatched")
        stringAdapter.toJson(writer, value_.becauseYouWatched)
        writer.name("personalisedGenres")
        stringAdapter.toJson(writer, value_.personalisedGenres)
        writer.name("continueWatching")
        stringAdapter.toJson(writer, value_.continueWatching)
        writer.name("watchList")
        stringAdapter.toJson(writer, value_.watchList)
        writer.name("live")
        stringAdapter.toJson(writer, value_.live)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Configurations.ClientSDK.CollectionsV2.PersonalisedFilters)"
    }
}
