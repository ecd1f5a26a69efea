/*
 * Converts CollectionGroupUiModel to and from a JSON object keyed by its eighteen property names.
 * fromJson reads the keys in any order into locals through typed adapters built once from the
 * Moshi instance, and it clears one bit of mask0 for each key it sees. After the object closes, an
 * object with every key goes straight to the primary constructor. Any other object goes to
 * Kotlin's synthetic default-arguments constructor, which is found by reflection, cached in
 * constructorRef and given the mask so that each absent property takes its declared default.
 * toJson writes all eighteen keys in declaration order.
 */
package com.dortano.legacy.collectionadapter.models

import com.selnelix.domain.collection.CollectionRailParams
import com.selnelix.domain.node.entity.Campaign
import com.dortano.legacy.collectionadapter.models.CollectionGroupUiModel.RenderTemplate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionGroupUiModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CollectionGroupUiModel>() {
    /**
     * Each key's position is both the index that selectName returns and the mask bit that fromJson
     * clears; for example, index 12, renderTemplate, clears bit 0x1000. This order must stay in
     * step with the when branches and with the constructor's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "groupId", "linkId", "linkIdRank", "endpoint",
            "title", "headerImageUrl", "hideTitle", "template", "params", "railCollectionListUiModel", "viewAll",
            "renderTemplate", "type", "sectionNavigation", "privacyRestrictions", "showPremiumBadge", "campaign")

    /**
     * Shared by all nine String? properties. The trailing name only labels the adapter in error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Uses the boxed integer type so that linkIdRank can hold a JSON null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "linkIdRank")

    /**
     * Serves hideTitle, viewAll and showPremiumBadge. fromJson turns a null result for any of them
     * into an error rather than falling back to false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hideTitle")

    private val railParamsAdapter: JsonAdapter<CollectionRailParams?> =
            moshi.adapter(CollectionRailParams::class.java, emptySet(), "params")

    private val railCollectionListAdapter: JsonAdapter<List<CollectionAssetUiModel>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            CollectionAssetUiModel::class.java), emptySet(), "railCollectionListUiModel")

    private val renderTemplateAdapter: JsonAdapter<RenderTemplate> =
            moshi.adapter(RenderTemplate::class.java, emptySet(), "renderTemplate")

    private val privacyRestrictionsAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "privacyRestrictions")

    private val campaignAdapter: JsonAdapter<Campaign?> =
            moshi.adapter(Campaign::class.java, emptySet(), "campaign")

    /**
     * Holds the defaults constructor after its first reflective lookup. It is volatile so that
     * other threads see the stored reference without locking, and two first calls racing each
     * other at worst repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionGroupUiModel>? = null

    override fun fromJson(reader: JsonReader): CollectionGroupUiModel {
        var id: String? = null
        var groupId: String? = null
        var linkId: String? = null
        var linkIdRank: Int? = null
        var endpoint: String? = null
        var title: String? = null
        var headerImageUrl: String? = null
        var hideTitle: Boolean = false
        var template: String? = null
        var params: CollectionRailParams? = null
        var railCollectionListUiModel: List<CollectionAssetUiModel>? = null
        var viewAll: Boolean = false
        // Nullable here even though the property is not, because null marks a missing key until
        // the mask decides which value is used.
        var renderTemplate: RenderTemplate? = null
        var type: String? = null
        var sectionNavigation: String? = null
        var privacyRestrictions: List<String>? = null
        var showPremiumBadge: Boolean = false
        var campaign: Campaign? = null
        // Starts with all 32 bits set. Bit n stays set while the key at index n is missing, and
        // bits 18 to 31 are never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    groupId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    linkId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    linkIdRank = intAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    endpoint = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    headerImageUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // A JSON null is rejected for the Boolean fields. For the nullable String
                    // fields, a null is accepted and clears the bit like any other value.
                    hideTitle = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideTitle",
                    "hideTitle", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    template = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    params = railParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    railCollectionListUiModel = railCollectionListAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    viewAll = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("viewAll", "viewAll",
                    reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    // The enum is matched against its constant names, and an explicit null fails
                    // instead of becoming Rail.
                    renderTemplate = renderTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renderTemplate",
                    "renderTemplate", reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    type = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    sectionNavigation = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    privacyRestrictions = privacyRestrictionsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    showPremiumBadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showPremiumBadge",
                    "showPremiumBadge", reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    campaign = campaignAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has only bits 18 to 31 set, so equality means all eighteen low bits were
        // cleared and every key appeared. If only id and title appear, mask0 ends as 0xffffffde,
        // with bits 0 and 5 cleared, and the else branch runs.
        if (mask0 == 0xfffc0000.toInt()) {
            // The cast of renderTemplate holds because reaching this branch means its key was
            // read, and a null value for it would already have thrown.
            return CollectionGroupUiModel(
                    id = id,
                    groupId = groupId,
                    linkId = linkId,
                    linkIdRank = linkIdRank,
                    endpoint = endpoint,
                    title = title,
                    headerImageUrl = headerImageUrl,
                    hideTitle = hideTitle,
                    template = template,
                    params = params,
                    railCollectionListUiModel = railCollectionListUiModel,
                    viewAll = viewAll,
                    renderTemplate = renderTemplate as RenderTemplate,
                    type = type,
                    sectionNavigation = sectionNavigation,
                    privacyRestrictions = privacyRestrictions,
                    showPremiumBadge = showPremiumBadge,
                    campaign = campaign
            )
        } else {
            // The parameter list mirrors the primary constructor, followed by the int mask and the
            // marker that Kotlin appends to its defaults constructor. If the property list and
            // this list drift apart, the lookup throws NoSuchMethodException.
            val localConstructor: Constructor<CollectionGroupUiModel> = this.constructorRef ?:
                    CollectionGroupUiModel::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                    CollectionRailParams::class.java, List::class.java, Boolean::class.javaPrimitiveType,
                    RenderTemplate::class.java, String::class.java, String::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, Campaign::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each set mask bit makes the constructor ignore the passed value and use the declared
            // default, so an absent renderTemplate becomes Rail even though null is passed. The
            // final null fills the marker slot.
            return localConstructor.newInstance(
                    id,
                    groupId,
                    linkId,
                    linkIdRank,
                    endpoint,
                    title,
                    headerImageUrl,
                    hideTitle,
                    template,
                    params,
                    railCollectionListUiModel,
                    viewAll,
                    renderTemplate,
                    type,
                    sectionNavigation,
                    privacyRestrictions,
                    showPremiumBadge,
                    campaign,
                    mask0,
                    null
            )
        }
    }

    /**
     * Keys are written in declaration order, and since fromJson accepts keys in any order, the
     * output can be read back regardless of how the input was ordered.
     */
    override fun toJson(writer: JsonWriter, value: CollectionGroupUiModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("groupId")
        stringAdapter.toJson(writer, value.groupId)
        writer.name("linkId")
        stringAdapter.toJson(writer, value.linkId)
        writer.name("linkIdRank")
        intAdapter.toJson(writer, value.linkIdRank)
        writer.name("endpoint")
        stringAdapter.toJson(writer, value.endpoint)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("headerImageUrl")
        stringAdapter.toJson(writer, value.headerImageUrl)
        writer.name("hideTitle")
        booleanAdapter.toJson(writer, value.hideTitle)
        writer.name("template")
        stringAdapter.toJson(writer, value.template)
        writer.name("params")
        railParamsAdapter.toJson(writer, value.params)
        writer.name("railCollectionListUiModel")
        railCollectionListAdapter.toJson(writer, value.railCollectionListUiModel)
        writer.name("viewAll")
        booleanAdapter.toJson(writer, value.viewAll)
        writer.name("renderTemplate")
        renderTemplateAdapter.toJson(writer, value.renderTemplate)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("sectionNavigation")
        stringAdapter.toJson(writer, value.sectionNavigation)
        writer.name("privacyRestrictions")
        privacyRestrictionsAdapter.toJson(writer, value.privacyRestrictions)
        writer.name("showPremiumBadge")
        booleanAdapter.toJson(writer, value.showPremiumBadge)
        writer.name("campaign")
        campaignAdapter.toJson(writer, value.campaign)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type, and the builder capacity of 44 matches the
     * label's length.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CollectionGroupUiModel").append(')') }
}
