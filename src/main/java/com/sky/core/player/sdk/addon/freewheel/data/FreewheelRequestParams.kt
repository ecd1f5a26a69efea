/*
 * Builds a Freewheel ad request URL from a base URL and three parameter maps. The primary
 * constructor leaves everything empty. One secondary constructor fills the maps from a Freewheel
 * configuration and playout data, and the other copies them from a video-ads configuration
 * response. requestUrl is rebuilt on every read, so entries added to the public maps after
 * construction still appear in the URL.
 */
package com.sky.core.player.sdk.addon.freewheel.data

import com.sky.core.player.addon.common.internal.util.URLEncoder
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.playout.flatten
import com.sky.core.player.sdk.addon.freewheel.FreewheelConfiguration

class FreewheelRequestParams(
    private val urlEncoder: URLEncoder,
    val timeout: Long,
) {
    var baseUrl: String = ""
    val globalParameters: MutableMap<String, String> = mutableMapOf()
    val keyValues: MutableMap<String, String> = mutableMapOf()
    val slotParameters: MutableMap<String, VideoAdsConfigurationResponse.SlotParametersValue> = mutableMapOf()

    /**
     * "nw" -> configData.networkId
     * "vcid" -> vcId (in context of global parameters)
     * "_fw_vcid2" -> "${configData.networkId}:$vcId"
     */
    internal constructor(
        configData: FreewheelConfiguration,
        timeout: Long,
        playoutResponseData: CommonPlayoutResponseData,
        urlEncoder: URLEncoder,
    ) : this(urlEncoder, timeout) {
        // This is the Freewheel user id from playout data, or null when any link in that chain is
        // missing; it feeds both vcid and _fw_vcid2.
        val vcId: String? = playoutResponseData.thirdPartyData?.freewheel?.userId

        // Null or empty flags fall back to DEFAULT_FLAGS. Otherwise each comma-separated entry
        // gets a plus prefix: for example, "a,b," splits into a, b and a trailing empty that
        // dropLastWhile removes, giving "+a+b".
        val flag = configData.flags?.let { flags ->
            if (flags.isEmpty()) {
                DEFAULT_FLAGS
            } else {
                flags.split(",".toRegex()).dropLastWhile { it.isEmpty() }.joinToString("") { "+$it" }
            }
        } ?: DEFAULT_FLAGS

        // The base URL is the server plus the mediator path, or DEFAULT_MEDIATOR when that is
        // null, and it ends with "?" so the encoded global parameters follow it directly.
        baseUrl = "${configData.server}${configData.mediator ?: DEFAULT_MEDIATOR}?"

        globalParameters["resp"] = RESPONSE_TYPE
        globalParameters["prof"] = configData.profile
        globalParameters["caid"] = playoutResponseData.thirdPartyData?.freewheel?.contentId ?: ""
        globalParameters["nw"] = configData.networkId
        globalParameters["vcid"] = vcId ?: ""
        globalParameters["flag"] = flag
        globalParameters["csid"] = configData.deviceType
        globalParameters["metr"] = METR_VALUE

        keyValues["_fw_vcid2"] = "${configData.networkId}:$vcId"
    }

    internal constructor(
        vacResponse: VideoAdsConfigurationResponse,
        timeout: Long,
        urlEncoder: URLEncoder,
    ) : this(urlEncoder, timeout) {
        // The maps start empty, so after these calls they hold exactly the response's entries; a
        // null slotParameters leaves that map empty.
        baseUrl = vacResponse.baseUrlIpv4
        globalParameters.putAll(vacResponse.globalParameters)
        keyValues.putAll(vacResponse.keyValues)
        vacResponse.slotParameters?.let {
            slotParameters.putAll(it)
        }
    }

    /**
     * The URL joins the base URL with the encoded global parameters, key values and flattened slot
     * parameters, separated by ";". Both separators are written even when a map is empty.
     */
    val requestUrl: String
        get() = baseUrl +
            urlEncoder.mapToEncodeString(globalParameters, preEncodedParameters) +
            QUERYSTRING_SEPARATOR +
            urlEncoder.mapToEncodeString(keyValues, preEncodedParameters) +
            QUERYSTRING_SEPARATOR +
            urlEncoder.mapToEncodeString(slotParameters.flatten(false),
                preEncodedParameters)

    companion object {
        private const val QUERYSTRING_SEPARATOR = ";"
        private const val DEFAULT_FLAGS = "+sltp+slcb+vicb+qtcb"
        private const val DEFAULT_MEDIATOR = "ad/g/1"
        private const val METR_VALUE = "7"
        private const val RESPONSE_TYPE = "vmap1"
        private val preEncodedParameters = arrayOf("amznslots")
    }
}
