package com.dortano.legacy.monolith.deeplink

import android.net.Uri
import com.dortano.legacy.deeplinks.models.DeeplinkActionType
import com.dortano.legacy.deeplinks.models.DeeplinkData
import com.dortano.legacy.deeplinks.models.DeeplinkOrigin
import com.dortano.legacy.deeplinks.models.DeeplinkSectionId
import com.dortano.legacy.deeplinks.weblinks.DeeplinkWebActions
import javax.inject.Inject

/**
 * Reads a link into [DeeplinkData]. Web links (http, https) are read by their path
 * ([DeeplinkWebActions]); the app's own links ("dortano://deeplink?action=BROWSE&section=channels")
 * name the action and its data in the query. Null for anything else.
 */
class DeeplinkParser @Inject constructor() {

    fun parse(uri: Uri): DeeplinkData? = when (uri.scheme) {
        "http", "https" -> parseWebLink(uri)
        APP_SCHEME -> parseAppLink(uri)
        else -> null
    }

    private fun parseWebLink(uri: Uri): DeeplinkData? {
        val action = DeeplinkWebActions.fromAction(uri.path ?: return null) ?: return null
        return DeeplinkData(
            pvid = action.getProviderVariantId(uri),
            serviceKey = action.getServiceKey(uri),
            providerSeriesId = action.getProviderSeriesId(uri),
            type = action.getDataType(),
            action = action.getAction(uri),
        )
    }

    private fun parseAppLink(uri: Uri): DeeplinkData? {
        val action = uri.getQueryParameter("action")?.let { value -> DeeplinkActionType.entries.firstOrNull { it.value == value } }
            ?: return null
        val origin = uri.getQueryParameter("origin")?.let { value -> DeeplinkOrigin.entries.firstOrNull { it.name == value } }
        return DeeplinkData(
            pvid = uri.getQueryParameter("pvid"),
            serviceKey = uri.getQueryParameter("serviceKey"),
            playlistId = uri.getQueryParameter("playlistId"),
            providerSeriesId = uri.getQueryParameter("providerSeriesId"),
            action = action,
            origin = origin ?: DeeplinkOrigin.External,
            source = uri.getQueryParameter("source") ?: "organic",
            sectionId = DeeplinkSectionId.fromValue(uri.getQueryParameter("section").orEmpty()),
        )
    }

    companion object {
        const val APP_SCHEME = "dortano"
    }
}
