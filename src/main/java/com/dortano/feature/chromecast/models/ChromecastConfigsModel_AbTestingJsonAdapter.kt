/*
 * Converts ChromecastConfigsModel.AbTesting to and from a JSON object with the keys
 * serviceProfileId and mvtOptimizely, both read and written through one shared String adapter.
 * fromJson records which keys appeared in a bit mask. When both appeared it calls the plain
 * constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection once and
 * cached in constructorRef, so absent keys take the class's default values. toJson writes both
 * keys in a fixed order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ChromecastConfigsModel_AbTestingJsonAdapter(moshi: Moshi) : JsonAdapter<ChromecastConfigsModel.AbTesting>() {
    /**
     * The order of keys here fixes the indices that selectName returns, and the when branches and
     * mask bits in fromJson follow those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceProfileId", "mvtOptimizely")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "serviceProfileId")
    @Volatile
    private var `constructorRef`: Constructor<ChromecastConfigsModel.AbTesting>? = null

    override fun fromJson(reader: JsonReader): ChromecastConfigsModel.AbTesting {
        var `serviceProfileId`: String? = null
        var `mvtOptimizely`: String? = null
        // All bits start set. Reading serviceProfileId clears bit 0 and reading mvtOptimizely
        // clears bit 1, so a key whose value is JSON null still counts as present.
        var `mask0` = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    0 -> {
                            `serviceProfileId` = stringAdapter.fromJson(reader)
                            `mask0` = `mask0` and 0xfffffffe.toInt()
                        }
                    1 -> {
                            `mvtOptimizely` = stringAdapter.fromJson(reader)
                            `mask0` = `mask0` and 0xfffffffd.toInt()
                        }
                    -1 -> {
                            // Unknown name, skip it.
                            reader.skipName()
                            reader.skipValue()
                        }
                }
        }
        reader.endObject()
        // When both keys are seen the mask is 0xfffffffc. Any other mask goes to the defaults
        // constructor, where each bit still set tells Kotlin to use that parameter's default.
        if (mask0 == 0xfffffffc.toInt()) {
            return ChromecastConfigsModel.AbTesting(
                `serviceProfileId` = `serviceProfileId`,
                `mvtOptimizely` = `mvtOptimizely`
            )
        }
        // Reflectively invokes the synthetic defaults constructor.
        val localConstructor: Constructor<ChromecastConfigsModel.AbTesting> = this.`constructorRef` ?:
                ChromecastConfigsModel.AbTesting::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.`constructorRef` = it }
        return localConstructor.newInstance(`serviceProfileId`, `mvtOptimizely`, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, `value`: ChromecastConfigsModel.AbTesting?): Unit {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceProfileId")
        stringAdapter.toJson(writer, `value`.`serviceProfileId`)
        writer.name("mvtOptimizely")
        stringAdapter.toJson(writer, `value`.`mvtOptimizely`)
        writer.endObject()
    }

    public override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.AbTesting").append(')') }
}
