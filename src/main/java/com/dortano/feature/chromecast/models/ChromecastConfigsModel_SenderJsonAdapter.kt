/*
 * Reads and writes the sender object as JSON through Moshi, covering two advertising-id strings, a
 * consent flag, timezoneOffsetMin, a user, a version string and session user info. Nested values
 * are handled by adapters obtained from the Moshi instance. fromJson records the keys it saw in a
 * bitmask and calls the plain constructor only when all seven appeared; otherwise it calls the
 * cached reflective defaults constructor. The three string keys accept JSON null, and the other
 * four reject it.
 */
package com.dortano.feature.chromecast.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ChromecastConfigsModel_SenderJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChromecastConfigsModel.Sender>() {
    /**
     * Indexes 0 to 6 here match the when branches and the mask bits 0x1 through 0x40. "version" at
     * index 5 shares the string adapter with the first two keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deviceAdvertisingId",
            "deviceAdvertisingIdType", "deviceAdvertisingTrackingConsent", "timezoneOffsetMin", "user",
    "version", "sessionUserInfo")

    /**
     * Typed String? so an explicit JSON null comes back as null rather than being rejected. It
     * serves deviceAdvertisingId, deviceAdvertisingIdType and version.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "deviceAdvertisingId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "deviceAdvertisingTrackingConsent")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(),
            "timezoneOffsetMin")

    private val userAdapter: JsonAdapter<ChromecastUser> = moshi.adapter<ChromecastUser>(ChromecastUser::class.java,
            emptySet(), "user")

    private val sessionUserInfoAdapter: JsonAdapter<ChromecastConfigsModel.Sender.SessionUserInfo> =
            moshi.adapter<ChromecastConfigsModel.Sender.SessionUserInfo>(ChromecastConfigsModel.Sender.SessionUserInfo::class.java, emptySet(), "sessionUserInfo")

    @Volatile
    private var constructorRef: Constructor<ChromecastConfigsModel.Sender>? = null

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ChromecastConfigsModel.Sender").append(')')
    }

    override fun fromJson(reader: JsonReader): ChromecastConfigsModel.Sender {
        var deviceAdvertisingId: String? = null
        var deviceAdvertisingIdType: String? = null
        // The primitive placeholders false and 0 keep the reflective call from passing null into
        // boolean and long parameters. They reach the constructor only when the key is absent, and
        // then the set mask bit makes it use the default instead.
        var deviceAdvertisingTrackingConsent: Boolean? = false
        var timezoneOffsetMin: Long? = 0
        var user: ChromecastUser? = null
        var version: String? = null
        var sessionUserInfo: ChromecastConfigsModel.Sender.SessionUserInfo? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceAdvertisingId = stringAdapter.fromJson(reader)
                    // An explicit null still clears the bit, so a JSON null overrides whatever
                    // default the class declares for this parameter.
                    mask = mask and (0x1.inv())
                }
                1 -> {
                    deviceAdvertisingIdType = stringAdapter.fromJson(reader)
                    mask = mask and (0x2.inv())
                }
                2 -> {
                    deviceAdvertisingTrackingConsent = booleanAdapter.fromJson(reader)
                    if (deviceAdvertisingTrackingConsent == null) {
                        throw unexpectedNull("deviceAdvertisingTrackingConsent",
                                "deviceAdvertisingTrackingConsent", reader)
                    }
                    mask = mask and (0x4.inv())
                }
                3 -> {
                    timezoneOffsetMin = longAdapter.fromJson(reader)
                    if (timezoneOffsetMin == null) {
                        throw unexpectedNull("timezoneOffsetMin", "timezoneOffsetMin", reader)
                    }
                    mask = mask and (0x8.inv())
                }
                4 -> {
                    user = userAdapter.fromJson(reader)
                    // user and sessionUserInfo must be non-null objects. A JSON null stops parsing
                    // with the key and reader path, and this check is what lets the direct
                    // constructor call below use !! on them.
                    if (user == null) {
                        throw unexpectedNull("user", "user", reader)
                    }
                    mask = mask and (0x10.inv())
                }
                5 -> {
                    version = stringAdapter.fromJson(reader)
                    mask = mask and (0x20.inv())
                }
                6 -> {
                    sessionUserInfo = sessionUserInfoAdapter.fromJson(reader)
                    if (sessionUserInfo == null) {
                        throw unexpectedNull("sessionUserInfo", "sessionUserInfo", reader)
                    }
                    mask = mask and (0x40.inv())
                }

            }
        }
        reader.endObject()
        // 0xFFFFFF80 means the low seven bits are all cleared, so every key was read. For example,
        // a payload without "version" leaves 0x20 set, giving mask 0xFFFFFFA0, and the reflective
        // path lets version take its default.
        if (mask == 0xFFFFFF80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ChromecastConfigsModel.Sender(deviceAdvertisingId, deviceAdvertisingIdType,
                    deviceAdvertisingTrackingConsent!!, timezoneOffsetMin!!, user!!, version, sessionUserInfo!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor =
                    this.constructorRef
                        ?: ChromecastConfigsModel.Sender::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                ChromecastUser::class.java, String::class.java,
                                ChromecastConfigsModel.Sender.SessionUserInfo::class.java, Integer.TYPE,
                                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
            // Arguments mirror the getDeclaredConstructor types: the seven fields, the Int mask,
            // and null for the DEFAULT_CONSTRUCTOR_MARKER parameter. Absent object fields arrive
            // as null and are replaced by defaults.
            return localConstructor.newInstance(deviceAdvertisingId, deviceAdvertisingIdType,
                    deviceAdvertisingTrackingConsent, timezoneOffsetMin, user, version, sessionUserInfo, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ChromecastConfigsModel.Sender?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven keys in options order; the string fields may hand null to
        // stringAdapter.
        writer.beginObject()
        writer.name("deviceAdvertisingId")
        stringAdapter.toJson(writer, value.deviceAdvertisingId)
        writer.name("deviceAdvertisingIdType")
        stringAdapter.toJson(writer, value.deviceAdvertisingIdType)
        writer.name("deviceAdvertisingTrackingConsent")
        booleanAdapter.toJson(writer, value.deviceAdvertisingTrackingConsent)
        writer.name("timezoneOffsetMin")
        longAdapter.toJson(writer, value.timezoneOffsetMin)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("sessionUserInfo")
        sessionUserInfoAdapter.toJson(writer, value.sessionUserInfo)

        writer.endObject()
    }

}
