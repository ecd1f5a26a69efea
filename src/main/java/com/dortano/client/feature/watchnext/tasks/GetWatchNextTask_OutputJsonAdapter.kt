/*
 * Converts GetWatchNextTask.Output to and from a JSON object with six keys. It uses one
 * sub-adapter per field type, all obtained from Moshi when the adapter is built. fromJson reads
 * keys in any order into nullable locals and skips unknown ones. It builds Output only after the
 * object closes, so a JSON null fails at its key and an absent key fails at construction. toJson
 * writes all six keys in a fixed order, and stringAdapter serves both label fields.
 */
package com.dortano.client.feature.watchnext.tasks

import com.dortano.client.feature.collections.models.Episode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import nextaction.NextAction

class GetWatchNextTask_OutputJsonAdapter(
	moshi: Moshi
) : JsonAdapter<GetWatchNextTask.Output>() {
	/**
	 * Indices follow this order: 0 nextAction through 5 isBookmark. The when branches in fromJson
	 * depend on it, so reordering these names without the branches would route values into the
	 * wrong fields. selectName returns -1 for any name not listed.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("nextAction", "streamPosition",
			"asset", "ctaLabel", "ctaAccessibilityLabel", "isBookmark")

	private val nextActionAdapter: JsonAdapter<NextAction> =
			moshi.adapter<NextAction>(NextAction::class.java, emptySet(), "nextAction")

	private val streamPositionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
			"streamPosition")

	private val assetAdapter: JsonAdapter<Episode> = moshi.adapter(Episode::class.java, emptySet(),
			"asset")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
			"ctaLabel")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(), "isBookmark")

	public override fun fromJson(reader: JsonReader): GetWatchNextTask.Output {
		// Null here means the key has not been seen yet; a repeated key simply overwrites the
		// earlier value.
		var nextAction: NextAction? = null
		var streamPosition: Int? = null
		var asset: Episode? = null
		var ctaLabel: String? = null
		var ctaAccessibilityLabel: String? = null
		var isBookmark: Boolean? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// selectName leaves an unmatched name unconsumed, so both the name and its
					// value must be skipped before the loop can reach the next key.
					reader.skipName()
					reader.skipValue()
				}
				// An explicit null, e.g. {"nextAction": null}, throws unexpectedNull at once
				// rather than being treated as a missing key.
				0 -> nextAction = nextActionAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("nextAction", "nextAction", reader)
				1 -> streamPosition = streamPositionAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("streamPosition", "streamPosition", reader)
				2 -> asset = assetAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("asset", "asset", reader)
				3 -> ctaLabel = stringAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("ctaLabel", "ctaLabel", reader)
				4 -> ctaAccessibilityLabel = stringAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("ctaAccessibilityLabel", "ctaAccessibilityLabel", reader)
				5 -> isBookmark = booleanAdapter.fromJson(reader) ?:
						throw MoshiUtil.unexpectedNull("isBookmark", "isBookmark", reader)
			}
		}
		// Required keys are checked only after the whole object is consumed; an object lacking
		// "isBookmark" reads every other key and then throws missingProperty("isBookmark", ...).
		reader.endObject()
		return GetWatchNextTask.Output(
			nextAction = nextAction ?: throw MoshiUtil.missingProperty("nextAction", "nextAction", reader),
			streamPosition = streamPosition ?: throw MoshiUtil.missingProperty("streamPosition", "streamPosition",
					reader),
			asset = asset ?: throw MoshiUtil.missingProperty("asset", "asset", reader),
			ctaLabel = ctaLabel ?: throw MoshiUtil.missingProperty("ctaLabel", "ctaLabel", reader),
			ctaAccessibilityLabel = ctaAccessibilityLabel ?: throw
					MoshiUtil.missingProperty("ctaAccessibilityLabel", "ctaAccessibilityLabel", reader),
			isBookmark = isBookmark ?: throw MoshiUtil.missingProperty("isBookmark", "isBookmark", reader)
		)
	}

	public override fun toJson(writer: JsonWriter, `value`: GetWatchNextTask.Output?) {
		// A null root is rejected here; callers wanting null output must wrap the adapter with
		// nullSafe().
		if (`value` == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("nextAction")
		nextActionAdapter.toJson(writer, `value`.nextAction)
		writer.name("streamPosition")
		streamPositionAdapter.toJson(writer, `value`.streamPosition)
		writer.name("asset")
		assetAdapter.toJson(writer, `value`.asset)
		writer.name("ctaLabel")
		stringAdapter.toJson(writer, `value`.ctaLabel)
		writer.name("ctaAccessibilityLabel")
		stringAdapter.toJson(writer, `value`.ctaAccessibilityLabel)
		writer.name("isBookmark")
		booleanAdapter.toJson(writer, `value`.isBookmark)
		writer.endObject()
	}

	/**
	 * The capacity of 45 equals the exact length of
	 * "GeneratedJsonAdapter(GetWatchNextTask.Output)".
	 */
	public override fun toString(): String = buildString(45) {
			append("GeneratedJsonAdapter(").append("GetWatchNextTask.Output").append(')') }
}
