/*
 * Converts LinearSlotAttributesDto to and from JSON objects with Moshi. The constructor resolves
 * one adapter per distinct property type from the given Moshi instance. fromJson matches each key
 * against options by index and hands its value to the matching adapter. toJson writes all thirteen
 * keys in a fixed order through the same adapters. Adapters are shared where types coincide:
 * stringAdapter serves sectionNavigation, serviceKey and title, and promotedItemAdapter serves
 * promotedItem and isKidsContent.
 */
package com.dortano.backend.atom.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.Instant

class LinearSlotAttributesDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LinearSlotAttributesDto>() {
    /**
     * The position of each name here is the index selectName returns, so this order must stay in
     * step with the when branches in fromJson; for example "serviceKey" sits at position 10 and
     * lands in branch 10. A new key has to be appended here and given a branch with its index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("advisory", "channel",
            "classification", "createdDate", "deviceAvailabilities", "deviceAvailability", "formats",
            "images", "promotedItem", "sectionNavigation", "serviceKey", "title", "isKidsContent")

    private val advisoryAdapter: JsonAdapter<AdvisoryDto> =
            moshi.adapter(AdvisoryDto::class.java, emptySet(), "advisory")

    private val channelAdapter: JsonAdapter<ChannelDto> =
            moshi.adapter(ChannelDto::class.java, emptySet(), "channel")

    /**
     * Collection types are built with Types.newParameterizedType so Moshi can resolve the element
     * type; the last argument only names the field in error messages.
     */
    private val classificationAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "classification")

    /**
     * The InstantEpochMillis qualifier makes Moshi return the adapter registered for that
     * qualifier instead of a plain Instant adapter; if none is registered, moshi.adapter throws
     * and the constructor fails.
     */
    private val createdDateAdapter: JsonAdapter<Instant> =
            moshi.adapter(Instant::class.java, setOf(InstantEpochMillis()), "createdDate")

    private val deviceAvailabilitiesAdapter: JsonAdapter<List<DeviceAvailabilitiesDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DeviceAvailabilitiesDto::class.java),
            emptySet(), "deviceAvailabilities")

    private val deviceAvailabilityAdapter: JsonAdapter<DeviceAvailabilityDto> =
            moshi.adapter(DeviceAvailabilityDto::class.java, emptySet(), "deviceAvailability")

    private val formatsAdapter: JsonAdapter<Map<String, FormatDto>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            FormatDto::class.java), emptySet(), "formats")

    private val imagesAdapter: JsonAdapter<List<ImageDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ImageDto::class.java), emptySet(),
            "images")

    /**
     * javaObjectType requests java.lang.Boolean rather than the primitive boolean, so the property
     * can stay null.
     */
    private val promotedItemAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promotedItem")

    /**
     * Shared by all three String properties; the "sectionNavigation" label only appears in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "sectionNavigation")

    override fun toString(): String {
        // Capacity 45 is the exact length: 21 for the prefix, 23 for the class name and 1 for the
        // closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("LinearSlotAttributesDto").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): LinearSlotAttributesDto {
        // Every property starts as null and stays null when its key is absent; a repeated key
        // overwrites the earlier value.
        var advisory: AdvisoryDto? = null
        var channel: ChannelDto? = null
        var classification: List<String>? = null
        var createdDate: Instant? = null
        var deviceAvailabilities: List<DeviceAvailabilitiesDto>? = null
        var deviceAvailability: DeviceAvailabilityDto? = null
        var formats: Map<String, FormatDto>? = null
        var images: List<ImageDto>? = null
        var promotedItem: Boolean? = null
        var sectionNavigation: String? = null
        var serviceKey: String? = null
        var title: String? = null
        var isKidsContent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name not listed.
            when (reader.selectName(options)) {
                0 -> advisory = advisoryAdapter.fromJson(reader)
                1 -> channel = channelAdapter.fromJson(reader)
                2 -> classification = classificationAdapter.fromJson(reader)
                3 -> createdDate = createdDateAdapter.fromJson(reader)
                4 -> deviceAvailabilities = deviceAvailabilitiesAdapter.fromJson(reader)
                5 -> deviceAvailability = deviceAvailabilityAdapter.fromJson(reader)
                6 -> formats = formatsAdapter.fromJson(reader)
                7 -> images = imagesAdapter.fromJson(reader)
                8 -> promotedItem = promotedItemAdapter.fromJson(reader)
                9 -> sectionNavigation = stringAdapter.fromJson(reader)
                10 -> serviceKey = stringAdapter.fromJson(reader)
                11 -> title = stringAdapter.fromJson(reader)
                // isKidsContent is read through the Boolean adapter declared for promotedItem,
                // since both are nullable Booleans.
                12 -> isKidsContent = promotedItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped before the next key can be read.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader positioned after this object for the
        // caller.
        reader.endObject()
        // No value is checked for presence: the DTO receives whatever was read, nulls included.
        return LinearSlotAttributesDto(
            advisory = advisory,
            channel = channel,
            classification = classification,
            createdDate = createdDate,
            deviceAvailabilities = deviceAvailabilities,
            deviceAvailability = deviceAvailability,
            formats = formats,
            images = images,
            promotedItem = promotedItem,
            sectionNavigation = sectionNavigation,
            serviceKey = serviceKey,
            title = title,
            isKidsContent = isKidsContent
        )
    }

    override fun toJson(writer: JsonWriter, value: LinearSlotAttributesDto?) {
        if (value == null) {
            // Only a non-null value is accepted; callers that may pass null must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Every key is named even when its property
        // is null, and the value adapter then receives that null.
        writer.beginObject()
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value.advisory)
        writer.name("channel")
        channelAdapter.toJson(writer, value.channel)
        writer.name("classification")
        classificationAdapter.toJson(writer, value.classification)
        writer.name("createdDate")
        createdDateAdapter.toJson(writer, value.createdDate)
        writer.name("deviceAvailabilities")
        deviceAvailabilitiesAdapter.toJson(writer, value.deviceAvailabilities)
        writer.name("deviceAvailability")
        deviceAvailabilityAdapter.toJson(writer, value.deviceAvailability)
        writer.name("formats")
        formatsAdapter.toJson(writer, value.formats)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("promotedItem")
        promotedItemAdapter.toJson(writer, value.promotedItem)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value.serviceKey)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("isKidsContent")
        promotedItemAdapter.toJson(writer, value.isKidsContent)
        writer.endObject()
    }
}
