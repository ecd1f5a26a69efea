/*
 * Converts SegmentationFeatureConfiguration to and from a JSON object with three lists of
 * SegmentationConfig and one boolean. fromJson accepts keys in any order and skips unknown ones.
 * It throws as soon as a known key holds JSON null. It builds the object only after the whole
 * object is read, throwing if any of the four keys is missing. toJson writes all four keys in a
 * fixed order through the same two adapters.
 */
package com.dortano.client.features.segmentation

import com.dortano.client.features.segmentation.SegmentationFeatureConfiguration.SegmentationConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class SegmentationFeatureConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SegmentationFeatureConfiguration>() {
    /**
     * The position of each name is the index 0 to 3 that selectName returns in fromJson.
     */
    private val options = JsonReader.Options.of(
            "homepageFreeSegmentations",
            "homepagePremiumSegmentations",
            "homepageFreeTierFlagOff",
            "isFreeTierEnabled")
    /**
     * A single List<SegmentationConfig> adapter serves all three list fields because they share
     * one type.
     */
    private val segmentationConfigListAdapter: JsonAdapter<List<SegmentationConfig>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        SegmentationConfig::class.java), emptySet(), "homepageFreeSegmentations")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
        "isFreeTierEnabled")

    override fun fromJson(reader: JsonReader): SegmentationFeatureConfiguration {
        // Nullable locals mark keys not yet seen; isFreeTierEnabled is boxed for the same reason,
        // since a false default could not show absence.
        var homepageFreeSegmentations: List<SegmentationConfig>? = null
        var homepagePremiumSegmentations: List<SegmentationConfig>? = null
        var homepageFreeTierFlagOff: List<SegmentationConfig>? = null
        var isFreeTierEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their values, so parsing continues.
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate of a key replaces the earlier list.
                0 -> homepageFreeSegmentations = segmentationConfigListAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("homepageFreeSegmentations", "homepageFreeSegmentations", reader)
                1 -> homepagePremiumSegmentations = segmentationConfigListAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("homepagePremiumSegmentations", "homepagePremiumSegmentations", reader)
                2 -> homepageFreeTierFlagOff = segmentationConfigListAdapter.fromJson(reader) ?: throw
                    MoshiUtil.unexpectedNull("homepageFreeTierFlagOff", "homepageFreeTierFlagOff", reader)
                3 -> isFreeTierEnabled = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFreeTierEnabled",
                    "isFreeTierEnabled", reader)
            }
        }
        reader.endObject()
        // Every property, including homepageFreeTierFlagOff, is required here; if any one is
        // missing, missingProperty is thrown naming it.
        return SegmentationFeatureConfiguration(
            homepageFreeSegmentations = homepageFreeSegmentations ?:
            throw MoshiUtil.missingProperty("homepageFreeSegmentations", "homepageFreeSegmentations", reader),
            homepagePremiumSegmentations = homepagePremiumSegmentations ?:
            throw MoshiUtil.missingProperty("homepagePremiumSegmentations", "homepagePremiumSegmentations", reader),
            homepageFreeTierFlagOff = homepageFreeTierFlagOff ?:
            throw MoshiUtil.missingProperty("homepageFreeTierFlagOff", "homepageFreeTierFlagOff", reader),
            isFreeTierEnabled = isFreeTierEnabled ?:
            throw MoshiUtil.missingProperty("isFreeTierEnabled", "isFreeTierEnabled", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SegmentationFeatureConfiguration?) {
        // Null values aren't written; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("homepageFreeSegmentations")
        segmentationConfigListAdapter.toJson(writer, value_.homepageFreeSegmentations)
        writer.name("homepagePremiumSegmentations")
        segmentationConfigListAdapter.toJson(writer, value_.homepagePremiumSegmentations)
        writer.name("homepageFreeTierFlagOff")
        segmentationConfigListAdapter.toJson(writer, value_.homepageFreeTierFlagOff)
        writer.name("isFreeTierEnabled")
        booleanAdapter.toJson(writer, value_.isFreeTierEnabled)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length: 21 prefix characters, 32 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("SegmentationFeatureConfiguration").append(')') }
}
