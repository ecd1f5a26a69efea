/*
 * Converts Images to and from a JSON object with twenty string keys using Moshi. fromJson reads
 * keys in any order into locals and records each key it sees by clearing one bit of an int mask.
 * When every key was seen, it calls the primary constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, so unseen properties take their declared defaults.
 * toJson writes all twenty keys in one fixed order. The options list, the when branches, the mask
 * constants and the constructor argument order all share one index order, so an edit to one must
 * be made in all of them.
 */
package com.selnelix.domain.node.entity.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state except the cached reflective constructor, so one instance can be reused
 * for many reads and writes.
 */
class ImagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Images>() {
    /**
     * The position of each name is the index selectName returns, and it is also the mask bit
     * cleared in fromJson. Reordering this list breaks both. The key "channelImageUrlAlt" feeds
     * the channelImageUrlAlt property.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "defaultUrl",
            "titleArtUrl",
            "titleArt34Url",
            "titleLogoUrl",
            "landscapeUrl",
            "midsizeUrl",
            "posterUrl",
            "portrait34Url",
            "portraitUrl",
            "nonTitleArt34Url",
            "nonTitleArt169Url",
            "channelImageUrlAlt",
            "channelImageUrl",
            "backgroundFocusUrl",
            "backgroundUnFocusUrl",
            "tileUrl",
            "railBackgroundUrl",
            "linear34Url",
            "linear169Url",
            "linear169SeriesUrl",
        )

    /**
     * Used only for defaultUrl, the one property that must not be null; the last argument only
     * labels this lookup in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "defaultUrl",
        )

    /**
     * Serves the other nineteen keys and comes from the same String lookup as stringAdapter, so a
     * JSON null comes back as null in both; here that null is simply stored, while for defaultUrl
     * fromJson turns it into an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "titleArtUrl",
        )

    /**
     * Filled with the synthetic constructor on the first read that lacks a key, then reused; the
     * volatile write makes it visible to other threads, and if two threads race, both look up the
     * same constructor and the later store replaces an equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<Images>? = null

    /**
     * The capacity 28 is the exact length of the result "GeneratedJsonAdapter(Images)": 21
     * characters of prefix, 6 for the name and 1 for the closing parenthesis.
     */
    @Suppress("unused")
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(").append("Images").append(')')
        }

