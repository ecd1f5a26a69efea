/*
 * Converts between JSON objects and Configurations.OvpPartnersManagerEndpoints, and hands the
 * single nested "partnersManager" value to a Moshi adapter obtained for PartnersManager. fromJson
 * walks the object's names and records in a bit mask whether the known property arrived. It then
 * builds the result through the primary constructor, or through a cached reflective constructor
 * when the property was absent. toJson writes the one property back under the same name.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_OvpPartnersManagerEndpointsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.OvpPartnersManagerEndpoints>() {
    /**
     * Names in the order whose index selectName returns; index 0 means "partnersManager" and is
     * also the bit cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("partnersManager")

    private val partnersManagerAdapter: JsonAdapter<Configurations.OvpPartnersManagerEndpoints.PartnersManager> =
        moshi.adapter<Configurations.OvpPartnersManagerEndpoints.PartnersManager>(Configurations.OvpPartnersManagerEndpoints.PartnersManager::class.java,
            emptySet(), "partnersManager")

    @Volatile
    private var constructorRef: Constructor<Configurations.OvpPartnersManagerEndpoints>? = null

    override fun fromJson(reader: JsonReader): Configurations.OvpPartnersManagerEndpoints {
        reader.beginObject()
        var partnersManager: Configurations.OvpPartnersManagerEndpoints.PartnersManager? = null
        // Each cleared bit marks a property that was read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    partnersManager = partnersManagerAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "partnersManager", "partnersManager", reader)
                    // Clears bit 0, so mask0 goes from -1 (0xffffffff) to 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Names not in options come back as -1; both the name and its value are
                    // skipped, so unknown keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when partnersManager was read and non-null, so the assertion below
        // cannot fail.
        if (mask0 == 0xfffffffe.toInt()) {
            return Configurations.OvpPartnersManagerEndpoints(
                partnersManager!!
            )
        } else {
            // Otherwise the constructor that takes an Int mask and Moshi's marker type is used;
            // Kotlin's synthetic default-argument constructor fills each property whose bit is
            // still set.
            val localConstructor: Constructor<Configurations.OvpPartnersManagerEndpoints> =
                this.constructorRef ?:
                    Configurations.OvpPartnersManagerEndpoints::class.java.getDeclaredConstructor(Configurations.OvpPartnersManagerEndpoints.PartnersManager::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                partnersManager,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.OvpPartnersManagerEndpoints?) {
        // A null value is rejected; callers that need null output wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("partnersManager")
        partnersManagerAdapter.toJson(writer, value_.partnersManager)
        writer.endObject()
    }

    /**
     * Capacity 64 is the exact length: 21 characters of the prefix, 42 of the type name and one
     * closing parenthesis.
     */
    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("Configurations.OvpPartnersManagerEndpoints").append(')') }
}
