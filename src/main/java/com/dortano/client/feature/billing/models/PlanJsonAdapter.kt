/*
 * Converts Plan objects to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter taken from the Moshi instance at construction. fromJson matches keys against a
 * fixed name table and collects values into locals. It also keeps a bit mask of which of seven
 * tracked parameters were present. When all seven appeared it calls the Plan constructor directly;
 * otherwise it calls Plan's synthetic default-argument constructor, found by reflection once and
 * cached, so the missing ones take their defaults. toJson writes the same keys in the same order,
 * so its output reads back through fromJson.
 */
package com.dortano.client.feature.billing.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.time.Instant

/**
 * Holds only delegate adapters fixed at construction plus the cached constructor, which is the
 * only state that changes between calls.
 */
class PlanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Plan>() {
    /**
     * selectName returns a key's position in this table, so the when branches in fromJson depend
     * on this exact order; index 23 is the key "isUtitlity", which toJson also writes, and a key
     * not listed here yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "staticId",
            "businessId",
            "partnerId",
            "sku",
            "markerType",
            "disclaimer",
            "title",
            "description",
            "headliner",
            "billingHeadlineInfo",
            "billingAlternateHeadlineInfo",
            "billingSubtitleInfo",
            "highlightedOnPaywall",
            "hiddenOnPaywall",
            "isLapsing",
            "isMvpdLinked",
            "planSection",
            "possibleActions",
            "ctas",
            "rank",
            "isTrial",
            "startDate",
            "endDate",
            "isUtitlity",
            "planType",
            "icon",
            "tag",
            "logos",
            "aggregator",
        )

    /**
     * Shared by all fourteen String properties; the last argument only labels the lookup in
     * Moshi's error messages, so naming staticId does not tie the adapter to that field.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "staticId",
        )

    /**
     * Requested for the primitive boolean type and shared by the six non-null flags, isTrial
     * included; fromJson turns a null result into an unexpectedNull error instead of a default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet(),
            "highlightedOnPaywall",
        )

    /**
     * Nullable, so planSection stays null when its key is absent or holds JSON null.
     */
    private val planSectionAdapter: JsonAdapter<Plan.PlanSection?> =
        moshi.adapter(
            Plan.PlanSection::class.java,
            emptySet(),
            "planSection",
        )

