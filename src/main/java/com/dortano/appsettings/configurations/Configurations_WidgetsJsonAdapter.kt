/*
 * Converts between a JSON object with the single key staticPlansAndPayment and
 * Configurations.Widgets with Moshi. fromJson sets a one-bit mask when the key appears. It calls
 * the primary constructor when the key is present and a cached default-argument constructor when
 * it is absent. toJson writes the one key.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.Widgets
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_WidgetsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.Widgets>() {
    /**
     * Index 0 from selectName means staticPlansAndPayment, and any other key yields -1 and is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("staticPlansAndPayment")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "staticPlansAndPayment")

    @Volatile
    private var constructorRef: Constructor<Widgets>? = null

    override fun fromJson(reader: JsonReader): Widgets {
        reader.beginObject()
        var staticPlansAndPayment: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws through MoshiUtil.unexpectedNull. With only one property,
                    // the mask is assigned its final value directly instead of clearing a bit.
                    staticPlansAndPayment = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("staticPlansAndPayment", "staticPlansAndPayment", reader)
                    mask = 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffffe means the key was read, so the !! below holds.
        if (mask == 0xfffffffe.toInt()) {
            return Widgets(
                staticPlansAndPayment = staticPlansAndPayment!!
            )
        } else {
            // The property was absent: use the synthetic constructor that fills in its default.
            val constructorRef = constructorRef ?: Widgets::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker).also { this.constructorRef = it }
            // The mask is still -1 here, with bit 0x1 set, so the constructor takes the default
            // for staticPlansAndPayment and ignores the null passed for it.
            return constructorRef.newInstance(
                staticPlansAndPayment,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Widgets?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staticPlansAndPayment")
        stringAdapter.toJson(writer, value_.staticPlansAndPayment)
        writer.endObject()

    }

    /**
     * The capacity of 44 is 21 for the prefix, 22 for the type name and 1 for the parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 44) {
        append("GeneratedJsonAdapter(").append("Configurations.Widgets").append(')')
    }
}
