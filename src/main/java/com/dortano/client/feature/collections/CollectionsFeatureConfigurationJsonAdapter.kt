/*
 * Converts CollectionsFeatureConfiguration to and from a JSON object with Moshi, one property per
 * key. Reading collects each recognised key into a nullable local through a shared per-type
 * adapter, skips unknown keys, then builds the object and fails if any required property never
 * appeared. Writing emits all twenty-one keys in one fixed order through the same adapters. The
 * option list, the when branches in fromJson and the constructor arguments must name the same
 * properties, so adding a property means touching all three plus toJson.
 */
package com.dortano.client.feature.collections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class CollectionsFeatureConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionsFeatureConfiguration>() {
  /**
   * selectName returns the position of the key in this list, so the order here fixes the branch
   * numbers in fromJson: "enabledItemTypes" is 0 and "maxItemsInGrid" is 20, and reordering
   * entries without renumbering the branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("enabledItemTypes",
      "defaultNodeEndpoint", "personalisedNodeEndpoint", "singleLiveEventNodeEndpoint",
      "seriesEpisodesNodeEndpoint", "seasonWithEpisodesNodeEndpoint",
      "seriesWithFreeEpisodesNodeEndpoint", "providerSeriesIdNodeEndpoint",
      "assetByContentIdNodeEndpoint", "assetByProviderVariantIdNodeEndpoint", "timeouts",
      "isPersonalisedHomepageEnabled", "sortedListsPersonalisedFilter",
      "upsellBannerPersonalisedFilter", "becauseYouWatchedPersonalisedFilter",
      "personalisedGenresPersonalisedFilter", "continueWatchingPersonalisedFilter",
      "watchListPersonalisedFilter", "livePersonalisedFilter", "maxItemsPerRail",
      "maxItemsInGrid")

  /**
   * Built once per adapter instance and reused for every read and write of the list, rather than
   * looked up from Moshi per call.
   */
  private val enabledItemTypesAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "enabledItemTypes")

  /**
   * One String adapter serves every String property in both directions, even though only one
   * property name is passed at lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "defaultNodeEndpoint")

  /**
   * The element type is the boxed Long because a generic type argument cannot be a primitive, so
   * each element is read and written through Moshi's Long handling.
   */
  private val timeoutsAdapter: JsonAdapter<List<Long>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "timeouts")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPersonalisedHomepageEnabled")

  /**
   * The boxed Int type is requested so a JSON null reads as null instead of failing, which lets
   * the two item limits stay optional.
   */
  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "maxItemsPerRail")

  /**
   * The capacity is the exact output length: "GeneratedJsonAdapter(" is 21 characters, the class
   * name 31 and the closing parenthesis 1, giving 53.
   */
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CollectionsFeatureConfiguration").append(')') }

  /**
   * Reads one JSON object in a single pass, keeping each property in a nullable local so that "key
   * absent" stays distinguishable until the end; required values are checked only after the whole
   * object is consumed.
   */
  public override fun fromJson(reader: JsonReader): CollectionsFeatureConfiguration {
    // A key that appears twice is read twice and the later value overwrites the earlier one.
    var enabledItemTypes: List<String>? = null
    var defaultNodeEndpoint: String? = null
    var personalisedNodeEndpoint: String? = null
    var singleLiveEventNodeEndpoint: String? = null
    var seriesEpisodesNodeEndpoint: String? = null
    var seasonWithEpisodesNodeEndpoint: String? = null
    var seriesWithFreeEpisodesNodeEndpoint: String? = null
    var providerSeriesIdNodeEndpoint: String? = null
    var assetByContentIdNodeEndpoint: String? = null
    var assetByProviderVariantIdNodeEndpoint: String? = null
    var timeouts: List<Long>? = null
    var isPersonalisedHomepageEnabled: Boolean? = null
    var sortedListsPersonalisedFilter: String? = null
    var upsellBannerPersonalisedFilter: String? = null
    var becauseYouWatchedPersonalisedFilter: String? = null
    var personalisedGenresPersonalisedFilter: String? = null
    var continueWatchingPersonalisedFilter: String? = null
    var watchListPersonalisedFilter: String? = null
    var livePersonalisedFilter: String? = null
    var maxItemsPerRail: Int? = null
    var maxItemsInGrid: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A return of -1 means the key is not in options; every other value from 0 to 20 has its own
      // branch.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required property fails here at once with unexpectedNull,
        // before later keys are read, while an absent key is caught later by missingProperty.
        0 -> enabledItemTypes = enabledItemTypesAdapter.fromJson(reader) ?:
            throw unexpectedNull("enabledItemTypes", "enabledItemTypes", reader)

        1 -> defaultNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("defaultNodeEndpoint", "defaultNodeEndpoint", reader)

        2 -> personalisedNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("personalisedNodeEndpoint", "personalisedNodeEndpoint", reader)

        3 -> singleLiveEventNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("singleLiveEventNodeEndpoint", "singleLiveEventNodeEndpoint",
            reader)

        4 -> seriesEpisodesNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("seriesEpisodesNodeEndpoint", "seriesEpisodesNodeEndpoint",
            reader)

        5 -> seasonWithEpisodesNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("seasonWithEpisodesNodeEndpoint", "seasonWithEpisodesNodeEndpoint",
            reader)

        6 -> seriesWithFreeEpisodesNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("seriesWithFreeEpisodesNodeEndpoint",
            "seriesWithFreeEpisodesNodeEndpoint", reader)

        7 -> providerSeriesIdNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("providerSeriesIdNodeEndpoint", "providerSeriesIdNodeEndpoint",
            reader)

        8 -> assetByContentIdNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("assetByContentIdNodeEndpoint", "assetByContentIdNodeEndpoint",
            reader)

        9 -> assetByProviderVariantIdNodeEndpoint = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("assetByProviderVariantIdNodeEndpoint",
            "assetByProviderVariantIdNodeEndpoint", reader)

        10 -> timeouts = timeoutsAdapter.fromJson(reader) ?:
            throw unexpectedNull("timeouts", "timeouts", reader)

        11 -> isPersonalisedHomepageEnabled = booleanAdapter.fromJson(reader) ?:
            throw unexpectedNull("isPersonalisedHomepageEnabled", "isPersonalisedHomepageEnabled",
            reader)

        12 -> sortedListsPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("sortedListsPersonalisedFilter", "sortedListsPersonalisedFilter",
            reader)

        13 -> upsellBannerPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("upsellBannerPersonalisedFilter", "upsellBannerPersonalisedFilter",
            reader)

        14 -> becauseYouWatchedPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("becauseYouWatchedPersonalisedFilter",
            "becauseYouWatchedPersonalisedFilter", reader)

        15 -> personalisedGenresPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("personalisedGenresPersonalisedFilter",
            "personalisedGenresPersonalisedFilter", reader)

        16 -> continueWatchingPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("continueWatchingPersonalisedFilter",
            "continueWatchingPersonalisedFilter", reader)

        17 -> watchListPersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("watchListPersonalisedFilter", "watchListPersonalisedFilter",
            reader)

        18 -> livePersonalisedFilter = stringAdapter.fromJson(reader) ?:
            throw unexpectedNull("livePersonalisedFilter", "livePersonalisedFilter", reader)

        // No null check: both an explicit null and a missing key leave the limit null, and the
        // constructor accepts that.
        19 -> maxItemsPerRail = integerAdapter.fromJson(reader)
        20 -> maxItemsInGrid = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed; skipping only the name would leave the value to be read as the
          // next key, and skipValue consumes a nested object or array whole.
          reader.skipValue()
        }
      }
    }
    // The object is closed before validation, so a missing-property error is raised only after the
    // reader has consumed the entire object.
    reader.endObject()
    // Arguments are checked in the order written, so the first absent required property decides
    // the error: for input {"enabledItemTypes":[]} the failure names defaultNodeEndpoint, not any
    // later field.
    return CollectionsFeatureConfiguration(
        enabledItemTypes = enabledItemTypes ?: throw missingProperty("enabledItemTypes",
            "enabledItemTypes", reader),
        defaultNodeEndpoint = defaultNodeEndpoint ?: throw missingProperty("defaultNodeEndpoint",
            "defaultNodeEndpoint", reader),
        personalisedNodeEndpoint = personalisedNodeEndpoint ?:
            throw missingProperty("personalisedNodeEndpoint", "personalisedNodeEndpoint", reader),
        singleLiveEventNodeEndpoint = singleLiveEventNodeEndpoint ?:
            throw missingProperty("singleLiveEventNodeEndpoint", "singleLiveEventNodeEndpoint",
            reader),
        seriesEpisodesNodeEndpoint = seriesEpisodesNodeEndpoint ?:
            throw missingProperty("seriesEpisodesNodeEndpoint", "seriesEpisodesNodeEndpoint",
            reader),
        seasonWithEpisodesNodeEndpoint = seasonWithEpisodesNodeEndpoint ?:
            throw missingProperty("seasonWithEpisodesNodeEndpoint",
            "seasonWithEpisodesNodeEndpoint", reader),
        seriesWithFreeEpisodesNodeEndpoint = seriesWithFreeEpisodesNodeEndpoint ?:
            throw missingProperty("seriesWithFreeEpisodesNodeEndpoint",
            "seriesWithFreeEpisodesNodeEndpoint", reader),
        providerSeriesIdNodeEndpoint = providerSeriesIdNodeEndpoint ?:
            throw missingProperty("providerSeriesIdNodeEndpoint", "providerSeriesIdNodeEndpoint",
            reader),
        assetByContentIdNodeEndpoint = assetByContentIdNodeEndpoint ?:
            throw missingProperty("assetByContentIdNodeEndpoint", "assetByContentIdNodeEndpoint",
            reader),
        assetByProviderVariantIdNodeEndpoint = assetByProviderVariantIdNodeEndpoint ?:
            throw missingProperty("assetByProviderVariantIdNodeEndpoint",
            "assetByProviderVariantIdNodeEndpoint", reader),
        timeouts = timeouts ?: throw missingProperty("timeouts", "timeouts", reader),
        isPersonalisedHomepageEnabled = isPersonalisedHomepageEnabled ?:
            throw missingProperty("isPersonalisedHomepageEnabled", "isPersonalisedHomepageEnabled",
            reader),
        sortedListsPersonalisedFilter = sortedListsPersonalisedFilter ?:
            throw missingProperty("sortedListsPersonalisedFilter", "sortedListsPersonalisedFilter",
            reader),
        upsellBannerPersonalisedFilter = upsellBannerPersonalisedFilter ?:
            throw missingProperty("upsellBannerPersonalisedFilter", "upsellBannerPersonalisedFilter",
            reader),
        becauseYouWatchedPersonalisedFilter = becauseYouWatchedPersonalisedFilter ?:
            throw missingProperty("becauseYouWatchedPersonalisedFilter",
            "becauseYouWatchedPersonalisedFilter", reader),
        personalisedGenresPersonalisedFilter = personalisedGenresPersonalisedFilter ?:
            throw missingProperty("personalisedGenresPersonalisedFilter",
            "personalisedGenresPersonalisedFilter", reader),
        continueWatchingPersonalisedFilter = continueWatchingPersonalisedFilter ?:
            throw missingProperty("continueWatchingPersonalisedFilter",
            "continueWatchingPersonalisedFilter", reader),
        watchListPersonalisedFilter = watchListPersonalisedFilter ?:
            throw missingProperty("watchListPersonalisedFilter", "watchListPersonalisedFilter",
            reader),
        livePersonalisedFilter = livePersonalisedFilter ?:
            throw missingProperty("livePersonalisedFilter", "livePersonalisedFilter", reader),
        maxItemsPerRail = maxItemsPerRail,
        maxItemsInGrid = maxItemsInGrid
    )
  }

  /**
   * Writes every property in the same order as the option list; a null value is rejected outright,
   * so nullable use of this adapter needs nullSafe() as the message says.
   */
  public override fun toJson(writer: JsonWriter, value_: CollectionsFeatureConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All keys are written unconditionally, including the optional limits, so output always lists
    // all twenty-one names unless the writer drops null entries.
    writer.beginObject()
    writer.name("enabledItemTypes")
    enabledItemTypesAdapter.toJson(writer, value_.enabledItemTypes)
    writer.name("defaultNodeEndpoint")
    stringAdapter.toJson(writer, value_.defaultNodeEndpoint)
    writer.name("personalisedNodeEndpoint")
    stringAdapter.toJson(writer, value_.personalisedNodeEndpoint)
    writer.name("singleLiveEventNodeEndpoint")
    stringAdapter.toJson(writer, value_.singleLiveEventNodeEndpoint)
    writer.name("seriesEpisodesNodeEndpoint")
    stringAdapter.toJson(writer, value_.seriesEpisodesNodeEndpoint)
    writer.name("seasonWithEpisodesNodeEndpoint")
    stringAdapter.toJson(writer, value_.seasonWithEpisodesNodeEndpoint)
    writer.name("seriesWithFreeEpisodesNodeEndpoint")
    stringAdapter.toJson(writer, value_.seriesWithFreeEpisodesNodeEndpoint)
    writer.name("providerSeriesIdNodeEndpoint")
    stringAdapter.toJson(writer, value_.providerSeriesIdNodeEndpoint)
    writer.name("assetByContentIdNodeEndpoint")
    stringAdapter.toJson(writer, value_.assetByContentIdNodeEndpoint)
    writer.name("assetByProviderVariantIdNodeEndpoint")
    stringAdapter.toJson(writer, value_.assetByProviderVariantIdNodeEndpoint)
    writer.name("timeouts")
    // Each Long in the list is written as a JSON number.
    timeoutsAdapter.toJson(writer, value_.timeouts)
    writer.name("isPersonalisedHomepageEnabled")
    // The Boolean is written as a JSON literal true or false.
    booleanAdapter.toJson(writer, value_.isPersonalisedHomepageEnabled)
    writer.name("sortedListsPersonalisedFilter")
    stringAdapter.toJson(writer, value_.sortedListsPersonalisedFilter)
    writer.name("upsellBannerPersonalisedFilter")
    stringAdapter.toJson(writer, value_.upsellBannerPersonalisedFilter)
    writer.name("becauseYouWatchedPersonalisedFilter")
    stringAdapter.toJson(writer, value_.becauseYouWatchedPersonalisedFilter)
    writer.name("personalisedGenresPersonalisedFilter")
    stringAdapter.toJson(writer, value_.personalisedGenresPersonalisedFilter)
    writer.name("continueWatchingPersonalisedFilter")
    stringAdapter.toJson(writer, value_.continueWatchingPersonalisedFilter)
    writer.name("watchListPersonalisedFilter")
    stringAdapter.toJson(writer, value_.watchListPersonalisedFilter)
    writer.name("livePersonalisedFilter")
    stringAdapter.toJson(writer, value_.livePersonalisedFilter)
    writer.name("maxItemsPerRail")
    // The boxed Int adapter writes a JSON null when the limit is null; whether that key is then
    // kept depends on the writer's serializeNulls setting.
    integerAdapter.toJson(writer, value_.maxItemsPerRail)
    writer.name("maxItemsInGrid")
    integerAdapter.toJson(writer, value_.maxItemsInGrid)
    // Closing the object must follow the last value, or the writer is left inside an unfinished
    // object.
    writer.endObject()
  }
}
