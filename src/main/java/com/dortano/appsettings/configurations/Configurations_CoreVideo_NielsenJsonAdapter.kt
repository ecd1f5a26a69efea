/*
 * Converts Configurations.CoreVideo.Nielsen to and from a JSON object with the keys
 * allowedPlaybackTypes and nrsUrl, handing each value to an adapter that the Moshi instance
 * supplies at construction. fromJson records which keys appeared in a bit mask. When both appeared
 * it calls the primary constructor; otherwise it calls a reflectively found defaults constructor
 * that receives the mask. That cached constructor is the only mutable state, and toJson writes
 * both keys for every non-null value.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_CoreVideo_NielsenJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.CoreVideo.Nielsen>() {
    /**
     * selectName returns a key's position in this list, so the order here must match the branch
     * numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allowedPlaybackTypes",
        "nrsUrl")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "allowedPlaybackTypes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "nrsUrl")

    @Volatile
    private var constructorRef: Constructor<Configurations.CoreVideo.Nielsen>? = null

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo.Nielsen {
        var allowedPlaybackTypes: List<String>? = null
        var nrsUrl: String? = null
        // Every bit starts set and each key read clears its own bit, so both keys present gives
        // 0xfffffffc; for example, only allowedPlaybackTypes leaves 0xfffffffe, and the still-set
        // bit 1 asks the defaults constructor for nrsUrl's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Json property: allowedPlaybackTypes. Explicit nonull adapter
                0 -> {
                    allowedPlaybackTypes = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("allowedPlaybackTypes", "allowedPlaybackTypes", reader)
                    mask = mask.and(0x0001.inv())
                }
                // Json property: nrsUrl. Explicit nullable adapter
                1 -> nrsUrl = stringAdapter.fromJson(reader)
                    .apply { mask = mask.and(0x0002.inv()) }
                -1 -> {
                    // Unknown keys are consumed together with their value so the loop stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A JSON null for nrsUrl is accepted and still clears bit 1, so an explicit null replaces
        // the default instead of falling back to it.
        return if (mask == 0xfffffffc.toInt()) {
            // All parameters are present - use the constructor directly
            @Suppress("UNCHECKED_CAST")
            Configurations.CoreVideo.Nielsen(
                 allowedPlaybackTypes as List<String>,
                 nrsUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.CoreVideo.Nielsen> = this.constructorRef ?:
                    Configurations.CoreVideo.Nielsen::class.java.getDeclaredConstructor(List::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            localConstructor.newInstance(
                 allowedPlaybackTypes,
                 nrsUrl,
                 mask,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.CoreVideo.Nielsen?) {
        if (value_ == null) {
      throw NullPointerException("value_ was null! " +
          "Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("allowedPlaybackTypes")
        listOfStringAdapter.toJson(writer, value_.allowedPlaybackTypes)
        writer.name("nrsUrl")
        stringAdapter.toJson(writer, value_.nrsUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("Configurations.CoreVideo.Nielsen")
            .append(')')
    }
}
