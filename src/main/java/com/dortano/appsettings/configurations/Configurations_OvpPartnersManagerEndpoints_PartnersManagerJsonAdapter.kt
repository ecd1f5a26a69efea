/*
 * Reads and writes Configurations.OvpPartnersManagerEndpoints.PartnersManager as a JSON object
 * with the string fields "hostname" and "path", both handled by one Moshi String adapter. fromJson
 * tracks in a two-bit mask which of the two names appeared, and it uses the direct constructor
 * only when both did. Otherwise it passes the values and the mask to a reflective constructor that
 * is looked up once and cached. toJson always emits both fields in the same order.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class Configurations_OvpPartnersManagerEndpoints_PartnersManagerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Configurations.OvpPartnersManagerEndpoints.PartnersManager>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hostname", "path")

    /**
     * This one adapter serves both properties; the "hostname" label only names the adapter
     * request.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "hostname")

    @Volatile
    private var constructorRef: Constructor<Configurations.OvpPartnersManagerEndpoints.PartnersManager>? = null

    override fun fromJson(reader: JsonReader): Configurations.OvpPartnersManagerEndpoints.PartnersManager {
        var hostname: String? = null
        var path: String? = null
        // Each cleared bit marks a property that was read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for this non-null property fails here with the
                    // property name and reader path, and nothing is stored.
                    hostname = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hostname",
                            "hostname", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    path = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("path", "path",
                            reader)
                    // Clears bit 1 (value 2); together with bit 0 from hostname, this leaves
                    // 0xfffffffc.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only "hostname" leaves the mask at 0xfffffffe, which misses this
        // check and goes to the reflective branch with path still null.
        if (mask0 == 0xfffffffc.toInt()) {
            return Configurations.OvpPartnersManagerEndpoints.PartnersManager(
                hostname!!,
                path!!
            )
        } else {
            // The lookup names both String parameters, then the Int mask and the marker type; the
            // result is stored so later incomplete objects skip the search.
            val localConstructor: Constructor<Configurations.OvpPartnersManagerEndpoints.PartnersManager> =
                this.constructorRef ?:
                    Configurations.OvpPartnersManagerEndpoints.PartnersManager::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to replace with defaults.
            return localConstructor.newInstance(
                hostname,
                path,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.OvpPartnersManagerEndpoints.PartnersManager?) {
        // A null value is rejected; wrap the adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hostname")
        stringAdapter.toJson(writer, value_.hostname)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.endObject()
    }

    override fun toString(): String = buildString(80) {
        append("GeneratedJsonAdapter(").append("Configurations.OvpPartnersManagerEndpoints.PartnersManager").append(')') }
}
