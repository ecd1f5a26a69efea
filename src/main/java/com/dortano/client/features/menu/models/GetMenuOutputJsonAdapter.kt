/*
 * Reads and writes GetMenuOutput as a JSON object with three named members, handing each member's
 * value to an adapter that Moshi builds once, at construction, for that section's Parent type.
 * fromJson matches names by index against options, skips unknown names and checks after the loop
 * that both required sections were seen. toJson writes all three names in a fixed order.
 */
package com.dortano.client.features.menu.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class GetMenuOutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetMenuOutput>() {
    /**
     * selectName returns an index into this list, so the when branches 0, 1 and 2 in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("browseSectionMenu", "accountMenu", "interstitialUpsell")

    /**
     * Parent is generic, so the owner-qualified parameterized type tells Moshi which item class
     * the list holds, and the last argument names the field in Moshi's messages.
     */
    private val browseSectionMenuAdapter:
            JsonAdapter<GetMenuOutput.Parent<GetMenuOutput.BrowseSectionMenuItem>> =
        moshi.adapter(
            Types.newParameterizedTypeWithOwner(
                GetMenuOutput::class.java,
                GetMenuOutput.Parent::class.java,
                GetMenuOutput.BrowseSectionMenuItem::class.java
            ),
            emptySet<Annotation>(),
            "browseSectionMenu"
        )

    private val accountMenuAdapter: JsonAdapter<GetMenuOutput.Parent<GetMenuOutput.AccountMenuItem>> =
        moshi.adapter(
            Types.newParameterizedTypeWithOwner(
                GetMenuOutput::class.java,
                GetMenuOutput.Parent::class.java,
                GetMenuOutput.AccountMenuItem::class.java
            ),
            emptySet<Annotation>(),
            "accountMenu"
        )

    private val interstitialUpsellAdapter: JsonAdapter<GetMenuOutput.Parent<GetMenuOutput.InterstitialUpsellItem>?> =
        moshi.adapter(
            Types.newParameterizedTypeWithOwner(
                GetMenuOutput::class.java,
                GetMenuOutput.Parent::class.java,
                GetMenuOutput.InterstitialUpsellItem::class.java
            ),
            emptySet<Annotation>(),
            "interstitialUpsell"
        )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("GetMenuOutput").append(')')
    }

    override fun fromJson(reader: JsonReader): GetMenuOutput {
        // Each local stays null until its name is read, so after the loop null means the member
        // was absent, or, for interstitialUpsell, absent or null.
        var browseSectionMenu:
                GetMenuOutput.Parent<GetMenuOutput.BrowseSectionMenuItem>? = null
        var accountMenu:
                GetMenuOutput.Parent<GetMenuOutput.AccountMenuItem>? = null
        var interstitialUpsell:
                GetMenuOutput.Parent<GetMenuOutput.InterstitialUpsellItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, while an absent member fails later
                // with missingProperty, and a repeated name overwrites the earlier value.
                0 -> browseSectionMenu =
                    browseSectionMenuAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "browseSectionMenu",
                        "browseSectionMenu",
                        reader
                    )
                1 -> accountMenu = accountMenuAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "accountMenu",
                    "accountMenu",
                    reader
                )
                // There is no null check, so null is accepted and passed on unchanged.
                2 -> interstitialUpsell = interstitialUpsellAdapter.fromJson(reader)
                -1 -> {
                    // Both the unknown name and its value must be consumed so that the reader
                    // moves on to the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"accountMenu":{"items":[]}} ends the loop with browseSectionMenu still
        // null, so missingProperty throws for it.
        return GetMenuOutput(
            browseSectionMenu = browseSectionMenu ?: throw MoshiUtil.missingProperty("browseSectionMenu",
                "browseSectionMenu", reader),
            accountMenu = accountMenu ?: throw MoshiUtil.missingProperty("accountMenu", "accountMenu",
                reader),
            interstitialUpsell = interstitialUpsell,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetMenuOutput?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("browseSectionMenu")
        browseSectionMenuAdapter.toJson(writer, value_.browseSectionMenu)
        writer.name("accountMenu")
        accountMenuAdapter.toJson(writer, value_.accountMenu)
        writer.name("interstitialUpsell")
        interstitialUpsellAdapter.toJson(writer, value_.interstitialUpsell)
        writer.endObject()
    }
}
