/*
 * Models casting failures as a sealed hierarchy and maps raw error code strings onto it.
 * parseErrorCode compares a code against fixed strings and returns the matching subtype, which
 * carries the same code. Because the class is sealed, a `when` over ChromecastException can cover
 * every case.
 */
package com.dortano.feature.chromecast.entity

sealed class ChromecastException : Exception() {

    /**
     * Null unless a subtype overrides it; OnPinError keeps the null, and UnknownError may hold
     * null.
     */
    open val errorCode: String? = null

    /**
     * A singleton with no code; no string in parseErrorCode maps to it.
     */
    object OnPinError : ChromecastException()

    data class EntitlementError(override val errorCode: String) : ChromecastException()

    data class MaturityRatingError(override val errorCode: String) : ChromecastException()

    data class MaturityRatingPlaylistClipError(override val errorCode: String) : ChromecastException()

    data class UnknownCastableDeviceIdSetError(override val errorCode: String) : ChromecastException()

    data class CurrentCastSessionNullError(override val errorCode: String) : ChromecastException()

    data class RemoteMediaClientNullError(override val errorCode: String) : ChromecastException()

    data class UnknownError(override val errorCode: String?) : ChromecastException()

    companion object {
        /**
         * Public so other code can use the same code; in the when below, the bare name means this
         * string, while the call form builds the nested class of that name.
         */
        const val CurrentCastSessionNullError = "CURRENT_CAST_SESSION_NULL_ERROR"
        private const val ERROR_REMOTE_MEDIA_CLIENT_NULL = "REMOTE_MEDIA_CLIENT_NULL_ERROR"
        const val UnknownCastableDeviceIdSetError = "UNKNOWN_CASTABLE_DEVICE_ID_SET_ERROR"

        private const val GENERAL_ERROR_ENTITLEMENT = "Entitlement"
        private const val OVP_00024 = "OVP_00024"
        private const val VSF_OVP_00024 = "VSF:$OVP_00024"
        private const val VPF_OVP_00024 = "VPF:$OVP_00024"

        private const val GENERAL_ERROR_MATURITY_RATING = "MaturityRating"
        private const val OVP_00104 = "OVP_00104"

        private const val GENERAL_ERROR_MATURITY_RATING_PLAYLIST_CLIP = "MaturityRatingPlaylistClip"

        /**
         * - entitlement errors: OVP error codes: OVP_00024, OVP_00024, VSF:OVP_00024, VPF:OVP_00024
         * - parental rating errors: OVP error code: OVP_00104
         */
        fun parseErrorCode(errorCode: String?): ChromecastException = when (errorCode) {
            // Several aliases, including the plain word Entitlement, map to one subtype, and the
            // incoming string is kept so the alias stays visible.
            OVP_00024, VSF_OVP_00024, VPF_OVP_00024, GENERAL_ERROR_ENTITLEMENT -> EntitlementError(errorCode)
            OVP_00104, GENERAL_ERROR_MATURITY_RATING -> MaturityRatingError(errorCode)
            GENERAL_ERROR_MATURITY_RATING_PLAYLIST_CLIP -> MaturityRatingPlaylistClipError(errorCode)
            CurrentCastSessionNullError -> CurrentCastSessionNullError(errorCode)
            UnknownCastableDeviceIdSetError -> UnknownCastableDeviceIdSetError(errorCode)
            // Matching is exact and case-sensitive; anything else, including null, falls through
            // to UnknownError, e.g. "ovp_00024" becomes UnknownError("ovp_00024").
            ERROR_REMOTE_MEDIA_CLIENT_NULL -> RemoteMediaClientNullError(errorCode)
            else -> UnknownError(errorCode)
        }
    }
}
