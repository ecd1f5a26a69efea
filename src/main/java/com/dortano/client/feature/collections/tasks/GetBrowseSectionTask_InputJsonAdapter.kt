/*
 * Converts GetBrowseSectionTask.Input to and from a JSON object with Moshi, one key per
 * constructor parameter. fromJson matches each key by its position in options, decodes it with one
 * of the shared delegate adapters, and records in mask0 which parameters with defaults were seen.
 * It then calls the plain constructor when all of them were seen, and otherwise the Kotlin
 * default-argument constructor, which is found by reflection and cached in constructorRef. toJson
 * writes every property back under the same names in the same order. The delegate adapters are
 * built once from the given Moshi and reused in both directions.
 */
package com.dortano.client.feature.collections.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-call state: the delegate adapters and the cached constructor are shared by every
 * call on one instance.
 */
internal class GetBrowseSectionTask_InputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBrowseSectionTask.Input>() {
    /**
     * selectName returns a name's index in this list, so this order must match the when branches
     * in fromJson. Here it also matches the mask bit each branch clears, so adding or reordering a
     * key means changing all of them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slug",
        "nodeId",
        "upsellBanner",
        "sortedLists",
        "becauseYouWatched",
        "personalisedGenres",
        "continueWatching",
        "watchList",
        "live",
        "registrationDate",
        "userHomepageContentSegment",
        "userSegments",
        "personalisedSectionsTimeouts",
        "userToken",
        "abExperiment",
        "abVariation",
        "template",
        "sendContentSegments",
        "onboarding",
        "discoveryContentSegments",
        "sendDiscoveryContentSegments"
    )

    /**
     * One nullable String adapter serves slug, nodeId, registrationDate,
     * userHomepageContentSegment, abExperiment, abVariation and template.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * Backs all nine Boolean properties except onboarding. Each read is null-checked at its use,
     * so a JSON null for any of them becomes an unexpectedNull error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "upsellBanner")

    /**
     * Shared by userSegments and discoveryContentSegments.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "userSegments")

    /**
     * The element type is the boxed Integer class because a parameterized List needs an object
     * type argument.
     */
    private val listOfIntegerAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "personalisedSectionsTimeouts")

    /**
     * A separate String adapter used only for userToken, which fromJson rejects when it is null or
     * absent.
     */
    private val userTokenAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "userToken")

    /**
     * Uses the boxed Boolean type, and its result is stored without a null check, so onboarding is
     * the only Boolean property that may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "onboarding")

    // Cached synthetic constructor that fills in default values
    @Volatile
    private var constructorRef: Constructor<GetBrowseSectionTask.Input>? = null

    /**
     * Reads one JSON object with its keys in any order. A repeated key overwrites the earlier
     * value, and unknown keys are skipped. An explicit null for a non-null property fails at once
     * with unexpectedNull, while a missing required key fails only after endObject, with
     * missingProperty.
     */
    override fun fromJson(reader: JsonReader): GetBrowseSectionTask.Input {
        // Starting these as null lets the code tell an absent value from a read one once the loop
        // ends.
        var slug: String? = null
        var nodeId: String? = null
        var upsellBanner: Boolean? = null
        var sortedLists: Boolean? = null
        // These Boolean properties with defaults start as false only to fill the slot. While their
        // mask0 bit stays set, the default-argument constructor ignores this false and uses the
        // declared default.
        var becauseYouWatched: Boolean = false
        var personalisedGenres: Boolean = false
        var continueWatching: Boolean = false
        var watchList: Boolean = false
        var live: Boolean = false
        var registrationDate: String? = null
        var userHomepageContentSegment: String? = null
        var userSegments: List<String>? = null
        var personalisedSectionsTimeouts: List<Int>? = null
        var userToken: String? = null
        var abExperiment: String? = null
        var abVariation: String? = null
        var template: String? = null
        var sendContentSegments: Boolean = false
        var onboarding: Boolean? = null
        var discoveryContentSegments: List<String>? = null
        var sendDiscoveryContentSegments: Boolean = false
        // A cleared bit marks a parameter with a default value that was read
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    slug = stringAdapter.fromJson(reader)
                    // Bit n of mask0 matches constructor parameter n: slug is parameter 0 and
                    // clears 0x1, becauseYouWatched is 4 and clears 0x10, and
                    // sendDiscoveryContentSegments is 20 and clears 0x100000. The bit is cleared
                    // even when the value read is null, so an explicit null replaces the default.
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    nodeId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                // Clears no mask bit because upsellBanner and sortedLists have no default. A JSON
                // null throws here, and an absent key throws when the Input is built.
                2 -> upsellBanner = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("upsellBanner", "upsellBanner", reader)

                3 -> sortedLists = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sortedLists", "sortedLists", reader)

                4 -> {
                    becauseYouWatched = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("becauseYouWatched", "becauseYouWatched", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    personalisedGenres = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("personalisedGenres", "personalisedGenres", reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    continueWatching = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("continueWatching", "continueWatching", reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    watchList = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("watchList", "watchList", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    live = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("live", "live", reader)
                    mask0 = mask0 and 0x100.inv()
                }

                // registrationDate, userHomepageContentSegment and userSegments clear no bit and
                // stay null when their key is absent or null.
                9 -> registrationDate = stringAdapter.fromJson(reader)

                10 -> userHomepageContentSegment = stringAdapter.fromJson(reader)

                11 -> userSegments = listOfStringAdapter.fromJson(reader)

                // A null list throws here even though the local variable is nullable. An absent
                // key is caught later by missingProperty.
                12 -> personalisedSectionsTimeouts = listOfIntegerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "personalisedSectionsTimeouts",
                        "personalisedSectionsTimeouts",
                        reader
                    )

                13 -> userToken = userTokenAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userToken", "userToken", reader)

                14 -> {
                    abExperiment = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    abVariation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    template = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    sendContentSegments = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sendContentSegments", "sendContentSegments", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    // Read through the nullable adapter, so a JSON null is stored without error
                    // and still counts as present in mask0.
                    onboarding = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }

                19 -> {
                    discoveryContentSegments = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }

                20 -> {
                    sendDiscoveryContentSegments = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sendDiscoveryContentSegments", "sendDiscoveryContentSegments", reader)
                    mask0 = mask0 and 0x100000.inv()
                }

                -1 -> {
                    // Index -1 means the name is not in options. Both the name and its whole
                    // value, including any nested objects, are consumed so the loop can go on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Every parameter with a default was present: call the constructor directly
        if (mask0 == -2081268) {
            // -2081268 is -1 with exactly the fourteen default bits cleared: they sum to 0x1FC1F3
            // = 2081267, and -1 - 2081267 = -2081268. Only in that case is every defaulted value
            // known, so the plain constructor is enough. The four required values are still
            // checked here.
            return GetBrowseSectionTask.Input(
                slug,
                nodeId,
                upsellBanner ?: throw Util.missingProperty("upsellBanner", "upsellBanner", reader),
                sortedLists ?: throw Util.missingProperty("sortedLists", "sortedLists", reader),
                becauseYouWatched,
                personalisedGenres,
                continueWatching,
                watchList,
                live,
                registrationDate,
                userHomepageContentSegment,
                userSegments,
                personalisedSectionsTimeouts ?: throw Util.missingProperty("personalisedSectionsTimeouts", "personalisedSectionsTimeouts", reader),
                userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
                abExperiment,
                abVariation,
                template,
                sendContentSegments,
                onboarding,
                discoveryContentSegments,
                sendDiscoveryContentSegments
            )
        }

        // The default-argument constructor takes the 21 parameters, then an Int mask, then the
        // marker type. The lookup runs only while constructorRef is null; its result is stored in
        // that volatile field so later calls, on any thread, reuse it.
        val localConstructor: Constructor<GetBrowseSectionTask.Input> =
            constructorRef ?: GetBrowseSectionTask.Input::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // mask0 tells the constructor which parameters to replace with their defaults. For
        // example, 0x10 still set when becauseYouWatched was absent makes it ignore the false
        // passed here. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            slug,
            nodeId,
            upsellBanner ?: throw Util.missingProperty("upsellBanner", "upsellBanner", reader),
            sortedLists ?: throw Util.missingProperty("sortedLists", "sortedLists", reader),
            becauseYouWatched,
            personalisedGenres,
            continueWatching,
            watchList,
            live,
            registrationDate,
            userHomepageContentSegment,
            userSegments,
            personalisedSectionsTimeouts ?: throw Util.missingProperty("personalisedSectionsTimeouts", "personalisedSectionsTimeouts", reader),
            userToken ?: throw Util.missingProperty("userToken", "userToken", reader),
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

    /**
     * A null value throws instead of being written as JSON null; the message points to nullSafe()
     * for that case. Otherwise all 21 properties are written under the same names, in the same
     * order and through the same delegate adapters as fromJson uses.
     */
    override fun toJson(writer: JsonWriter, value: GetBrowseSectionTask.Input?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)

        writer.name("nodeId")
        stringAdapter.toJson(writer, value.nodeId)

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
        listOfStringAdapter.toJson(writer, value.userSegments)

        writer.name("personalisedSectionsTimeouts")
        listOfIntegerAdapter.toJson(writer, value.personalisedSectionsTimeouts)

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
        nullableBooleanAdapter.toJson(writer, value.onboarding)

        writer.name("discoveryContentSegments")
        listOfStringAdapter.toJson(writer, value.discoveryContentSegments)

        writer.name("sendDiscoveryContentSegments")
        booleanAdapter.toJson(writer, value.sendDiscoveryContentSegments)

        writer.endObject()
    }

    /**
     * The capacity 48 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 26 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(")
            append("GetBrowseSectionTask.Input")
            append(')')
        }
    }
}
