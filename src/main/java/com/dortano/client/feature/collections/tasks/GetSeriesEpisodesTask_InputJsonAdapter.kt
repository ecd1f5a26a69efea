/*
 * Converts GetSeriesEpisodesTask.Input to and from a JSON object with keys providerSeriesId and
 * userContentSegments, handing each value to a Moshi adapter created once per instance. While
 * reading, mask0 notes whether userContentSegments appeared. If it did, the plain constructor is
 * used; otherwise a reflected constructor fills in the declared null default and is stored in
 * constructorCache. providerSeriesId is required and may not be JSON null.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@OptIn(
    ExperimentalStdlibApi::class,
)
public class GetSeriesEpisodesTask_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetSeriesEpisodesTask.Input>() {
    private val options: JsonReader.Options = JsonReader.Options.of("providerSeriesId",
        "userContentSegments")

    private val providerSeriesIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "providerSeriesId")

    private val userContentSegmentsAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userContentSegments")

    @Volatile
    private var constructorCache: Constructor<GetSeriesEpisodesTask.Input>? = null

    /**
     * 49 is the exact length: 21 for the prefix, 27 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("GetSeriesEpisodesTask.Input").append(')')
    }

    override fun fromJson(reader: JsonReader): GetSeriesEpisodesTask.Input {
        var providerSeriesId: String? = null
        var userContentSegments: List<String>? = null
        // -1 has every bit set, so each defaulted parameter starts out taking its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> providerSeriesId = providerSeriesIdAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("providerSeriesId", "providerSeriesId", reader)
                1 -> {
                    userContentSegments = userContentSegmentsAdapter.fromJson(reader)
                    // Clearing bit 1 gives -1 and 0xfffffffd = 0xfffffffd, which is -3. A JSON
                    // null here also clears it, so the explicit null is passed on rather than the
                    // default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: input with both keys leaves mask0 at -3 and takes this branch. Input with only
        // providerSeriesId leaves mask0 at -1 and goes to the reflected path.
        return if (mask0 == 0xfffffffd.toInt()) {
            GetSeriesEpisodesTask.Input(
                providerSeriesId = providerSeriesId ?: throw
                        MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId", reader),
                userContentSegments = userContentSegments
            )
        } else {
            val localConstructor: Constructor<GetSeriesEpisodesTask.Input> =
                this.constructorCache ?:
                GetSeriesEpisodesTask.Input::class.java.getDeclaredConstructor(String::
                        class.java, List::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // The trailing null fills the marker parameter; providerSeriesId is checked while the
            // arguments are built, so a missing id fails before the instance is created.
            localConstructor.newInstance(
                providerSeriesId ?: throw MoshiUtil.missingProperty("providerSeriesId", "providerSeriesId",
                    reader),
                userContentSegments,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetSeriesEpisodesTask.Input?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("providerSeriesId")
        this.providerSeriesIdAdapter.toJson(writer, value_.providerSeriesId)
        writer.name("userContentSegments")
        this.userContentSegmentsAdapter.toJson(writer, value_.userContentSegments)
        writer.endObject()
    }
}
