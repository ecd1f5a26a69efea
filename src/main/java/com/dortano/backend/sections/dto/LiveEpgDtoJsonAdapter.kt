/*
 * Reads a JSON object into a LiveEpgDto and writes one back out. Each property is delegated to an
 * adapter fetched from the given Moshi at construction. fromJson matches names by their index in
 * `options`, skips unknown names and builds the DTO at the end of the object. Only id and type are
 * enforced. toJson emits all eighteen properties in `options` order.
 */
package com.dortano.backend.sections.dto

import com.dortano.core.moshi.adapters.InstantEpochMillis
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.time.Instant

/**
 * Delegate lookups happen once in this constructor. A Moshi instance lacking an adapter for
 * DurationDto, ImageDto or InstantEpochMillis-qualified Instant fails here.
 */
public class LiveEpgDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LiveEpgDto>() {
    /**
     * The `when` in fromJson relies on these positions. Inserting or reordering a name shifts
     * every later branch, so "streamPosition" at 17 would no longer land in its own slot.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "title",
        "programmeTitle",
        "slug",
        "uri",
        "image",
        "linkId",
        "channelLogo",
        "classification",
        "elapsedSeconds",
        "duration",
        "startTime",
        "endTime",
        "startTimeEpoch",
        "endTimeEpoch",
        "sectionNavigation",
        "streamPosition"
    )

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val typeAdapter: JsonAdapter<ContentType> = moshi.adapter(ContentType::class.java, emptySet(),
            "type")

    /**
     * One nullable String adapter shared by title, programmeTitle, slug, uri, linkId, channelLogo,
     * classification and sectionNavigation.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val imageAdapter: JsonAdapter<ImageDto?> = moshi.adapter(ImageDto::class.java, emptySet(),
            "image")

    /**
     * Shared by elapsedSeconds, startTime and endTime. The two time fields are kept as raw Long,
     * unlike their Epoch counterparts.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "elapsedSeconds")

    private val durationAdapter: JsonAdapter<DurationDto> = moshi.adapter(DurationDto::class.java,
            emptySet(), "duration")

    /**
     * Shared by startTimeEpoch and endTimeEpoch. It is looked up with the InstantEpochMillis
     * qualifier, so both are read and written in the same form.
     */
    private val instantAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
            setOf(InstantEpochMillis()), "startTimeEpoch")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "streamPosition")

    /**
     * Locals start as null. A repeated key keeps its last value. id and type throw unexpectedNull
     * on an explicit JSON null, and missingProperty after the object ends if they never appeared.
     * Every other property stays null when absent.
     */
    override fun fromJson(reader: JsonReader): LiveEpgDto {
        var id: String? = null
        var type: ContentType? = null
        var title: String? = null
        var programmeTitle: String? = null
        var slug: String? = null
        var uri: String? = null
        var image: ImageDto? = null
        var linkId: String? = null
        var channelLogo: String? = null
        var classification: String? = null
        var elapsedSeconds: Long? = null
        var duration: DurationDto? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var startTimeEpoch: Instant? = null
        var endTimeEpoch: Instant? = null
        var sectionNavigation: String? = null
        var streamPosition: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Rejects a JSON null id at once, before the rest of the object is read.
                0 -> id = idAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id",
                        reader)
                1 -> type = typeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type",
                        reader)
                2 -> title = titleAdapter.fromJson(reader)
                3 -> programmeTitle = titleAdapter.fromJson(reader)
                4 -> slug = titleAdapter.fromJson(reader)
                5 -> uri = titleAdapter.fromJson(reader)
                6 -> image = imageAdapter.fromJson(reader)
                7 -> linkId = titleAdapter.fromJson(reader)
                8 -> channelLogo = titleAdapter.fromJson(reader)
                9 -> classification = titleAdapter.fromJson(reader)
                10 -> elapsedSeconds = longAdapter.fromJson(reader)
                11 -> duration = durationAdapter.fromJson(reader)
                // startTime and endTime go through the Long adapter, not the Instant one.
                12 -> startTime = longAdapter.fromJson(reader)
                13 -> endTime = longAdapter.fromJson(reader)
                14 -> startTimeEpoch = instantAdapter.fromJson(reader)
                15 -> endTimeEpoch = instantAdapter.fromJson(reader)
                16 -> sectionNavigation = titleAdapter.fromJson(reader)
                17 -> streamPosition = integerAdapter.fromJson(reader)
                -1 -> {
                    // A name not in `options` (index -1) is consumed, then its whole value is
                    // discarded, so unexpected keys do not stop the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so the reader has already moved past the closing brace.
        return LiveEpgDto(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            type = type ?: throw MoshiUtil.missingProperty("type", "type", reader),
            title = title,
            programmeTitle = programmeTitle,
            slug = slug,
            uri = uri,
            image = image,
            linkId = linkId,
            channelLogo = channelLogo,
            classification = classification,
            elapsedSeconds = elapsedSeconds,
            duration = duration,
            startTime = startTime,
            endTime = endTime,
            startTimeEpoch = startTimeEpoch,
            endTimeEpoch = endTimeEpoch,
            sectionNavigation = sectionNavigation,
            streamPosition = streamPosition
        )
    }

    /**
     * Throws on a null DTO. Callers wanting null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LiveEpgDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in `options` order, each through the delegate that reads it back.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("programmeTitle")
        titleAdapter.toJson(writer, value_.programmeTitle)
        writer.name("slug")
        titleAdapter.toJson(writer, value_.slug)
        writer.name("uri")
        titleAdapter.toJson(writer, value_.uri)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("linkId")
        titleAdapter.toJson(writer, value_.linkId)
        writer.name("channelLogo")
        titleAdapter.toJson(writer, value_.channelLogo)
        writer.name("classification")
        titleAdapter.toJson(writer, value_.classification)
        writer.name("elapsedSeconds")
        longAdapter.toJson(writer, value_.elapsedSeconds)
        writer.name("duration")
        durationAdapter.toJson(writer, value_.duration)
        writer.name("startTime")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("startTimeEpoch")
        instantAdapter.toJson(writer, value_.startTimeEpoch)
        writer.name("endTimeEpoch")
        instantAdapter.toJson(writer, value_.endTimeEpoch)
        writer.name("sectionNavigation")
        titleAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("streamPosition")
        integerAdapter.toJson(writer, value_.streamPosition)
        writer.endObject()
    }

    /**
     * Capacity 32 equals the built text's length: the 21-character prefix, the 10 characters of
     * LiveEpgDto and the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("LiveEpgDto").append(')')
    }
}
