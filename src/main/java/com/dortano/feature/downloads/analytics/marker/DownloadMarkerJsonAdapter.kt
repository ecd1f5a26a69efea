/*
 * Reads and writes DownloadMarker as a flat JSON object with five keys. fromJson matches each key
 * by its index in a fixed option table and keeps the value in a local. It also clears a bit in a
 * mask for each defaulted property it sees. If all of those were present, it calls the primary
 * constructor; otherwise it calls the Kotlin default-arguments constructor, found once by
 * reflection and cached.
 */
package com.dortano.feature.downloads.analytics.marker

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.time.Instant

@Suppress("UNCHECKED_CAST")
internal class DownloadMarkerJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DownloadMarker>() {

    /**
     * selectName returns a position in this list, and the when branches in fromJson depend on
     * these exact indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "contentId",
        "isFinished",
        "startedTime",
        "eventName",
        "attributes",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "contentId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isFinished")

    private val instantAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java, emptySet(), "startedTime")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
        emptySet(),
        "attributes",
    )

    /**
     * Set on the first read that misses a defaulted key. Because it is volatile, other threads see
     * it once it is written; two threads racing may each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadMarker>? = null

    public override fun fromJson(reader: JsonReader): DownloadMarker {
        var result: DownloadMarker? = null

        // Every bit starts set. Clearing bit 1 shl i records that parameter i was present, so its
        // default is not used. Only isFinished (0x2), startedTime (0x4) and attributes (0x10) ever
        // clear a bit.
        var mask1 = -1

        var contentId: String? = null
        var isFinished: Boolean = false
        var startedTime: Instant? = null
        var eventName: String? = null
        var attributes: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails at once. An absent key is only reported after the object ends,
                // through missingProperty.
                0 -> contentId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("contentId", "contentId", reader)
                1 -> {
                    isFinished = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isFinished", "isFinished", reader)
                    mask1 = mask1 and 0x2.inv()
                }
                2 -> {
                    startedTime = instantAdapter.fromJson(reader)
                    mask1 = mask1 and 0x4.inv()
                }
                3 -> eventName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("eventName", "eventName", reader)
                4 -> {
                    attributes = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0x10.inv()
                }
                -1 -> {
                    // Unknown keys are skipped along with their value, so extra fields do not make
                    // the read fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x17 is -1 with bits 0x2, 0x4 and 0x10 cleared, so the fast path runs only when all
        // three keys appeared. Example: JSON without "startedTime" leaves 0x4 set, giving -0x13,
        // which takes the reflective path.
        if (mask1 == -0x17) {
            result = DownloadMarker(
                contentId = contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader),
                isFinished = isFinished,
                startedTime = startedTime,
                eventName = eventName ?: throw MoshiUtil.missingProperty("eventName", "eventName", reader),
                attributes = attributes,
            )
        } else {
            // The parameter types repeat the primary constructor's, followed by the int mask and
            // the marker type. Each set bit makes that parameter take its default; for example, a
            // missing isFinished becomes false.
            val localConstructor: Constructor<DownloadMarker> = constructorRef ?: DownloadMarker::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType!!,
                Instant::class.java,
                String::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType!!,
                MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
            // Bits 0x1 and 0x8 stay set, but contentId and eventName have no defaults, so those
            // bits do nothing. The trailing null fills the marker slot.
            result = localConstructor.newInstance(
                contentId ?: throw MoshiUtil.missingProperty("contentId", "contentId", reader),
                isFinished,
                startedTime,
                eventName ?: throw MoshiUtil.missingProperty("eventName", "eventName", reader),
                attributes,
                mask1,
                null,
            )
        }

        return result
    }

    /**
     * All five keys are written even when the value is null. Whether a null entry is actually kept
     * depends on the writer's settings.
     */
    public override fun toJson(writer: JsonWriter, value_: DownloadMarker?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)

        writer.name("isFinished")
        booleanAdapter.toJson(writer, value_.isFinished)

        writer.name("startedTime")
        instantAdapter.toJson(writer, value_.startedTime)

        writer.name("eventName")
        stringAdapter.toJson(writer, value_.eventName)

        writer.name("attributes")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.attributes)

        writer.endObject()
    }

    public override fun toString(): String {
        // 36 is the exact length of the resulting text.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("DownloadMarker").append(')')
        }
    }
}
