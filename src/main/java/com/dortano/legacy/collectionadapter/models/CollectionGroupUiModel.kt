/*
 * Describes one collection group, a rail of collection assets, whose constructor defaults let a
 * JSON object leave out any key. Equality and hashing are written by hand over a fixed subset of
 * the properties, so two groups that differ only in linkId, linkIdRank or renderTemplate are equal
 * and hash alike. params is the only mutable property, and reassigning it changes both equality
 * and the hash of the group.
 */
package com.dortano.legacy.collectionadapter.models

import com.selnelix.domain.collection.CollectionRailParams
import com.selnelix.domain.node.entity.Campaign
import com.squareup.moshi.JsonClass

/**
 * Representation of the Collection Group's from the Collection Adapter Service.
 * Aka. the Groups of collectionAssets (rails).
 */
@JsonClass(generateAdapter = true)
open class CollectionGroupUiModel(
    val id: String? = null,
    val groupId: String? = null,
    val linkId: String? = null,
    val linkIdRank: Int? = null,
    val endpoint: String? = null,
    val title: String? = null,
    val headerImageUrl: String? = null,
    val hideTitle: Boolean = false,
    val template: String? = null,
    var params: CollectionRailParams? = null,
    val railCollectionListUiModel: List<CollectionAssetUiModel>? = null,
    val viewAll: Boolean = false,
    val renderTemplate: RenderTemplate = RenderTemplate.Rail,
    val type: String? = null,
    val sectionNavigation: String? = null,
    val privacyRestrictions: List<String>? = null,
    val showPremiumBadge: Boolean = false,
    val campaign: Campaign? = null
) {
    /**
     * Layouts a group can be drawn with. The constructor defaults to Rail, so a group read without
     * a renderTemplate value is drawn as a rail.
     */
    @JsonClass(generateAdapter = false)
    enum class RenderTemplate {
        SecondaryNavigation, Grid, Rail
    }

    companion object {}

    /**
     * The type check accepts any subclass instance, so a subclass and a base instance with equal
     * compared fields are equal. Comparison stops at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CollectionGroupUiModel) return false
        if (id != other.id) return false
        if (groupId != other.groupId) return false
        if (endpoint != other.endpoint) return false
        if (title != other.title) return false
        if (headerImageUrl != other.headerImageUrl) return false
        if (hideTitle != other.hideTitle) return false
        if (template != other.template) return false
        if (params != other.params) return false
        if (railCollectionListUiModel != other.railCollectionListUiModel) return false
        if (viewAll != other.viewAll) return false
        if (type != other.type) return false
        if (sectionNavigation != other.sectionNavigation) return false
        if (privacyRestrictions != other.privacyRestrictions) return false
        if (showPremiumBadge != other.showPremiumBadge) return false
        if (campaign != other.campaign) return false

        return true
    }

    /**
     * Folds the same properties that equals compares, in the same order, using the multiply-by-31
     * step. Nullable properties use Kotlin's null-safe hashCode, which gives 0 for null, so a
     * missing value still contributes a stable term.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + groupId.hashCode()
        result = 31 * result + endpoint.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + headerImageUrl.hashCode()
        result = 31 * result + hideTitle.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + railCollectionListUiModel.hashCode()
        result = 31 * result + viewAll.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + sectionNavigation.hashCode()
        result = 31 * result + privacyRestrictions.hashCode()
        result = 31 * result + showPremiumBadge.hashCode()
        result = 31 * result + campaign.hashCode()
        return result
    }
}
