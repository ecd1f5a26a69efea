package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

/**
 * Reads and writes Configurations.InAppNotifications. A key the JSON leaves out keeps the default of the
 * class; an explicit null for a non-null property fails, as in the other adapters here.
 */
class Configurations_InAppNotificationsJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.InAppNotifications>() {
    private val options: JsonReader.Options = JsonReader.Options.of("defaultNotificationTimeout", "emailVerificationNotificationErrorTimeout", "emailVerificationNotificationSuccessTimeout", "contentNotAvailableForKidsNotificationTimeout", "onboardingReentryNotificationTimeout")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultNotificationTimeout")
    private val durationSecondsAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, setOf(DurationSeconds()), "emailVerificationNotificationErrorTimeout")

    override fun fromJson(reader: JsonReader): Configurations.InAppNotifications {
        var value = Configurations.InAppNotifications()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(defaultNotificationTimeout = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("defaultNotificationTimeout", "defaultNotificationTimeout", reader))
                1 -> value = value.copy(emailVerificationNotificationErrorTimeout = durationSecondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emailVerificationNotificationErrorTimeout", "emailVerificationNotificationErrorTimeout", reader))
                2 -> value = value.copy(emailVerificationNotificationSuccessTimeout = durationSecondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("emailVerificationNotificationSuccessTimeout", "emailVerificationNotificationSuccessTimeout", reader))
                3 -> value = value.copy(contentNotAvailableForKidsNotificationTimeout = durationSecondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("contentNotAvailableForKidsNotificationTimeout", "contentNotAvailableForKidsNotificationTimeout", reader))
                4 -> value = value.copy(onboardingReentryNotificationTimeout = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("onboardingReentryNotificationTimeout", "onboardingReentryNotificationTimeout", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.InAppNotifications?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultNotificationTimeout")
        intAdapter.toJson(writer, value_.defaultNotificationTimeout)
        writer.name("emailVerificationNotificationErrorTimeout")
        durationSecondsAdapter.toJson(writer, value_.emailVerificationNotificationErrorTimeout)
        writer.name("emailVerificationNotificationSuccessTimeout")
        durationSecondsAdapter.toJson(writer, value_.emailVerificationNotificationSuccessTimeout)
        writer.name("contentNotAvailableForKidsNotificationTimeout")
        durationSecondsAdapter.toJson(writer, value_.contentNotAvailableForKidsNotificationTimeout)
        writer.name("onboardingReentryNotificationTimeout")
        intAdapter.toJson(writer, value_.onboardingReentryNotificationTimeout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.InAppNotifications)"
}
