/*
 * Reads and writes a Segmentation as a JSON object with four list-valued keys, giving each list to
 * a delegate adapter taken from the Moshi instance at construction. fromJson reads the object once
 * and collects each list into a local. It builds the Segmentation only after endObject. toJson
 * writes the four keys through the same delegates.
 */
package com.dortano.feature.account.datasource.legacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserDetailsLegacyEntity_SegmentationJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsLegacyEntity.Segmentation>() {

    /**
     * selectName returns positions in this list, so the when branches in fromJson depend on this
     * order. Reordering names without renumbering the branches would send values into the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account",
        "notifications",
        "content",
        "discovery"
    )

    private val accountListAdapter: JsonAdapter<List<UserDetailsLegacyEntity.Segmentation.Account>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserDetailsLegacyEntity.Segmentation.Account::class.java
            ),
            emptySet(),
            "account"
        )

    private val notificationsListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ),
            emptySet(),
            "notifications"
        )

    private val contentListAdapter: JsonAdapter<List<UserDetailsLegacyEntity.Segmentation.Content>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserDetailsLegacyEntity.Segmentation.Content::class.java
            ),
            emptySet(),
            "content"
        )

    private val discoveryListAdapter: JsonAdapter<List<UserDetailsLegacyEntity.Segmentation.Discovery>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserDetailsLegacyEntity.Segmentation.Discovery::class.java
            ),
            emptySet(),
            "discovery"
        )

    override fun fromJson(reader: JsonReader): UserDetailsLegacyEntity.Segmentation {
        reader.beginObject()

        // Each local stays null until its key is seen. If a key repeats, the later value
        // overwrites the earlier one.
        var account: List<UserDetailsLegacyEntity.Segmentation.Account>? = null
        var notifications: List<String>? = null
        var content: List<UserDetailsLegacyEntity.Segmentation.Content>? = null
        var discovery: List<UserDetailsLegacyEntity.Segmentation.Discovery>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their whole value, so extra fields are
                    // ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for account, notifications or content fails here. An empty
                // array passes, because only null is checked.
                0 -> account = accountListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "account",
                    "account",
                    reader
                )

                1 -> notifications = notificationsListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "notifications",
                    "notifications",
                    reader
                )

                2 -> content = contentListAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader
                )

                // discovery has no null check, so both a JSON null and an absent key leave it
                // null.
                3 -> discovery = discoveryListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that never appeared fails here, after the object is consumed. For
        // example, {"account":[{"name":"a"}],"notifications":[],"content":[],"x":1} matches 0, 1,
        // 2 and -1, skips x, and gives a Segmentation with a null discovery.
        return UserDetailsLegacyEntity.Segmentation(
            account = account ?: throw Util.missingProperty("account", "account", reader),
            notifications = notifications ?: throw Util.missingProperty(
                "notifications",
                "notifications",
                reader
            ),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            discovery = discovery
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsLegacyEntity.Segmentation?) {
        // A null top-level value is rejected. The message points callers to nullSafe().
        if (value_ == null) throw java.lang.NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        // The four names are written in this fixed order, whatever order the input had.
        writer.name("account")
        accountListAdapter.toJson(writer, value_.account)
        writer.name("notifications")
        notificationsListAdapter.toJson(writer, value_.notifications)
        writer.name("content")
        contentListAdapter.toJson(writer, value_.content)
        writer.name("discovery")
        discoveryListAdapter.toJson(writer, value_.discovery)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserDetailsLegacyEntity.Segmentation)"
    }
}