    /**
     * Parameterized as List<Action> so each element goes through Moshi's adapter for Action;
     * fromJson rejects a null list.
     */
    private val possibleActionsAdapter: JsonAdapter<List<Action>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Action::class.java,
            ),
            emptySet(),
            "possibleActions",
        )

    /**
     * Same pattern as possibleActions for List<Ctas>, and a null list is likewise rejected.
     */
    private val ctasAdapter: JsonAdapter<List<Ctas>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Ctas::class.java,
            ),
            emptySet(),
            "ctas",
        )

    /**
     * Uses the boxed Integer type so a JSON null, or a missing rank, leaves rank null instead of
     * failing.
     */
    private val rankAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "rank",
        )

    /**
     * Shared by startDate and endDate; the Instant encoding is whatever adapter is registered on
     * this Moshi instance, since Moshi has none built in for Instant.
     */
    private val instantAdapter: JsonAdapter<Instant?> =
        moshi.adapter(
            Instant::class.java,
            emptySet(),
            "startDate",
        )

    private val tagAdapter: JsonAdapter<TagData?> =
        moshi.adapter(
            TagData::class.java,
            emptySet(),
            "tag",
        )

    /**
     * A null logos list is kept, unlike possibleActions and ctas.
     */
    private val logosAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "logos",
        )

    /**
     * Boxed Boolean, so aggregator may be null, unlike the flags read through booleanAdapter.
     */
    private val aggregatorAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "aggregator",
        )

    /**
     * Caches the reflective lookup used on the default path; volatile so a constructor stored by
     * one thread is seen by others, and a race between first calls only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Plan>? = null

    /**
     * Reads one JSON object into a Plan: unknown keys are skipped, a repeated key keeps its last
     * value, and a missing isTrial raises missingProperty. Example: an object with every key
     * except ctas leaves bit 18 set, so mask ends as 0xff7d0fff, the direct call is skipped and
     * the default path gives ctas its default.
     */
    override fun fromJson(reader: JsonReader): Plan {
        // The null and false starting values stand in for absent keys; for the seven mask-tracked
        // parameters the synthetic constructor replaces them with defaults while their bit is
        // still set.
        var staticId: String? = null
        var businessId: String? = null
        var partnerId: String? = null
        var sku: String? = null
        var markerType: String? = null
        var disclaimer: String? = null
        var title: String? = null
        var description: String? = null
        var headliner: String? = null
        var billingHeadlineInfo: String? = null
        var billingAltHeadlineInfo: String? = null
        var billingSubtitleInfo: String? = null
        var highlightedOnPaywall = false
        var hiddenOnPaywall = false
        var isLapsing = false
        var isMvpdLinked = false
        var planSection: Plan.PlanSection? = null
        var possibleActions: List<Action>? = null
        var ctas: List<Ctas>? = null
        var rank: Int? = null
        // Nullable so a missing isTrial can be told apart from one read as false; it has no mask
        // bit, so absence is an error rather than a default.
        var isTrail: Boolean? = null
        var startDate: Instant? = null
        var endDate: Instant? = null
        var isUtility = false
        var planType: String? = null
        var icon: String? = null
        var tag: TagData? = null
        var logos: List<String>? = null
        var isAggregator: Boolean? = null
        // A set bit tells the synthetic constructor to use that parameter's default value
        var mask = 0xffffffff.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch index matches the key's position in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the key is not in options and has not been consumed, so the name
                    // must be skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    staticId = stringAdapter.fromJson(reader)
                }

                1 -> {
                    businessId = stringAdapter.fromJson(reader)
                }

                2 -> {
                    partnerId = stringAdapter.fromJson(reader)
                }

                3 -> {
                    sku = stringAdapter.fromJson(reader)
                }

                4 -> {
                    markerType = stringAdapter.fromJson(reader)
                }

                5 -> {
                    disclaimer = stringAdapter.fromJson(reader)
                }

                6 -> {
                    title = stringAdapter.fromJson(reader)
                }

                7 -> {
                    description = stringAdapter.fromJson(reader)
                }

                8 -> {
                    headliner = stringAdapter.fromJson(reader)
                }

                9 -> {
                    billingHeadlineInfo = stringAdapter.fromJson(reader)
                }

                10 -> {
                    billingAltHeadlineInfo = stringAdapter.fromJson(reader)
                }

                11 -> {
                    billingSubtitleInfo = stringAdapter.fromJson(reader)
                }

                // Each mask-tracked key clears its own bit only after a non-null read: index 12
                // clears bit 12 through 0xffffefff, and the next three keys clear bits 13 to 15
                // the same way.
                12 -> {
                    highlightedOnPaywall =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "highlightedOnPaywall",
                            "highlightedOnPaywall",
                            reader,
                        )
                    mask = mask and 0xffffefff.toInt()
                }

                13 -> {
                    hiddenOnPaywall =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "hiddenOnPaywall",
                            "hiddenOnPaywall",
                            reader,
                        )
                    mask = mask and 0xffffdfff.toInt()
                }

                14 -> {
                    isLapsing =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "isLapsing",
                            "isLapsing",
                            reader,
                        )
                    mask = mask and 0xffffbfff.toInt()
                }

                15 -> {
                    isMvpdLinked =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "isMvpdLinked",
                            "isMvpdLinked",
                            reader,
                        )
                    mask = mask and 0xffff7fff.toInt()
                }

                16 -> {
                    planSection = planSectionAdapter.fromJson(reader)
                }

                // possibleActions clears bit 17; bit 16, planSection, is never cleared, and the
                // fast-path check expects it set.
                17 -> {
                    possibleActions = possibleActionsAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "possibleActions",
                            "possibleActions",
                            reader,
                        )
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    ctas =
                        ctasAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "ctas",
                            "ctas",
                            reader,
                        )
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> {
                    rank = rankAdapter.fromJson(reader)
                }

                // isTrial clears no bit; its presence is tracked by isTrail becoming non-null.
                20 -> {
                    isTrail =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "isTrial",
                            "isTrial",
                            reader,
                        )
                }

                21 -> {
                    startDate = instantAdapter.fromJson(reader)
                }

                22 -> {
                    endDate = instantAdapter.fromJson(reader)
                }

                // Errors report the property name isUtility with the JSON key isUtitlity; this
                // branch clears bit 23.
                23 -> {
                    isUtility =
                        booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                            "isUtility",
                            "isUtitlity",
                            reader,
                        )
                    mask = mask and 0xff7fffff.toInt()
                }

                24 -> {
                    planType = stringAdapter.fromJson(reader)
                }

                25 -> {
                    icon = stringAdapter.fromJson(reader)
                }

                26 -> {
                    tag = tagAdapter.fromJson(reader)
                }

                27 -> {
                    logos = logosAdapter.fromJson(reader)
                }

                28 -> {
                    isAggregator = aggregatorAdapter.fromJson(reader)
                }
            }
        }
        // Consuming the closing brace leaves the reader after this object, ready for an enclosing
        // adapter.
        reader.endObject()

        // 0xff790fff is all ones except bits 12 to 15, 17, 18 and 23, exactly the seven bits
        // cleared above, so this branch runs only when every tracked key was present. The two list
        // casts hold because those bits are cleared only after a non-null list was read.
        if (mask == 0xff790fff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Plan(
                staticId,
                businessId,
                partnerId,
                sku,
                markerType,
                disclaimer,
                title,
                description,
                headliner,
                billingHeadlineInfo,
                billingAltHeadlineInfo,
                billingSubtitleInfo,
                highlightedOnPaywall,
                hiddenOnPaywall,
                isLapsing,
                isMvpdLinked,
                planSection,
                possibleActions as List<Action>,
                ctas as List<Ctas>,
                rank,
                isTrail ?: throw MoshiUtil.missingProperty("isTrial", "isTrial", reader),
                startDate,
                endDate,
                isUtility,
                planType,
                icon,
                tag,
                logos,
                isAggregator,
            )
        } else {
            // Plan's synthetic constructor takes the 29 property types in declaration order, then
            // the Int mask and the marker type; any mismatch with Plan's real parameters makes
            // getDeclaredConstructor throw NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor =
                constructorRef
                    ?: Plan::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Plan.PlanSection::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Instant::class.java,
                        Instant::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        TagData::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.java,
                        MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Passes mask so each parameter whose bit is still set takes Plan's default, and null
            // for the marker slot; isTrial is checked here as well because its primitive boolean
            // slot cannot take null.
            return localConstructor.newInstance(
                staticId,
                businessId,
                partnerId,
                sku,
                markerType,
                disclaimer,
                title,
                description,
                headliner,
                billingHeadlineInfo,
                billingAltHeadlineInfo,
                billingSubtitleInfo,
                highlightedOnPaywall,
                hiddenOnPaywall,
                isLapsing,
                isMvpdLinked,
                planSection,
                possibleActions,
                ctas,
                rank,
                isTrail ?: throw MoshiUtil.missingProperty("isTrial", "isTrial", reader),
                startDate,
                endDate,
                isUtility,
                planType,
                icon,
                tag,
                logos,
                isAggregator,
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property in the options order under the keys fromJson reads, including
     * isUtitlity and aggregator; whether null properties appear in the output depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Plan?,
    ) {
        // The Plan itself is never written as JSON null here, so a nullable call site needs the
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("staticId")
        stringAdapter.toJson(writer, value_.staticId)
        writer.name("businessId")
        stringAdapter.toJson(writer, value_.businessId)
        writer.name("partnerId")
        stringAdapter.toJson(writer, value_.partnerId)
        writer.name("sku")
        stringAdapter.toJson(writer, value_.sku)
        writer.name("markerType")
        stringAdapter.toJson(writer, value_.markerType)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value_.disclaimer)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("headliner")
        stringAdapter.toJson(writer, value_.headliner)
        writer.name("billingHeadlineInfo")
        stringAdapter.toJson(writer, value_.billingHeadlineInfo)
        writer.name("billingAlternateHeadlineInfo")
        stringAdapter.toJson(writer, value_.billingAlternateHeadlineInfo)
        writer.name("billingSubtitleInfo")
        stringAdapter.toJson(writer, value_.billingSubtitleInfo)
        writer.name("highlightedOnPaywall")
        booleanAdapter.toJson(writer, value_.highlightedOnPaywall)
        writer.name("hiddenOnPaywall")
        booleanAdapter.toJson(writer, value_.hiddenOnPaywall)
        writer.name("isLapsing")
        booleanAdapter.toJson(writer, value_.isLapsing)
        writer.name("isMvpdLinked")
        booleanAdapter.toJson(writer, value_.isMvpdLinked)
        writer.name("planSection")
        planSectionAdapter.toJson(writer, value_.planSection)
        writer.name("possibleActions")
        possibleActionsAdapter.toJson(writer, value_.possibleActions)
        writer.name("ctas")
        ctasAdapter.toJson(writer, value_.ctas)
        writer.name("rank")
        rankAdapter.toJson(writer, value_.rank)
        writer.name("isTrial")
        booleanAdapter.toJson(writer, value_.isTrial)
        writer.name("startDate")
        instantAdapter.toJson(writer, value_.startDate)
        writer.name("endDate")
        instantAdapter.toJson(writer, value_.endDate)
        writer.name("isUtitlity")
        booleanAdapter.toJson(writer, value_.isUtility)
        writer.name("planType")
        stringAdapter.toJson(writer, value_.planType)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("tag")
        tagAdapter.toJson(writer, value_.tag)
        writer.name("logos")
        logosAdapter.toJson(writer, value_.logos)
        writer.name("aggregator")
        aggregatorAdapter.toJson(writer, value_.aggregator)
        writer.endObject()
    }

    /**
     * The capacity 26 equals the length of "GeneratedJsonAdapter(Plan)": 21 + 4 + 1 characters.
     */
    override fun toString(): String =
        buildString(26) {
            append("GeneratedJsonAdapter(").append("Plan").append(')')
        }
}
