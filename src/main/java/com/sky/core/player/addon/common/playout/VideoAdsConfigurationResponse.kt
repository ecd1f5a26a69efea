package com.sky.core.player.addon.common.playout

/**
 * The video ads configuration (VAC) of a session: the ad server's URL and the global, key-value
 * and slot parameters to ask it with.
 */
data class VideoAdsConfigurationResponse(
    val baseUrlIpv4: String,
    val globalParameters: Map<String, String>,
    val keyValues: Map<String, String>,
    val slotParameters: Map<String, SlotParametersValue>?,
) {
    /** A slot parameter: one value, or one per slot. */
    sealed class SlotParametersValue {
        data class StringValue(val value: String) : SlotParametersValue()
        data class ListValue(val values: List<String>) : SlotParametersValue()
    }
}

/**
 * The slot parameters as plain query parameters; a list value is joined with commas, or, with
 * [expandLists], each of its values gets its own key (`key[index]`).
 */
fun Map<String, VideoAdsConfigurationResponse.SlotParametersValue>.flatten(expandLists: Boolean): Map<String, String> =
    entries.fold(LinkedHashMap()) { result, (key, value) ->
        when (value) {
            is VideoAdsConfigurationResponse.SlotParametersValue.StringValue -> result[key] = value.value
            is VideoAdsConfigurationResponse.SlotParametersValue.ListValue ->
                if (expandLists) value.values.forEachIndexed { index, item -> result["$key[$index]"] = item }
                else result[key] = value.values.joinToString(",")
        }
        result
    }
