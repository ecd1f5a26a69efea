/*
 * Converts the onboarding output to and from a JSON object with one key, data, whose value is
 * handed to a UserOnboarding adapter taken from Moshi. The field is optional: an absent key or a
 * JSON null leaves it null, and unknown keys are skipped. Writing always emits the data key.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.dortano.client.feature.collections.models.UserOnboarding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetUserOnboardingTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<`GetUserOnboardingTask$Output`>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val userOnboardingAdapter: JsonAdapter<UserOnboarding> = moshi.adapter<UserOnboarding>(UserOnboarding::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): `GetUserOnboardingTask$Output` {
        var _reader = reader
        _reader.beginObject()
        var data: UserOnboarding? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // Unlike the required fields in the roadblock adapters, a null result is
                    // stored as it is, not rejected.
                    data = userOnboardingAdapter.fromJson(_reader)
                }
            }
        }
        _reader.endObject()
        // An empty object {} is valid input here and yields Output(data=null).
        return `GetUserOnboardingTask$Output`(data = data)
    }

    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(").append("GetUserOnboardingTask.Output").append(')') }

    override fun toJson(writer: JsonWriter, value: `GetUserOnboardingTask$Output`?) {
        var _writer = writer
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        // The name is written even when data is null, so the object always contains the data key.
        _writer.name("data")
        userOnboardingAdapter.toJson(_writer, value.data)
        _writer.endObject()
    }
}
