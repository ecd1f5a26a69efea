/*
 * Holds optional content and display details as one Parcelable value, so they can be put into a
 * Bundle or Intent extra and read back as a single object.
 */
package com.selnelix.models

import android.os.Parcelable
import com.selnelix.domain.common.EpisodeAvailability
import com.selnelix.domain.common.ProgramType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpsellPaywallIntentParams(
    val showTitle: String? = null,
    val pageVariant: String? = null,
    val reverseOrder: Boolean? = null,
    val contentId: String? = null,
    val programmeSeriesUuid: String? = null,
    val programType: ProgramType? = null,
    val genre: String? = null,
    val subGenre: List<String>? = null,
    val seasonNumber: String? = null,
    val episodeNumber: String? = null,
    val channel: String? = null,
    val episodeAvailability: EpisodeAvailability? = null,
    val shouldRefreshEntitlements: Boolean = true,
    val useNewLayout: Boolean = false,
    val providerVariantId: String? = null,
    val providerSeriesId: String? = null,
    val unboundId: String? = null,
) : Parcelable
