/*
 * Converts Configurations.AsyncNotifications.Topics.Topic to and from a JSON object holding an
 * integer qos and a string topic. Unlike its sibling adapters, it has no bit mask or reflective
 * constructor. Both keys are required: a missing key fails with missingProperty, and an explicit
 * JSON null fails with unexpectedNull.
 */
package com.dortano.appsettings.configurations

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Generated JSON Adapter for [Configurations.AsyncNotifications.Topics.Topic]
 */
class Configurations_AsyncNotifications_Topics_TopicJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Configurations.AsyncNotifications.Topics.Topic>() {
    private val options: JsonReader.Options = JsonReader.Options.of("qos", "topic")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "qos")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "topic")

    override fun fromJson(reader: JsonReader): Configurations.AsyncNotifications.Topics.Topic {
        // Null here means the key has not been seen yet. That differs from the Retries adapter,
        // where these locals start at 0.
        var qos: Int? = null
        var topic: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key is skipped; a repeated known key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    qos = intAdapter.fromJson(reader)
                    if (qos == null) {
                        throw MoshiUtil.unexpectedNull("qos", "qos", reader)
                    }
                }
                1 -> {
                    topic = stringAdapter.fromJson(reader)
                    if (topic == null) {
                        throw MoshiUtil.unexpectedNull("topic", "topic", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The missingProperty checks run only after endObject, so every key is consumed before a
        // missing one is reported. For example, {"qos": 1} fails on topic.
        return Configurations.AsyncNotifications.Topics.Topic(
            qos = qos ?: throw MoshiUtil.missingProperty("qos", "qos", reader),
            topic = topic ?: throw MoshiUtil.missingProperty("topic", "topic", reader)
        )
    }

    /**
     * The output always contains qos then topic, which fromJson reads back to an equal object.
     */
    override fun toJson(writer: JsonWriter, value_: Configurations.AsyncNotifications.Topics.Topic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("qos")
        intAdapter.toJson(writer, value_.qos)

        writer.name("topic")
        stringAdapter.toJson(writer, value_.topic)

        writer.endObject()
    }

    override fun toString(): String = StringBuilder(68).append("GeneratedJsonAdapter(").append("Configurations.AsyncNotifications.Topics.Topic").append(')').toString()
}
