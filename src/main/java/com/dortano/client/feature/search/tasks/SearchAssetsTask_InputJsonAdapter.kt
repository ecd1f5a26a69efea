/*
 * Converts SearchAssetsTask.Input to and from a JSON object. fromJson matches each key to a slot
 * in options, stores the value in a local, and checks required keys once the object is closed. A
 * bitmask records whether userContentSegments was seen. That choice decides whether Input is built
 * through its primary constructor or through the reflected default-argument constructor, which is
 * cached in constructorRef. toJson writes all eight keys in a fixed order.
 */
package com.dortano.client.feature.search.tasks

import com.dortano.client.feature.search.tasks.SearchAssetsTask.Input
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class SearchAssetsTask_InputJsonAdapter(moshi: Moshi) :
    JsonAdapter<Input>() {
    /**
     * selectName returns a key's index in this list, so the index of each key must match the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("searchTerm",
        "contentFormats", "genres", "features", "entityTypes", "exclusion", "include",
        "userContentSegments")

    /**
     * One String adapter serves both searchTerm and features; the name given is only the label for
     * lookup errors.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "searchTerm")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "contentFormats")

    /**
     * Same type as stringAdapter; nullability is enforced in fromJson, where only the non-nullable
     * fields throw on a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "include")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "userContentSegments")

    /**
     * Filled on the first read that lacks userContentSegments, so later reads skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Input>? = null

    override fun fromJson(reader: JsonReader): Input {
        var searchTerm: String? = null
        var contentFormats: List<String>? = null
        var genres: List<String>? = null
        var features: String? = null
        var entityTypes: List<String>? = null
        var exclusion: List<String>? = null
        var include: String? = null
        var userContentSegments: List<String>? = null
        // Bit 7 matches userContentSegments, the eighth constructor parameter; a set bit asks the
        // default constructor to use the declared default, and all bits start set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a required field throws unexpectedNull at once, while an
            // absent field throws missingProperty only after endObject.
            when (reader.selectName(options)) {
                -1 -> {
                    //Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    searchTerm = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("searchTerm",
                        "searchTerm",
                        reader)

                }
                1 -> {
                    contentFormats = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentFormats",
                        "contentFormats",
                        reader)

                }
                2 -> {
                    genres = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("genres",
                        "genres",
                        reader)

                }
                3 -> {
                    features = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("features",
                        "features",
                        reader)

                }
                4 -> {
                    entityTypes = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("entityTypes",
                        "entityTypes",
                        reader)

                }
                5 -> {
                    exclusion = listOfStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("exclusion",
                        "exclusion",
                        reader)

                }
                6 -> {
                    // include has no default, so an absent key and a JSON null both pass null to
                    // the constructor without touching mask0.
                    include = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    // An explicit null still clears the bit, because the key was present.
                    userContentSegments = nullableListOfStringAdapter.fromJson(reader)
                    // userContentSegments was present: clear its default bit
                    mask0 = mask0 and -129
                }
            }
        }
        reader.endObject()
        // -129 is -1 with bit 7 (128) cleared. If userContentSegments arrived, even as null, mask0
        // is -129 and the primary constructor runs; if the key was absent, mask0 stays -1.
        if (mask0 == -129) {
            // Every defaulted property was present, so the primary constructor is used
            @Suppress("UNCHECKED_CAST")
            return Input(
                searchTerm = searchTerm ?: throw MoshiUtil.missingProperty("searchTerm", "searchTerm", reader),
                contentFormats = contentFormats ?: throw MoshiUtil.missingProperty("contentFormats",
                    "contentFormats", reader),
                genres = genres ?: throw MoshiUtil.missingProperty("genres", "genres", reader),
                features = features ?: throw MoshiUtil.missingProperty("features", "features", reader),
                entityTypes = entityTypes ?: throw MoshiUtil.missingProperty("entityTypes", "entityTypes",
                    reader),
                exclusion = exclusion ?: throw MoshiUtil.missingProperty("exclusion", "exclusion", reader),
                include = include,
                userContentSegments = userContentSegments
            )
        } else {
            // The parameter list is the eight property types followed by the int mask and the
            // marker type, which is the signature Kotlin gives a constructor with default
            // arguments.
            val localConstructor: Constructor<Input> = this.constructorRef ?:
                    Input::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, List::class.java, String::class.java, List::class.java,
                        List::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // A null userContentSegments here is a placeholder, because bit 7 of mask0 makes the
            // constructor use its default instead.
            return localConstructor.newInstance(
                searchTerm ?: throw MoshiUtil.missingProperty("searchTerm", "searchTerm", reader),
                contentFormats ?: throw MoshiUtil.missingProperty("contentFormats", "contentFormats", reader),
                genres ?: throw MoshiUtil.missingProperty("genres", "genres", reader),
                features ?: throw MoshiUtil.missingProperty("features", "features", reader),
                entityTypes ?: throw MoshiUtil.missingProperty("entityTypes", "entityTypes", reader),
                exclusion ?: throw MoshiUtil.missingProperty("exclusion", "exclusion", reader),
                include,
                userContentSegments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nulls in include and userContentSegments go through the nullable adapters; whether their
        // keys then appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("searchTerm")
        stringAdapter.toJson(writer, value_.searchTerm)
        writer.name("contentFormats")
        listOfStringAdapter.toJson(writer, value_.contentFormats)
        writer.name("genres")
        listOfStringAdapter.toJson(writer, value_.genres)
        writer.name("features")
        stringAdapter.toJson(writer, value_.features)
        writer.name("entityTypes")
        listOfStringAdapter.toJson(writer, value_.entityTypes)
        writer.name("exclusion")
        listOfStringAdapter.toJson(writer, value_.exclusion)
        writer.name("include")
        nullableStringAdapter.toJson(writer, value_.include)
        writer.name("userContentSegments")
        nullableListOfStringAdapter.toJson(writer, value_.userContentSegments)
        writer.endObject()
    }

    /**
     * 44 is the exact length of "GeneratedJsonAdapter(SearchAssetsTask.Input)": 21 + 22 + 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("SearchAssetsTask.Input").append(')')
    }
}
