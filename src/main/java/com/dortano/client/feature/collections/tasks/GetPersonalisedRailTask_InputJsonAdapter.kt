/*
 * Converts GetPersonalisedRailTask.Input to and from a JSON object with Moshi, using one key per
 * property. Reading matches each key against a fixed name table and decodes its value with a
 * delegate adapter for that type. It also records in a bitmask which of the properties that have
 * defaults were actually seen. If all of them were seen, the object is built through the plain
 * constructor; otherwise a defaults-aware constructor, found by reflection once and cached, fills
 * in the missing ones. Unknown keys are skipped, and required properties that are absent or
 * explicitly null fail with a Moshi error naming the property.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GetPersonalisedRailTask_InputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPersonalisedRailTask.Input>() {
    /**
     * Positions 0 to 21 in this table are the branch numbers in fromJson's when. For properties
     * with defaults they are also the bit positions in mask0, so reordering or inserting a name
     * must be mirrored in both places.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "nodeId",
            "linkIdRank", "upsellBanner", "sortedLists", "becauseYouWatched",
            "personalisedGenres", "continueWatching", "watchList", "live", "registrationDate",
            "userHomepageContentSegment", "userSegments", "personalisedSectionsTimeouts",
            "userToken", "abExperiment", "abVariation", "template", "sendContentSegments",
            "onboarding", "discoveryContentSegments", "sendDiscoveryContentSegments")

    /**
     * Shared by every String property except userToken; Moshi uses the trailing name argument in
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    /**
     * Boolean::class.java is the primitive boolean type; this adapter serves every Boolean
     * property except onboarding.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "upsellBanner")

    /**
     * Shared by userSegments and discoveryContentSegments.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "userSegments")

    /**
     * List elements are objects, so the element type is the boxed Integer rather than primitive
     * int.
     */
    private val integerListAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "personalisedSectionsTimeouts")

    private val userTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "userToken")

    /**
     * The boxed Boolean type is used here because onboarding is the only Boolean property allowed
     * to hold null.
     */
    private val onboardingAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onboarding")

    @Volatile
    private var constructorRef: Constructor<GetPersonalisedRailTask.Input>? = null

    /**
     * The capacity of 51 equals the exact length of the text built: 21 + 29 + 1 characters.
     */
    override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("GetPersonalisedRailTask.Input").append(')')
        }

    override fun toJson(writer: JsonWriter, value: GetPersonalisedRailTask.Input?) {
        // A null top-level value is rejected rather than written as JSON null; callers that need
        // null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written in table order, including null ones. Whether a null entry
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("nodeId")
        stringAdapter.toJson(writer, value.nodeId)
        writer.name("linkIdRank")
        stringAdapter.toJson(writer, value.linkIdRank)
        writer.name("upsellBanner")
        booleanAdapter.toJson(writer, value.upsellBanner)
        writer.name("sortedLists")
        booleanAdapter.toJson(writer, value.sortedLists)
        writer.name("becauseYouWatched")
        booleanAdapter.toJson(writer, value.becauseYouWatched)
        writer.name("personalisedGenres")
        booleanAdapter.toJson(writer, value.personalisedGenres)
        writer.name("continueWatching")
        booleanAdapter.toJson(writer, value.continueWatching)
        writer.name("watchList")
        booleanAdapter.toJson(writer, value.watchList)
        writer.name("live")
        booleanAdapter.toJson(writer, value.live)
        writer.name("registrationDate")
        stringAdapter.toJson(writer, value.registrationDate)
        writer.name("userHomepageContentSegment")
        stringAdapter.toJson(writer, value.userHomepageContentSegment)
        writer.name("userSegments")
        stringListAdapter.toJson(writer, value.userSegments)
        writer.name("personalisedSectionsTimeouts")
        integerListAdapter.toJson(writer, value.personalisedSectionsTimeouts)
        writer.name("userToken")
        userTokenAdapter.toJson(writer, value.userToken)
        writer.name("abExperiment")
        stringAdapter.toJson(writer, value.abExperiment)
        writer.name("abVariation")
        stringAdapter.toJson(writer, value.abVariation)
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("sendContentSegments")
        booleanAdapter.toJson(writer, value.sendContentSegments)
        writer.name("onboarding")
        onboardingAdapter.toJson(writer, value.onboarding)
        writer.name("discoveryContentSegments")
        stringListAdapter.toJson(writer, value.discoveryContentSegments)
        writer.name("sendDiscoveryContentSegments")
        booleanAdapter.toJson(writer, value.sendDiscoveryContentSegments)
        writer.endObject()
    }

    /**
     * Reads one JSON object into local variables, then builds the Input either directly or through
     * the cached defaults constructor, depending on mask0.
     */
    override fun fromJson(reader: JsonReader): GetPersonalisedRailTask.Input {
        var slug: String? = null
        var nodeId: String? = null
        var linkIdRank: String? = null
        // upsellBanner and sortedLists are required and have no mask bit, so a missing key is
        // detected by the null that is still here at construction.
        var upsellBanner: Boolean? = null
        var sortedLists: Boolean? = null
        // These Booleans with defaults start as false rather than null, so the !! on the direct
        // path cannot fail. On the defaults path, false is only a placeholder that the constructor
        // replaces while the property's bit stays set.
        var becauseYouWatched: Boolean? = false
        var personalisedGenres: Boolean? = false
        var continueWatching: Boolean? = false
        var watchList: Boolean? = false
        var live: Boolean? = false
        var registrationDate: String? = null
        var userHomepageContentSegment: String? = null
        var userSegments: List<String>? = null
        var personalisedSectionsTimeouts: List<Int>? = null
        var userToken: String? = null
        var abExperiment: String? = null
        var abVariation: String? = null
        var template: String? = null
        var sendContentSegments: Boolean? = false
        var onboarding: Boolean? = null
        var discoveryContentSegments: List<String>? = null
        var sendDiscoveryContentSegments: Boolean? = false
        // All 32 bits start set. Reading option i for a property with a default clears bit i, and
        // any bit still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching name in options, or -1 for a key not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value are consumed so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->  {
                    slug = stringAdapter.fromJson(reader)
                    // The bit is cleared whatever value was read, so a present key always replaces
                    // the default, even when that value is null.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 ->  {
                    nodeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 ->  {
                    linkIdRank = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 ->  {
                    // An explicit null fails here with unexpectedNull, while an absent key fails
                    // later with missingProperty.
                    upsellBanner = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("upsellBanner",
                            "upsellBanner", reader)
                }
                4 ->  {
                    sortedLists = booleanAdapter.fromJson(reader)  ?: throw MoshiUtil.unexpectedNull("sortedLists",
                            "sortedLists", reader)
                }
                5 ->  {
                    becauseYouWatched = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("becauseYouWatched",
                            "becauseYouWatched", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 ->  {
                    personalisedGenres = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("personalisedGenres",
                            "personalisedGenres", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 ->  {
                    continueWatching = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("continueWatching",
                            "continueWatching", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 ->  {
                    watchList = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("watchList",
                            "watchList", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 ->  {
                    live = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("live",
                            "live", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                // These three properties have neither a default bit nor a null check, so an absent
                // key or a JSON null both leave null.
                10 -> registrationDate = stringAdapter.fromJson(reader)
                11 -> userHomepageContentSegment = stringAdapter.fromJson(reader)
                12 -> userSegments = stringListAdapter.fromJson(reader)
                // A required list: null fails immediately, and absence fails at construction.
                13 -> personalisedSectionsTimeouts = integerListAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("personalisedSectionsTimeouts",
                                "personalisedSectionsTimeouts", reader)
                14 -> userToken = userTokenAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("userToken",
                        "userToken", reader)
                15 -> {
                    abExperiment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    abVariation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    template = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    sendContentSegments = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sendContentSegments",
                            "sendContentSegments", reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                // onboarding has a default but accepts null, so an explicit null is kept and still
                // clears bit 19.
                19 -> {
                    onboarding = onboardingAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    discoveryContentSegments = stringListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    sendDiscoveryContentSegments = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sendDiscoveryContentSegments",
                            "sendDiscoveryContentSegments", reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly
        if (mask0 == -0x3f83e8 /* -4162536 */) {
            // Required properties are still checked on this path, so a missing userToken throws
            // missingProperty even when every property with a default was present.
            return GetPersonalisedRailTask.Input(
                slug = slug,
                nodeId = nodeId,
                linkIdRank = linkIdRank,
                upsellBanner = upsellBanner ?: throw MoshiUtil.missingProperty("upsellBanner", "upsellBanner",
                        reader),
                sortedLists = sortedLists ?: throw MoshiUtil.missingProperty("sortedLists", "sortedLists",
                        reader),
                becauseYouWatched = becauseYouWatched!!,
                personalisedGenres = personalisedGenres!!,
                continueWatching = continueWatching!!,
                watchList = watchList!!,
                live = live!!,
               registrationDate = registrationDate,
               userHomepageContentSegment = userHomepageContentSegment,
               userSegments = userSegments,
               personalisedSectionsTimeouts = personalisedSectionsTimeouts
                        ?: throw MoshiUtil.missingProperty("personalisedSectionsTimeouts",
                                "personalisedSectionsTimeouts", reader),
               userToken = userToken ?: throw MoshiUtil.missingProperty("userToken", "userToken", reader),
               abExperiment = abExperiment,
               abVariation = abVariation,
               template = template,
               sendContentSegments = sendContentSegments!!,
               onboarding = onboarding,
               discoveryContentSegments = discoveryContentSegments,
               sendDiscoveryContentSegments = sendDiscoveryContentSegments!!
            )
        }
        // Example: if only "template" is absent, bit 17 (0x20000) stays set, so mask0 is -0x3D83E8
        // instead of -0x3F83E8 and control reaches this slower path.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The parameter list mirrors the constructor Kotlin emits for default arguments. It
            // holds the 22 property types in declared order (primitive boolean for non-null
            // Booleans, boxed for onboarding), followed by an Int bitmask and the marker class.
            // Any change to Input's constructor must be reflected here.
            localConstructor = GetPersonalisedRailTask.Input::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                List::class.java, List::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType, List::class.java, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // mask0 is passed unchanged, so properties whose bits are still set receive their declared
        // defaults instead of the placeholders given here. Required arguments are checked in
        // argument order, so upsellBanner is reported before sortedLists,
        // personalisedSectionsTimeouts and userToken when several are missing.
        return localConstructor.newInstance(
            slug,
            nodeId,
            linkIdRank,
            upsellBanner ?: throw MoshiUtil.missingProperty("upsellBanner", "upsellBanner", reader),
            sortedLists ?: throw MoshiUtil.missingProperty("sortedLists", "sortedLists", reader),
            becauseYouWatched,
            personalisedGenres,
            continueWatching,
            watchList,
            live,
            registrationDate,
            userHomepageContentSegment,
            userSegments,
            personalisedSectionsTimeouts ?: throw MoshiUtil.missingProperty("personalisedSectionsTimeouts",
                    "personalisedSectionsTimeouts", reader),
            userToken ?: throw MoshiUtil.missingProperty("userToken", "userToken", reader),
            abExperiment,
            abVariation,
            template,
            sendContentSegments,
            onboarding,
            discoveryContentSegments,
            sendDiscoveryContentSegments,
            mask0,
            null
        )
    }
}
