/*
 * Converts GetRailLevelTask.Input to and from a JSON object with Moshi. fromJson walks the
 * object's keys by their index in options and reads each value through one of the typed adapters.
 * Along the way it records in mask0 which defaultable constructor parameters were actually
 * present. When the object closes, it calls the Input constructor directly if every defaultable
 * key was seen. Otherwise it calls Kotlin's synthetic defaults constructor reflectively, passing
 * mask0 so that absent keys take their declared defaults. toJson writes all 21 properties back in
 * the same key order.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class GetRailLevelTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<GetRailLevelTask.Input>() {
    /**
     * The position of each name is the index selectName returns in fromJson, and for defaultable
     * parameters it is also the bit number cleared in mask0. Inserting or reordering names
     * therefore means renumbering every when branch, every mask constant and the expected mask
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "nodeId", "upsellBanner",
            "sortedLists", "becauseYouWatched", "personalisedGenres", "continueWatching", "watchList",
            "live", "registrationDate", "userHomepageContentSegment", "userSegments",
            "personalisedSectionsTimeouts", "userToken", "abExperiment", "abVariation", "template",
            "sendContentSegments", "onboarding", "discoveryContentSegments",
            "sendDiscoveryContentSegments")

    /**
     * Shared by every plain String property. A JSON null comes back as null, so properties that
     * must be non-null check the result after each read.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "slug")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "upsellBanner")

    /**
     * Reads both userSegments and discoveryContentSegments; a JSON null yields a null list.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "userSegments")

    /**
     * Int::class.javaObjectType asks for boxed Integer elements, the form a generic List<Int>
     * holds at runtime.
     */
    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "personalisedSectionsTimeouts")

    /**
     * Has the same type as stringAdapter but is used only for userToken, whose null is rejected
     * after the read.
     */
    private val userTokenAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userToken")

    /**
     * javaObjectType keeps onboarding nullable; it is the only Boolean property read without a
     * null check.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "onboarding")

    @Volatile
    private var constructorRef: Constructor<GetRailLevelTask.Input>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "GetRailLevelTask.Input" + ")"

    /**
     * Throws if a required key is absent or if a non-null property holds JSON null. Keys not
     * listed in options are skipped.
     */
    override fun fromJson(reader: JsonReader): GetRailLevelTask.Input {
        var slug: String? = null
        var nodeId: String? = null
        // Non-defaulted values start as null so that an absent key can be detected at construction
        // time.
        var upsellBanner: Boolean? = null
        var sortedLists: Boolean? = null
        // Defaulted booleans start as false only to fill their primitive slot in the reflective
        // call. There the still-set mask bit makes the constructor ignore the false and use the
        // declared default.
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
        // Starts with all 32 bits set. Each defaultable parameter clears the bit equal to its
        // index in options once its key is read: slug clears bit 0, live bit 8 and template bit
        // 16. A bit left set tells the synthetic constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    slug = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null. An explicit null for slug is
                    // therefore passed through, while an absent key keeps the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nodeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    upsellBanner = booleanAdapter.fromJson(reader)
                    // An explicit null throws right away. An absent key is only detected later, by
                    // missingProperty when the constructor arguments are built.
                    if (upsellBanner == null) {
                        throw MoshiUtil.unexpectedNull("upsellBanner", "upsellBanner", reader)
                    }
                }
                3 -> {
                    sortedLists = booleanAdapter.fromJson(reader)
                    if (sortedLists == null) {
                        throw MoshiUtil.unexpectedNull("sortedLists", "sortedLists", reader)
                    }
                }
                4 -> {
                    becauseYouWatched = booleanAdapter.fromJson(reader)
                    if (becauseYouWatched == null) {
                        throw MoshiUtil.unexpectedNull("becauseYouWatched", "becauseYouWatched", reader)
                    }
                    // The bit is cleared only after the null check passes, so a failed read never
                    // marks becauseYouWatched as present.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    personalisedGenres = booleanAdapter.fromJson(reader)
                    if (personalisedGenres == null) {
                        throw MoshiUtil.unexpectedNull("personalisedGenres", "personalisedGenres", reader)
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    continueWatching = booleanAdapter.fromJson(reader)
                    if (continueWatching == null) {
                        throw MoshiUtil.unexpectedNull("continueWatching", "continueWatching", reader)
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    watchList = booleanAdapter.fromJson(reader)
                    if (watchList == null) {
                        throw MoshiUtil.unexpectedNull("watchList", "watchList", reader)
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    live = booleanAdapter.fromJson(reader)
                    if (live == null) {
                        throw MoshiUtil.unexpectedNull("live", "live", reader)
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                // Bits 9 to 13 are never cleared by any branch, and they stay set in the expected
                // mask value as well. registrationDate, userHomepageContentSegment and
                // userSegments accept null.
                9 -> registrationDate = stringAdapter.fromJson(reader)
                10 -> userHomepageContentSegment = stringAdapter.fromJson(reader)
                11 -> userSegments = listOfStringAdapter.fromJson(reader)
                12 -> {
                    // Required and non-null: null here throws, and an absent key throws
                    // missingProperty at construction.
                    personalisedSectionsTimeouts = listOfIntAdapter.fromJson(reader)
                    if (personalisedSectionsTimeouts == null) {
                        throw MoshiUtil.unexpectedNull("personalisedSectionsTimeouts",
                                "personalisedSectionsTimeouts", reader)
                    }
                }
                13 -> {
                    // Required and non-null, checked the same way as personalisedSectionsTimeouts.
                    userToken = userTokenAdapter.fromJson(reader)
                    if (userToken == null) {
                        throw MoshiUtil.unexpectedNull("userToken", "userToken", reader)
                    }
                }
                14 -> {
                    abExperiment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    abVariation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    template = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    sendContentSegments = booleanAdapter.fromJson(reader)
                    if (sendContentSegments == null) {
                        throw MoshiUtil.unexpectedNull("sendContentSegments", "sendContentSegments",
                                reader)
                    }
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // Null is accepted. An explicit null still clears bit 18, so null is passed
                    // instead of the default.
                    onboarding = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    discoveryContentSegments = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    sendDiscoveryContentSegments = booleanAdapter.fromJson(reader)
                    if (sendDiscoveryContentSegments == null) {
                        throw MoshiUtil.unexpectedNull("sendDiscoveryContentSegments",
                                "sendDiscoveryContentSegments", reader)
                    }
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffe03e0c is -1 with bits 0, 1, 4 to 8 and 14 to 20 cleared, so equality means every
        // defaultable key was present. For example, JSON lacking only "live" leaves bit 8 set,
        // mask0 becomes 0xffe03f0c, and the reflective branch runs instead. A repeated key clears
        // the same bit again, and its last value wins. In the direct branch the !! operands cannot
        // be null: they start as false and a null read throws.
        if (mask0 == 0xffe03e0c.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return GetRailLevelTask.Input(
                    slug = slug,
                    nodeId = nodeId,
                    upsellBanner = upsellBanner ?: throw MoshiUtil.missingProperty("upsellBanner", "upsellBanner", reader),
                    sortedLists = sortedLists ?: throw MoshiUtil.missingProperty("sortedLists", "sortedLists", reader),
                    becauseYouWatched = becauseYouWatched!!,
                    personalisedGenres = personalisedGenres!!,
                    continueWatching = continueWatching!!,
                    watchList = watchList!!,
                    live = live!!,
                    registrationDate = registrationDate,
                    userHomepageContentSegment = userHomepageContentSegment,
                    userSegments = userSegments,
                    personalisedSectionsTimeouts = personalisedSectionsTimeouts ?: throw MoshiUtil.missingProperty("personalisedSectionsTimeouts",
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
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily cached)
            val localConstructor: Constructor<GetRailLevelTask.Input> =
                    this.constructorRef ?: GetRailLevelTask.Input::class.java.getDeclaredConstructor(String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java, String::class.java, List::class.java, List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // The parameter type list must match Input's constructor exactly:
                        // primitive boolean for non-null Booleans, the object Boolean for
                        // onboarding, then the Int mask and DefaultConstructorMarker. If two
                        // threads make their first call at once, both may look it up, and the
                        // later write replaces the earlier one.
                        this.constructorRef = it
                    }
            // Arguments follow the constructor's parameter order, then mask0 and a null marker. A
            // single Int mask covers all 21 parameters. Required properties still throw
            // missingProperty here if their keys were absent.
            return localConstructor.newInstance(
                    slug,
                    nodeId,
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
                    /*DefaultConstructorMarker*/null
            )
        }
    }

    /**
     * A null value throws NullPointerException; wrapping the adapter with nullSafe() writes JSON
     * null instead. Each nullable property goes through its adapter, so null properties are
     * written as JSON null rather than omitted.
     */
    override fun toJson(writer: JsonWriter, value_: GetRailLevelTask.Input?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("nodeId")
        stringAdapter.toJson(writer, value_.nodeId)
        writer.name("upsellBanner")
        booleanAdapter.toJson(writer, value_.upsellBanner)
        writer.name("sortedLists")
        booleanAdapter.toJson(writer, value_.sortedLists)
        writer.name("becauseYouWatched")
        booleanAdapter.toJson(writer, value_.becauseYouWatched)
        writer.name("personalisedGenres")
        booleanAdapter.toJson(writer, value_.personalisedGenres)
        writer.name("continueWatching")
        booleanAdapter.toJson(writer, value_.continueWatching)
        writer.name("watchList")
        booleanAdapter.toJson(writer, value_.watchList)
        writer.name("live")
        booleanAdapter.toJson(writer, value_.live)
        writer.name("registrationDate")
        stringAdapter.toJson(writer, value_.registrationDate)
        writer.name("userHomepageContentSegment")
        stringAdapter.toJson(writer, value_.userHomepageContentSegment)
        writer.name("userSegments")
        listOfStringAdapter.toJson(writer, value_.userSegments)
        writer.name("personalisedSectionsTimeouts")
        listOfIntAdapter.toJson(writer, value_.personalisedSectionsTimeouts)
        writer.name("userToken")
        userTokenAdapter.toJson(writer, value_.userToken)
        writer.name("abExperiment")
        stringAdapter.toJson(writer, value_.abExperiment)
        writer.name("abVariation")
        stringAdapter.toJson(writer, value_.abVariation)
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)
        writer.name("sendContentSegments")
        booleanAdapter.toJson(writer, value_.sendContentSegments)
        writer.name("onboarding")
        nullableBooleanAdapter.toJson(writer, value_.onboarding)
        writer.name("discoveryContentSegments")
        listOfStringAdapter.toJson(writer, value_.discoveryContentSegments)
        writer.name("sendDiscoveryContentSegments")
        booleanAdapter.toJson(writer, value_.sendDiscoveryContentSegments)
        writer.endObject()
    }
}