    override fun fromJson(reader: JsonReader): Images =
        reader.run {
            // Every local starts as null, so after the loop a null means either that the key was
            // absent or that the JSON held an explicit null; only the mask tells the two apart.
            var defaultUrl: String? = null
            var titleArtUrl: String? = null
            var titleArt34Url: String? = null
            var titleLogoUrl: String? = null
            var landscapeUrl: String? = null
            var midsizeUrl: String? = null
            var posterUrl: String? = null
            var portrait34Url: String? = null
            var portraitUrl: String? = null
            var nonTitleArt34Url: String? = null
            var nonTitleArt169Url: String? = null
            var channelImageAltUrl: String? = null
            var channelImageUrl: String? = null
            var backgroundFocusUrl: String? = null
            var backgroundUnFocusUrl: String? = null
            var tileUrl: String? = null
            var railBackgroundUrl: String? = null
            var linear34Url: String? = null
            var linear169Url: String? = null
            var linear169SeriesUrl: String? = null
            // -1 has all 32 bits set, and bit i is cleared when the key at options index i is
            // read, so a set bit among the low 20 marks a property that never appeared; the top 12
            // bits are never touched.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                // selectName matches the next key against options and returns its index, or -1 for
                // a key not in the list; a repeated key is read again, the later value wins, and
                // clearing the same bit twice has no further effect.
                when (selectName(options)) {
                    -1 -> {
                        // selectName leaves an unmatched name unconsumed, so both the name and its
                        // value must be skipped before the next hasNext/selectName can see the
                        // following key.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // An explicit JSON null for defaultUrl throws a JsonDataException naming
                        // the property and the reader path, instead of storing null.
                        defaultUrl =
                            stringAdapter.fromJson(this) ?: throw MoshiUtil.unexpectedNull(
                                "defaultUrl",
                                "defaultUrl",
                                this,
                            )
                        // 0xfffffffe has every bit set except bit 0, so this AND clears only the
                        // defaultUrl bit; each later branch uses a constant with only its own
                        // index bit off, e.g. index 6 (posterUrl) uses 0xffffffbf because bit 6 is
                        // 0x40.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        // A JSON null here is stored as null and still clears the bit, so an
                        // explicit null overrides whatever default the constructor would supply,
                        // while an absent key does not.
                        titleArtUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        titleArt34Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        titleLogoUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        landscapeUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        midsizeUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        posterUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        portrait34Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    8 -> {
                        portraitUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                    9 -> {
                        nonTitleArt34Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                    10 -> {
                        nonTitleArt169Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                    11 -> {
                        channelImageAltUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }
                    12 -> {
                        channelImageUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffefff.toInt()
                    }
                    13 -> {
                        backgroundFocusUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }
                    14 -> {
                        backgroundUnFocusUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffffbfff.toInt()
                    }
                    15 -> {
                        tileUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xffff7fff.toInt()
                    }
                    16 -> {
                        railBackgroundUrl = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffeffff.toInt()
                    }
                    17 -> {
                        linear34Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffdffff.toInt()
                    }
                    18 -> {
                        linear169Url = nullableStringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffbffff.toInt()
                    }
                    19 -> {
                        linear169SeriesUrl = nullableStringAdapter.fromJson(this)
                        // Index 19 clears bit 19 (0x00080000), the highest bit any branch touches.
                        mask0 = mask0 and 0xfff7ffff.toInt()
                    }
                }
            }
            // The loop ran until hasNext returned false, so the reader is at this object's closing
            // brace, which endObject requires.
            endObject()
            // 0xfff00000 is the value left once all low 20 bits are cleared, meaning every key
            // appeared at least once. For example, a document with only defaultUrl and posterUrl
            // leaves 0xffffffbe, which fails this test and takes the reflective path.
            return if (mask0 == 0xfff00000.toInt()) {
                // The !! cannot fail here, because reaching this branch means bit 0 was cleared,
                // and that only happens after defaultUrl was assigned a non-null value.
                Images(
                    defaultUrl = defaultUrl!!,
                    titleArtUrl = titleArtUrl,
                    titleArt34Url = titleArt34Url,
                    titleLogoUrl = titleLogoUrl,
                    landscapeUrl = landscapeUrl,
                    midsizeUrl = midsizeUrl,
                    posterUrl = posterUrl,
                    portrait34Url = portrait34Url,
                    portraitUrl = portraitUrl,
                    nonTitleArt34Url = nonTitleArt34Url,
                    nonTitleArt169Url = nonTitleArt169Url,
                    channelImageUrlAlt = channelImageAltUrl,
                    channelImageUrl = channelImageUrl,
                    backgroundFocusUrl = backgroundFocusUrl,
                    backgroundUnFocusUrl = backgroundUnFocusUrl,
                    tileUrl = tileUrl,
                    railBackgroundUrl = railBackgroundUrl,
                    linear34Url = linear34Url,
                    linear169Url = linear169Url,
                    linear169SeriesUrl = linear169SeriesUrl,
                )
            } else {
                // The lookup matches Kotlin's synthetic defaults constructor: the twenty String
                // parameters in declaration order, then the int mask, then the marker type. If
                // Images has a different parameter list, getDeclaredConstructor throws
                // NoSuchMethodException.
                @Suppress("UNCHECKED_CAST")
                val localConstructor =
                    constructorRef ?:
                        Images::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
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
                        ).also { this@ImagesJsonAdapter.constructorRef = it }
                // Kotlin's defaults constructor replaces every argument whose mask bit is set with
                // that parameter's default value, so the nulls passed for unseen keys are not
                // used; the trailing null fills the marker parameter, which exists only to give
                // the constructor a distinct signature.
                localConstructor.newInstance(
                    defaultUrl,
                    titleArtUrl,
                    titleArt34Url,
                    titleLogoUrl,
                    landscapeUrl,
                    midsizeUrl,
                    posterUrl,
                    portrait34Url,
                    portraitUrl,
                    nonTitleArt34Url,
                    nonTitleArt169Url,
                    channelImageAltUrl,
                    channelImageUrl,
                    backgroundFocusUrl,
                    backgroundUnFocusUrl,
                    tileUrl,
                    railBackgroundUrl,
                    linear34Url,
                    linear169Url,
                    linear169SeriesUrl,
                    mask0,
                    null,
                )
            }
        }

    /**
     * Writes the keys in the same order as options. Null properties go through
     * nullableStringAdapter, and the writer's serializeNulls setting decides whether they appear
     * as null or are dropped, which in turn decides whether a later fromJson sees those keys.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Images?,
    ) {
        // A null Images throws instead of producing JSON null; nullable writes must go through a
        // nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("defaultUrl")
            stringAdapter.toJson(this, value_.defaultUrl)
            name("titleArtUrl")
            nullableStringAdapter.toJson(this, value_.titleArtUrl)
            name("titleArt34Url")
            nullableStringAdapter.toJson(this, value_.titleArt34Url)
            name("titleLogoUrl")
            nullableStringAdapter.toJson(this, value_.titleLogoUrl)
            name("landscapeUrl")
            nullableStringAdapter.toJson(this, value_.landscapeUrl)
            name("midsizeUrl")
            nullableStringAdapter.toJson(this, value_.midsizeUrl)
            name("posterUrl")
            nullableStringAdapter.toJson(this, value_.posterUrl)
            name("portrait34Url")
            nullableStringAdapter.toJson(this, value_.portrait34Url)
            name("portraitUrl")
            nullableStringAdapter.toJson(this, value_.portraitUrl)
            name("nonTitleArt34Url")
            nullableStringAdapter.toJson(this, value_.nonTitleArt34Url)
            name("nonTitleArt169Url")
            nullableStringAdapter.toJson(this, value_.nonTitleArt169Url)
            name("channelImageUrlAlt")
            nullableStringAdapter.toJson(this, value_.channelImageUrlAlt)
            name("channelImageUrl")
            nullableStringAdapter.toJson(this, value_.channelImageUrl)
            name("backgroundFocusUrl")
            nullableStringAdapter.toJson(this, value_.backgroundFocusUrl)
            name("backgroundUnFocusUrl")
            nullableStringAdapter.toJson(this, value_.backgroundUnFocusUrl)
            name("tileUrl")
            nullableStringAdapter.toJson(this, value_.tileUrl)
            name("railBackgroundUrl")
            nullableStringAdapter.toJson(this, value_.railBackgroundUrl)
            name("linear34Url")
            nullableStringAdapter.toJson(this, value_.linear34Url)
            name("linear169Url")
            nullableStringAdapter.toJson(this, value_.linear169Url)
            name("linear169SeriesUrl")
            nullableStringAdapter.toJson(this, value_.linear169SeriesUrl)
            endObject()
        }
    }
}
