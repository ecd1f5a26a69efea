package com.sky.sps.api

/**
 * Token availability states.
 */
enum class SpsTokenAvailabilityState {
    /**
     * User doesn't have an ott token.
     */
    NO_OTT_TOKEN,

    /**
     * Waiting for response from the server on ott token request.
     */
    OTT_TOKEN_REQUEST_PENDING,

    /**
     * Play call token validated and available for use.
     */
    OK,

    /**
     * There are no tokens available.
     */
    NO_TOKENS
}
