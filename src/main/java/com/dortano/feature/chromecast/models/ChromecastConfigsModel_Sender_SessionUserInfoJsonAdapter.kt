/*
 * Maps the session user info JSON object, an ids object plus three lists of segment strings, to
 * and from its model with Moshi. fromJson marks each key it reads in a bitmask. It constructs the
 * model directly when all four keys are present, and otherwise through a cached reflective
 * defaults constructor that fills in the missing ones. No null check is made on any value here, so
 * a JSON null for any key is passed through to the model. toJson writes the four keys back in a
 * fixed order.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ChromecastConfigsModel_Sender_SessionUserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ChromecastConfigsModel.Sender.SessionUserInfo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "ids",
        "accountSegments", "contentSegments", "personaSegments")

    private val idsAdapter: JsonAdapter<ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds> = moshi.adapter<ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds>(
        ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds::class.java,
        emptySet(), "ids")

    /**
     * Built for the parameterized List<String> type and shared by all three segment keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "accountSegments")

    @Volatile
    private var constructorRef: Constructor<ChromecastConfigsModel.Sender.SessionUserInfo>? = null

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Sender.SessionUserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): ChromecastConfigsModel.Sender.SessionUserInfo {
        var ids: ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds? = null
        var accountSegments: List<String>? = null
        var contentSegments: List<String>? = null
        var personaSegments: List<String>? = null
        // Bits 0x1, 0x2, 0x4 and 0x8 stand for ids, accountSegments, contentSegments and
        // personaSegments, matching the options indexes 0 to 3.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = idsAdapter.fromJson(reader)
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    accountSegments = listOfStringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    contentSegments = listOfStringAdapter.fromJson(reader)
                    mask = mask and (0x4.inv())
                }

                3 -> {
                    personaSegments = listOfStringAdapter.fromJson(reader)
                    mask = mask and (0x8.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 means all four low bits were cleared. For example, a payload with only "ids"
        // leaves mask 0xFFFFFFFE, so the three lists come from the class's defaults.
        if (mask == 0xFFFFFFF0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChromecastConfigsModel.Sender.SessionUserInfo(ids, accountSegments, contentSegments,
                personaSegments)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                this.constructorRef
                    ?: ChromecastConfigsModel.Sender.SessionUserInfo::class.java.getDeclaredConstructor(
                        ChromecastConfigsModel.Sender.SessionUserInfo.ObfuscatedIds::class.java,
                        List::class.java, List::class.java, List::class.java, Integer.TYPE,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Stores the constructor returned by getDeclaredConstructor, which is
                        // looked up with raw List classes because type arguments are erased at
                        // runtime. Later partial payloads then skip the lookup.
                        this.constructorRef = it
                    }
            // The mask tells the constructor which of the four arguments to replace with defaults,
            // and null fills the marker slot.
            return localConstructor.newInstance(ids, accountSegments, contentSegments, personaSegments, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChromecastConfigsModel.Sender.SessionUserInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and all four on every call.
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.name("accountSegments")
        listOfStringAdapter.toJson(writer, value.accountSegments)
        writer.name("contentSegments")
        listOfStringAdapter.toJson(writer, value.contentSegments)
        writer.name("personaSegments")
        listOfStringAdapter.toJson(writer, value.personaSegments)
        writer.endObject()
    }
}
