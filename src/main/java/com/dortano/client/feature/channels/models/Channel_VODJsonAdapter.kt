/*
 * Converts Channel.VOD to and from JSON objects with Moshi, handing each property to a child
 * adapter fetched once from the Moshi instance when the adapter is built. fromJson matches each
 * name against a fixed options table and collects values into locals. It also records in a bitmask
 * which of the two defaulted lists, advisory and privacyRestrictions, were present. When both were
 * present it calls the primary constructor directly; otherwise it reflectively calls the
 * defaults-aware constructor, cached in constructorRef, so that missing lists take their defaults.
 * toJson writes every property back in constructor order.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import com.dortano.backend.channelguide.dto.ChannelType
import java.lang.reflect.Constructor

internal class Channel_VODJsonAdapter(moshi: Moshi) : JsonAdapter<Channel.VOD>() {
    /**
     * selectName returns a position in this list, so 0 is "type" and 11 is "classification", and
     * the when branches in fromJson rely on this exact order; inserting or reordering names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "name", "logo",
            "logoStyle", "rank", "sectionNavigation", "scheduleItems", "serviceKey", "advisory",
            "privacyRestrictions", "classification")

    private val typeAdapter: JsonAdapter<ChannelType> = moshi.adapter<ChannelType>(ChannelType::class.java, emptySet(), "type")

    /**
     * Shared by id, logoStyle and serviceKey, the non-null string properties whose JSON nulls
     * fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by name, sectionNavigation and classification, which accept a JSON null as well as
     * absence and then stay null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val logoAdapter: JsonAdapter<ChannelLogo?> = moshi.adapter(ChannelLogo::class.java, emptySet(),
            "logo")

    /**
     * Uses the boxed Int type so that a null or missing rank stays null instead of failing or
     * becoming 0.
     */
    private val rankAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "rank")

    private val scheduleItemsAdapter: JsonAdapter<List<ChannelScheduleItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChannelScheduleItem::class.java),
            emptySet(), "scheduleItems")

    private val advisoryAdapter: JsonAdapter<List<ChannelsRatingsAdvisory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ChannelsRatingsAdvisory::class.java),
            emptySet(), "advisory")

    private val privacyRestrictionsAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "privacyRestrictions")

    /**
     * Holds the reflectively found defaults-aware constructor so the lookup happens once; volatile
     * so a value stored by one thread is seen by others, and concurrent first calls can at worst
     * each look it up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Channel.VOD>? = null

    /**
     * An explicit JSON null for a non-null property throws at once via unexpectedNull, while a
     * property absent altogether is only reported after the object closes, via missingProperty.
     * Unknown names are skipped, and a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Channel.VOD {
        // Each cleared bit marks a parameter with a default value that was present in the JSON.
        var mask = -1
        var type: ChannelType? = null
        var id: String? = null
        var name: String? = null
        var logo: ChannelLogo? = null
        var logoStyle: String? = null
        var rank: Int? = null
        var sectionNavigation: String? = null
        var scheduleItems: List<ChannelScheduleItem>? = null
        var serviceKey: String? = null
        var advisory: List<ChannelsRatingsAdvisory>? = null
        var privacyRestrictions: List<String>? = null
        var classification: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an option; on -1 the name is still
            // pending, which is why skipName must come before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = typeAdapter.fromJson(reader)
                    if (type == null) {
                        throw MoshiUtil.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw MoshiUtil.unexpectedNull("id", "id", reader)
                    }
                }
                2 -> name = optionalStringAdapter.fromJson(reader)
                3 -> logo = logoAdapter.fromJson(reader)
                4 -> {
                    logoStyle = stringAdapter.fromJson(reader)
                    if (logoStyle == null) {
                        throw MoshiUtil.unexpectedNull("logoStyle", "logoStyle", reader)
                    }
                }
                5 -> rank = rankAdapter.fromJson(reader)
                6 -> sectionNavigation = optionalStringAdapter.fromJson(reader)
                7 -> {
                    scheduleItems = scheduleItemsAdapter.fromJson(reader)
                    if (scheduleItems == null) {
                        throw MoshiUtil.unexpectedNull("scheduleItems", "scheduleItems", reader)
                    }
                }
                8 -> {
                    serviceKey = stringAdapter.fromJson(reader)
                    if (serviceKey == null) {
                        throw MoshiUtil.unexpectedNull("serviceKey", "serviceKey", reader)
                    }
                }
                9 -> {
                    advisory = advisoryAdapter.fromJson(reader)
                    if (advisory == null) {
                        throw MoshiUtil.unexpectedNull("advisory", "advisory", reader)
                    }
                    // Clears bit 9 (0x200), matching advisory's position as parameter 9, counting
                    // from type as 0; if only advisory is seen, mask ends at 0xfffffdff.
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    privacyRestrictions = privacyRestrictionsAdapter.fromJson(reader)
                    if (privacyRestrictions == null) {
                        throw MoshiUtil.unexpectedNull("privacyRestrictions",
                                "privacyRestrictions", reader)
                    }
                    // Clears bit 10 (0x400), matching privacyRestrictions as parameter 10 of the
                    // constructor.
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> classification = optionalStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Both defaulted parameters were present, so the primary constructor can be used.
        if (mask == 0xfffff9ff.toInt()) {
            // Required properties are checked in declaration order, so when several are missing
            // only the first, type before id and so on, is reported.
            val typeNonNull = type ?: throw MoshiUtil.missingProperty("type", "type", reader)
            val idNonNull = id ?: throw MoshiUtil.missingProperty("id", "id", reader)
            val logoStyleNonNull = logoStyle ?: throw MoshiUtil.missingProperty("logoStyle", "logoStyle",
                reader)
            val scheduleItemsNonNull = scheduleItems ?: throw MoshiUtil.missingProperty("scheduleItems",
                "scheduleItems", reader)
            val serviceKeyNonNull = serviceKey ?: throw MoshiUtil.missingProperty("serviceKey",
                "serviceKey", reader)
            return Channel.VOD(
                type = typeNonNull,
                id = idNonNull,
                name = name,
                logo = logo,
                logoStyle = logoStyleNonNull,
                rank = rank,
                sectionNavigation = sectionNavigation,
                scheduleItems = scheduleItemsNonNull,
                serviceKey = serviceKeyNonNull,
                advisory = advisory as List<ChannelsRatingsAdvisory>,
                privacyRestrictions = privacyRestrictions as List<String>,
                classification = classification
            )
        } else {
            // Looks up the constructor taking the twelve properties plus an int mask and a marker;
            // for each set bit in the mask, that parameter takes its default and the value passed
            // in its slot is ignored. The lookup runs once and later calls reuse constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Channel.VOD> = this.constructorRef
                    ?: Channel.VOD::class.java.getDeclaredConstructor(
                    ChannelType::class.java, String::class.java, String::class.java,
                    ChannelLogo::class.java, String::class.java, Int::class.javaObjectType,
                    String::class.java, List::class.java, String::class.java,
                    List::class.java, List::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Same required-property checks as the direct path. For example, JSON without
            // privacyRestrictions leaves mask at 0xfffffdff, so bit 10 stays set and the
            // constructor applies that list's default, ignoring the null local.
            val result = if (type == null) {
                throw MoshiUtil.missingProperty("type", "type", reader)
            } else if (id == null) {
                throw MoshiUtil.missingProperty("id", "id", reader)
            } else if (logoStyle == null) {
                throw MoshiUtil.missingProperty("logoStyle", "logoStyle", reader)
            } else if (scheduleItems == null) {
                throw MoshiUtil.missingProperty("scheduleItems", "scheduleItems", reader)
            } else if (serviceKey == null) {
                throw MoshiUtil.missingProperty("serviceKey", "serviceKey", reader)
            } else {
                localConstructor.newInstance(type, id, name, logo, logoStyle, rank,
                        sectionNavigation, scheduleItems, serviceKey, advisory,
                        privacyRestrictions, classification, mask,
                    null)
            }
            return result
        }
    }

    /**
     * A null value_ is rejected, so writing nullable values needs the nullSafe() wrapper. All
     * twelve names are written, and nullable properties are handed to their adapters as null;
     * whether such a name then appears follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Channel.VOD?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        optionalStringAdapter.toJson(writer, value_.name)
        writer.name("logo")
        logoAdapter.toJson(writer, value_.logo)
        writer.name("logoStyle")
        stringAdapter.toJson(writer, value_.logoStyle)
        writer.name("rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("sectionNavigation")
        optionalStringAdapter.toJson(writer, value_.sectionNavigation)
        writer.name("scheduleItems")
        scheduleItemsAdapter.toJson(writer, value_.scheduleItems)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("advisory")
        advisoryAdapter.toJson(writer, value_.advisory)
        writer.name("privacyRestrictions")
        privacyRestrictionsAdapter.toJson(writer, value_.privacyRestrictions)
        writer.name("classification")
        optionalStringAdapter.toJson(writer, value_.classification)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the built text: 21 for "GeneratedJsonAdapter(", 11 for
     * "Channel.VOD" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Channel.VOD").append(')')
        }
    }
}
