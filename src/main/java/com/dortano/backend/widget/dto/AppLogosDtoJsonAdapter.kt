/*
 * Converts AppLogosDto to and from JSON objects through Moshi, handing each of the seven nested
 * objects to one shared Values adapter. Reading matches keys by their position in the options
 * table and records in a bitmask which properties arrived. It then calls the primary constructor
 * when all seven arrived, or otherwise a cached reflective constructor that fills in defaults for
 * the rest. Writing always emits all seven keys in a fixed order. The only mutable state is that
 * lazily cached constructor.
 */
package com.dortano.backend.widget.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AppLogosDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AppLogosDto>() {
    /**
     * Key order here fixes the indexes returned by selectName, so it must stay aligned with the
     * when branches in fromJson and with the bit each branch clears (index n clears bit n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "immersive",
        "jumbotron",
        "upsellPage",
        "authJourney",
        "kids",
        "browse",
        "browse_nav2_0")

    /**
     * All seven properties share this one adapter because they all have type Values.
     */
    private val valuesAdapter: JsonAdapter<AppLogosDto.Values> =
            moshi.adapter(AppLogosDto.Values::class.java, emptySet(), "immersive")

    @Volatile
    private var constructorRef: Constructor<AppLogosDto>? = null

    override fun fromJson(reader: JsonReader): AppLogosDto {
        // Starts with every bit set; each property read clears its own bit, so a bit still set
        // after the loop marks a property whose constructor default must apply.
        var mask0 = -1
        var immersive: AppLogosDto.Values? = null
        var jumbotron: AppLogosDto.Values? = null
        var upsellPage: AppLogosDto.Values? = null
        var authJourney: AppLogosDto.Values? = null
        var kids: AppLogosDto.Values? = null
        var browse: AppLogosDto.Values? = null
        var browse_nav2_0: AppLogosDto.Values? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws instead of falling back to the default; a
                    // duplicate key overwrites the earlier value and clears the same bit again.
                    immersive = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("immersive",
                            "immersive", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    jumbotron = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("jumbotron",
                            "jumbotron", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    upsellPage = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("upsellPage",
                            "upsellPage", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    authJourney = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authJourney",
                            "authJourney", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    kids = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("kids", "kids",
                            reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    browse = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("browse",
                            "browse", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    browse_nav2_0 = valuesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("browse_nav2_0",
                            "browse_nav2_0", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Keys outside the options table are dropped along with their values, so
                    // unknown fields never make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has the low seven bits clear, meaning every property was read and no defaults
        // are needed. For example, input with only "kids" leaves mask0 at 0xffffffef, so the
        // reflective branch runs and the other six become Values().
        return if (mask0 == 0xffffff80.toInt()) {
            AppLogosDto(
                    immersive = immersive as AppLogosDto.Values,
                    jumbotron = jumbotron as AppLogosDto.Values,
                    upsellPage = upsellPage as AppLogosDto.Values,
                    authJourney = authJourney as AppLogosDto.Values,
                    kids = kids as AppLogosDto.Values,
                    browse = browse as AppLogosDto.Values,
                    browse_nav2_0 = browse_nav2_0 as AppLogosDto.Values
            )
        } else {
            // The parameter list follows Kotlin's default-argument constructor: seven values, the
            // int bitmask, then the marker; the nulls passed for absent properties are replaced by
            // defaults wherever a bit is still set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AppLogosDto> = this.constructorRef ?:
                    AppLogosDto::class.java.getDeclaredConstructor(AppLogosDto.Values::class.java,
                    AppLogosDto.Values::class.java, AppLogosDto.Values::class.java,
                    AppLogosDto.Values::class.java, AppLogosDto.Values::class.java,
                    AppLogosDto.Values::class.java, AppLogosDto.Values::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            localConstructor.newInstance(
                    immersive,
                    jumbotron,
                    upsellPage,
                    authJourney,
                    kids,
                    browse,
                    browse_nav2_0,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null root value throws here; wrapping the adapter with nullSafe() is the way to accept
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: AppLogosDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when it holds its default, so reading this output back always
        // takes the direct-constructor path.
        writer.name("immersive")
        valuesAdapter.toJson(writer, value_.immersive)
        writer.name("jumbotron")
        valuesAdapter.toJson(writer, value_.jumbotron)
        writer.name("upsellPage")
        valuesAdapter.toJson(writer, value_.upsellPage)
        writer.name("authJourney")
        valuesAdapter.toJson(writer, value_.authJourney)
        writer.name("kids")
        valuesAdapter.toJson(writer, value_.kids)
        writer.name("browse")
        valuesAdapter.toJson(writer, value_.browse)
        writer.name("browse_nav2_0")
        valuesAdapter.toJson(writer, value_.browse_nav2_0)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact result length: 21 for the prefix, 11 for the type name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("AppLogosDto").append(')')
        }

}
