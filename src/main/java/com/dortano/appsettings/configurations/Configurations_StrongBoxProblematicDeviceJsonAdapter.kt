/*
 * Converts Configurations.StrongBoxProblematicDevice to and from a JSON object with the keys
 * model, minVersionCode and maxVersionCode, where one Int adapter handles both version codes.
 * fromJson tracks the three keys in bits 0 to 2 of a mask. It builds the object directly when all
 * three appeared, and otherwise passes the mask to a reflectively found defaults constructor that
 * is cached after first use. toJson writes all three keys in the same order as the options list.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Configurations_StrongBoxProblematicDeviceJsonAdapter(moshi: Moshi) :
    JsonAdapter<Configurations.StrongBoxProblematicDevice>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model",
        "minVersionCode", "maxVersionCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "model")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(),
            "minVersionCode")

    @Volatile
    private var constructorRef: Constructor<Configurations.StrongBoxProblematicDevice>? = null

    override fun fromJson(reader: JsonReader): Configurations.StrongBoxProblematicDevice {
        var model: String? = null
        // The version codes start at 0 as placeholders for the primitive int parameters of the
        // defaults constructor, while model can stay null because its parameter is a reference
        // type; a set mask bit makes the constructor ignore the placeholder.
        var minVersionCode: Int? = 0
        var maxVersionCode: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Json property: model. Explicit nonull adapter
                0 -> {
                    // An explicit JSON null for any of the three keys throws instead of falling
                    // back to a default.
                    model = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("model", "model", reader)
                    mask = mask.and(0x0001.inv())
                }
                // Json property: minVersionCode. Explicit nonull adapter
                1 -> {
                    minVersionCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("minVersionCode", "minVersionCode", reader)
                    mask = mask.and(0x0002.inv())
                }
                // Json property: maxVersionCode. Explicit nonull adapter
                2 -> {
                    maxVersionCode = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("maxVersionCode", "maxVersionCode", reader)
                    mask = mask.and(0x0004.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is every bit set except the three property bits; for
        // {"model":"X","maxVersionCode":30} the mask is 0xfffffffa, so bit 1 stays set and
        // minVersionCode takes its default.
        return if (mask == 0xfffffff8.toInt()) {
            // All parameters are present - use the constructor directly
            @Suppress("UNCHECKED_CAST")
            Configurations.StrongBoxProblematicDevice(
                 model as String,
                 minVersionCode as Int,
                 maxVersionCode as Int
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Configurations.StrongBoxProblematicDevice> = this.constructorRef ?:
                    Configurations.StrongBoxProblematicDevice::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the looked-up parameter list, which gives the three properties,
            // then the int mask, then null for the marker type; a mismatch with the declared
            // constructor makes getDeclaredConstructor throw NoSuchMethodException.
            localConstructor.newInstance(
                 model,
                 minVersionCode as Int,
                 maxVersionCode as Int,
                 mask,
                 /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.StrongBoxProblematicDevice?) {
        if (value_ == null) {
      throw NullPointerException("value_ was null! " +
          "Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("model")
        stringAdapter.toJson(writer, value_.model)
        writer.name("minVersionCode")
        intAdapter.toJson(writer, value_.minVersionCode)
        writer.name("maxVersionCode")
        intAdapter.toJson(writer, value_.maxVersionCode)
        writer.endObject()
    }

    override fun toString(): String = buildString(63) {
        append("GeneratedJsonAdapter(").append("Configurations.StrongBoxProblematicDevice")
            .append(')')
    }
}
