/*
 * Converts MaturityRating.Attributes to and from a JSON object with ten required keys, using
 * Moshi. The Moshi instance supplies one adapter per value type when this class is built, and one
 * String adapter serves all five text properties. fromJson reads keys in any order into nullable
 * locals and skips unknown keys. It then builds Attributes only if every key was present and
 * non-null, while toJson writes the same ten keys in a fixed order.
 */
package com.dortano.client.feature.personas.models

import com.dortano.client.feature.personas.models.MaturityRating.Attributes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class MaturityRating_AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MaturityRating.Attributes>() {
    /**
     * Each key's position here is the index that selectName returns and that the when branches in
     * fromJson match on, so reordering or inserting a key means renumbering those branches; a name
     * not in this list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bskybCaCertificate",
        "childNodeTypes", "createdDate", "displayRating", "order", "parentalControl", "description",
        "profiles", "refCode", "title")

    /**
     * Shared by bskybCaCertificate, displayRating, description, refCode and title in both
     * directions; the property name passed here is only that of the first of them.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bskybCaCertificate")

    /**
     * Elements are typed Any, so no fixed element class is imposed and Moshi decodes each item
     * into its default structure for that JSON value.
     */
    private val childNodeTypesAdapter: JsonAdapter<List<Any>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
        "childNodeTypes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "createdDate")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "order")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "parentalControl")

    private val profilesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
        "profiles")

    /**
     * The capacity 47 is the exact length of the result: 21 for the prefix with its opening
     * parenthesis, 25 for the type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("MaturityRating.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): Attributes = reader.run {
        // Every local starts null so that, after the loop, null means the key never appeared; a
        // key that appears twice keeps its later value.
        var bskybCaCertificate: String? = null
        var childNodeTypes: List<Any>? = null
        var createdDate: Long? = null
        var displayRating: String? = null
        var order: Int? = null
        var parentalControl: Boolean? = null
        var description: String? = null
        var profiles: List<String>? = null
        var refCode: String? = null
        var title: String? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // A JSON null for any field fails at once through unexpectedNull, naming the
                    // property, rather than being treated as an absent key.
                    bskybCaCertificate = stringAdapter.fromJson(this) ?: throw unexpectedNull(
                        "bskybCaCertificate", "bskybCaCertificate", this)
                }
                1 -> {
                    childNodeTypes = childNodeTypesAdapter.fromJson(this) ?: throw
                    unexpectedNull("childNodeTypes", "childNodeTypes", this)
                }
                2 -> {
                    createdDate = longAdapter.fromJson(this) ?: throw unexpectedNull("createdDate",
                        "createdDate", this)
                }
                3 -> {
                    displayRating = stringAdapter.fromJson(this) ?: throw unexpectedNull(
                        "displayRating", "displayRating", this)
                }
                4 -> {
                    order = intAdapter.fromJson(this) ?: throw unexpectedNull("order", "order",
                        this)
                }
                5 -> {
                    parentalControl = booleanAdapter.fromJson(this) ?: throw unexpectedNull(
                        "parentalControl", "parentalControl", this)
                }
                6 -> {
                    description = stringAdapter.fromJson(this) ?: throw unexpectedNull("description",
                        "description", this)
                }
                7 -> {
                    profiles = profilesAdapter.fromJson(this) ?: throw unexpectedNull("profiles",
                        "profiles", this)
                }
                8 -> {
                    refCode = stringAdapter.fromJson(this) ?: throw unexpectedNull("refCode",
                        "refCode", this)
                }
                9 -> {
                    title = stringAdapter.fromJson(this) ?: throw unexpectedNull("title", "title",
                        this)
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // The name and the value of an unmatched key are consumed together so the
                    // reader stays aligned on the next key; extra fields in the JSON are ignored
                    // rather than rejected.
                    skipValue()
                }
            }
        }
        // The closing brace is consumed before any presence check, so a missing key is reported
        // only after the whole object has been read; an object with every key except order passes
        // the loop and then fails at order.
        endObject()
        return Attributes(
            bskybCaCertificate = bskybCaCertificate ?: throw
            missingProperty("bskybCaCertificate", "bskybCaCertificate", this),
            childNodeTypes = childNodeTypes ?: throw missingProperty("childNodeTypes",
                "childNodeTypes", this),
            createdDate = createdDate ?: throw missingProperty("createdDate", "createdDate",
                this),
            displayRating = displayRating ?: throw missingProperty("displayRating",
                "displayRating", this),
            order = order ?: throw missingProperty("order", "order", this),
            parentalControl = parentalControl ?: throw missingProperty("parentalControl",
                "parentalControl", this),
            description = description ?: throw missingProperty("description", "description",
                this),
            profiles = profiles ?: throw missingProperty("profiles", "profiles", this),
            refCode = refCode ?: throw missingProperty("refCode", "refCode", this),
            title = title ?: throw missingProperty("title", "title", this)
        )
    }

    override fun toJson(writer: JsonWriter, value: Attributes?) {
        if (value == null) {
            // Null is refused here rather than written as a JSON null; callers that need null
            // output must wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys follow the options order, and every property is written unconditionally, so the
        // output always carries all ten keys that fromJson requires.
        writer.name("bskybCaCertificate")
        stringAdapter.toJson(writer, value.bskybCaCertificate)
        writer.name("childNodeTypes")
        childNodeTypesAdapter.toJson(writer, value.childNodeTypes)
        writer.name("createdDate")
        longAdapter.toJson(writer, value.createdDate)
        writer.name("displayRating")
        stringAdapter.toJson(writer, value.displayRating)
        writer.name("order")
        intAdapter.toJson(writer, value.order)
        writer.name("parentalControl")
        booleanAdapter.toJson(writer, value.parentalControl)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("profiles")
        profilesAdapter.toJson(writer, value.profiles)
        writer.name("refCode")
        stringAdapter.toJson(writer, value.refCode)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
