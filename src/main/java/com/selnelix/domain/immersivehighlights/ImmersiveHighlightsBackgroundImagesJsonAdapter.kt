/*
 * Reads and writes ImmersiveHighlightsBackgroundImages as a JSON object with two required keys.
 * Both keys are decoded and encoded by one delegate adapter for ImmersiveHighlightsUrls. Reading
 * fails when either key is absent or null, and writing fails on a null value.
 */
package com.selnelix.domain.immersivehighlights

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class ImmersiveHighlightsBackgroundImagesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ImmersiveHighlightsBackgroundImages>() {
    /**
     * The order here fixes the indices that selectName returns: 0 for tabletUrls, 1 for
     * portraitUrls, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tabletUrls",
        "portraitUrls",
    )

    /**
     * Both fields share the type ImmersiveHighlightsUrls, so this one delegate serves tabletUrls
     * and portraitUrls alike.
     */
    private val tabletUrlsAdapter: JsonAdapter<ImmersiveHighlightsUrls> =
        moshi.adapter(
            ImmersiveHighlightsUrls::class.java,
            emptySet(),
            "tabletUrls",
        )

    /**
     * Gives a fixed label for debugging; 57 is only the initial buffer capacity.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(")
        append("ImmersiveHighlightsBackgroundImages")
        append(')')
    }

    /**
     * Each field starts as null, so a key that never appears can be told apart from one that was
     * read. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ImmersiveHighlightsBackgroundImages {
        var _reader = reader
        _reader.beginObject()
        var tabletUrls: ImmersiveHighlightsUrls? = null
        var portraitUrls: ImmersiveHighlightsUrls? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // An explicit JSON null is rejected right away as an unexpected null rather than
                // left for the missing-property check.
                0 -> tabletUrls = tabletUrlsAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                    "tabletUrls",
                    "tabletUrls",
                    _reader,
                )
                1 -> portraitUrls = tabletUrlsAdapter.fromJson(_reader) ?: throw MoshiUtil.unexpectedNull(
                    "portraitUrls",
                    "portraitUrls",
                    _reader,
                )
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // After the object closes, a field that is still null means its key never appeared, and
        // that raises a missing-property error naming the key.
        return ImmersiveHighlightsBackgroundImages(
            tabletUrls = tabletUrls ?: throw MoshiUtil.missingProperty("tabletUrls", "tabletUrls", _reader),
            portraitUrls = portraitUrls ?: throw MoshiUtil.missingProperty("portraitUrls", "portraitUrls", _reader),
        )
    }

    /**
     * Writes tabletUrls first and then portraitUrls, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value: ImmersiveHighlightsBackgroundImages?) {
        if (value == null) {
            // Nullable values have to go through nullSafe(); this adapter itself never writes a
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabletUrls")
        tabletUrlsAdapter.toJson(writer, value.tabletUrls)
        writer.name("portraitUrls")
        tabletUrlsAdapter.toJson(writer, value.portraitUrls)
        writer.endObject()
    }
}
