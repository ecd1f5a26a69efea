/*
 * Converts between a JSON object and Configurations.UserDetails with Moshi, using one String
 * adapter for the three text values and a List<Long> adapter for timeouts. fromJson reads keys in
 * any order and records which of the four it saw in a bit mask. From that mask it picks either the
 * primary constructor or a cached reflective default-argument constructor. toJson writes all four
 * keys in a fixed order.
 */
package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.UserDetails
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.dortano.backend.core.adapters.MoshiUtilExt
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Configurations_UserDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.UserDetails>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, so 0 is apiVersion and 3
     * is timeouts; reordering them means renumbering the when branches and the mask bits.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("apiVersion", "hostname", "path", "timeouts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "apiVersion")

    /**
     * Long::class.javaObjectType is used because list elements are boxed, and the parameterized
     * type asks Moshi for a List<Long> adapter rather than one for a raw List.
     */
    private val listOfLongAdapter: JsonAdapter<List<Long>> =
            moshi.adapter<List<Long>>(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "timeouts")

    @Volatile
    private var constructorRef: Constructor<UserDetails>? = null

    override fun fromJson(reader: JsonReader): UserDetails {
        reader.beginObject()
        var apiVersion: String? = null
        var hostname: String? = null
        var path: String? = null
        var timeouts: List<Long>? = null
        // Every bit starts set, and each property that is read clears its own bit (0x1, 0x2, 0x4,
        // 0x8), so a bit still set marks an absent property.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws through MoshiUtil.missingProperty instead of being
                    // stored, so a property that was read is never null.
                    apiVersion = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("apiVersion", "apiVersion", reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    hostname = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("hostname", "hostname", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    path = stringAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("path", "path", reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    timeouts = listOfLongAdapter.fromJson(reader) ?: throw MoshiUtil.missingProperty("timeouts", "timeouts", reader)
                    mask = mask and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // The value 0xfffffff0 means all four low bits were cleared, so every property was read
        // and the casts below hold.
        if (mask == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserDetails(
                apiVersion = apiVersion as String,
                hostname = hostname as String,
                path = path as String,
                timeouts = timeouts as List<Long>
            )
        } else {
            // Some properties were absent: use the synthetic constructor that fills in defaults.
            val constructorRef = constructorRef ?: UserDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java , Int::class.javaPrimitiveType, MoshiUtilExt.defaultConstructorMarker).also { this.constructorRef = it }
            // Example: if only apiVersion and path are present, the mask is 0xfffffffa, so the
            // constructor takes defaults for hostname and timeouts and ignores their null locals.
            // The trailing null fills the marker parameter.
            return constructorRef.newInstance(
                apiVersion,
                hostname,
                path,
                timeouts,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("apiVersion")
        stringAdapter.toJson(writer, value_.apiVersion)
        writer.name("hostname")
        stringAdapter.toJson(writer, value_.hostname)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("timeouts")
        listOfLongAdapter.toJson(writer, value_.timeouts)
        writer.endObject()

    }

    /**
     * The capacity of 48 is the exact length: 21 for the prefix, 26 for the type name and 1 for
     * the parenthesis.
     */
    public override fun toString(): String = buildString(capacity = 48) {
        append("GeneratedJsonAdapter(").append("Configurations.UserDetails").append(')')
    }
}
