/*
 * Signs each outgoing request and can check the signature on the response it gets back.
 * buildRequestHeaders keeps the caller's Sky-prefixed headers, adds the token, location, device
 * and territory values, flags and a fresh request id, and computes the signature over all of them
 * last. addRequestHeaders writes those headers onto the request and then strips the internal
 * marker headers so they are never sent. When signatureValidationRequired is set, the response
 * body is read in full and checked against the response headers, status and payload. A failed
 * check throws SpsInvalidSignatureException; otherwise the response is rebuilt with its body put
 * back.
 */
package com.sky.sps.network.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import com.sky.sps.account.ClientRepository
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.exception.SpsInvalidSignatureException
import com.sky.sps.network.exception.SpsNoLocationPermissionGivenException
import com.sky.sps.network.header.SpsHeaderSignatureParams
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.utils.CollectionUtils
import com.sky.sps.utils.LocationManagerUtils
import java.io.IOException
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Instrumented
internal class SpsHeaderInterceptor(
    private val clientRepository: ClientRepository,
    private val spsHeaderUtils: SpsHeaderUtils,
    private val okHttpUtils: OkHttpUtils,
    private val countryCodeResolver: CountryCodeResolver,
    private val postalCodeResolver: PostalCodeResolver,
    private val clientAppId: String,
    private val providerName: String,
    dataManager: SpsDataManager,
    private val signatureValidationRequired: Boolean,
    private val activeTerritory: String?,
    private val language: String?

) : Interceptor {
    /**
     * Marker headers that callers put on a request to ask for behaviour; they are read here,
     * turned into x-skyott headers, and then removed before sending.
     */
    companion object {
        const val SPS_HEADER_INTERCEPTOR_COPPA_FLAG = "spslib-coppa-flag"
        const val SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG = "spslib-pinoverride-flag"
        const val SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG = "is-prefetch-flag"
        const val SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT = "spslib-journey-context"
    }

    private val territory: String
    private val agentString: String
    private val proposition: String
    private val deviceType: String
    private val platform: String

    /**
     * These values are read once, when the interceptor is built, and every later request uses the
     * same values.
     */
    init {
        territory = dataManager.territory
        agentString = dataManager.agentString
        proposition = dataManager.proposition.name
        deviceType = dataManager.deviceInfo.type
        platform = dataManager.deviceInfo.platform
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = addRequestHeaders(chain.request())
        val originalResponse = chain.proceed(request)

        // With validation off, the response passes through untouched and its body stays unread.
        return if (signatureValidationRequired) {
            verifyAndUnwrapResponse(originalResponse)
        } else {
            originalResponse
        }
    }

    private fun addRequestHeaders(originalRequest: Request): Request {
        val requestBuilder = originalRequest.newBuilder()

        // header() replaces any header of the same name, compared without regard to case, so
        // generated values override what the caller sent.
        for ((key, value) in buildRequestHeaders(originalRequest)) {
            requestBuilder.header(key, value)
        }

        removeInternalHeaders(requestBuilder)

        // Builds through the New Relic wrapper instead of calling requestBuilder.build() directly.
        return OkHttp3Instrumentation.build(requestBuilder)
    }

    private fun buildRequestHeaders(originalRequest: Request): MutableMap<String, String> {
        val originalHeaders = originalRequest.headers
        // Keeps only names matching the Sky prefix pattern and lowercases them; associate keeps
        // the last value for a repeated name, so headers "a" then "b" under one name leave just
        // "b".
        val headerBundle = originalHeaders.asSequence().filter(PrefixHeaderFilter).associate { it.first.lowercase() to it.second }.toMutableMap()
        val ottToken = clientRepository.getOttToken()
        // A null or empty token leaves the header out instead of sending a blank value.
        if (!ottToken.isNullOrEmpty()) {
            headerBundle["x-skyott-usertoken"] = ottToken
        }
        // Only the missing-permission case is turned into SpsNoLocationPermissionGivenException,
        // an IOException; any other exception from the resolvers passes through unchanged.
        try {
            val countryCode = countryCodeResolver.getCountryCode()
            if (!countryCode.isNullOrEmpty()) {
                headerBundle["x-skyott-country"] = countryCode
            }
            val postalCode = postalCodeResolver.getPostalCode()
            if (!postalCode.isNullOrEmpty()) {
                headerBundle["x-skyott-postalCode"] = postalCode
            }
        } catch (e: LocationManagerUtils.LocationException.NoLocationPermissionException) {
            throw SpsNoLocationPermissionGivenException(e)
        }

        // These are always set and overwrite a copied caller header that has the same lowercase
        // name.
        headerBundle["x-skyott-territory"] = territory
        headerBundle["x-skyott-agent"] = agentString
        headerBundle["x-skyott-provider"] = providerName

        // A flag counts only when its value is "true" in any letter case; "TRUE" sets the header,
        // while "1" or a missing header does not.
        if (hasFlag(originalRequest, SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG)) {
            headerBundle["x-skyott-pinoverride"] = "true"
        }
        if (hasFlag(originalRequest, SPS_HEADER_INTERCEPTOR_COPPA_FLAG)) {
            headerBundle["x-skyott-coppa"] = "true"
        }
        if (hasFlag(originalRequest, SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG)) {
            headerBundle["x-skyott-preplayout"] = "true"
        }

        // A new UUID on every pass, so a retried request gets a different id and therefore a
        // different signature.
        headerBundle["x-skyint-requestid"] = UUID.randomUUID().toString()
        headerBundle["x-skyott-proposition"] = proposition
        headerBundle["x-skyott-device"] = deviceType
        headerBundle["x-skyott-platform"] = platform
        // Added only when not null; an empty string would still be sent.
        activeTerritory?.let { headerBundle["x-skyott-activeterritory"] = it }
        language?.let { headerBundle["x-skyott-language"] = it }
        originalRequest.headers[SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT]?.let {
            headerBundle["x-skyott-journeyContext"] = it
        }

        // The signature must be computed last, because it only covers headers already in the
        // bundle; anything added after this line would go out unsigned.
        headerBundle["x-sky-signature"] = createSignatureHeader(originalRequest, headerBundle)

        return headerBundle
    }

    /**
     * Runs after the generated headers are set, so a marker header is dropped even if it was
     * copied or replaced earlier.
     */
    private fun removeInternalHeaders(requestBuilder: Request.Builder) {
        requestBuilder.removeHeader(SPS_HEADER_INTERCEPTOR_PINOVERRIDE_FLAG)
        requestBuilder.removeHeader(SPS_HEADER_INTERCEPTOR_COPPA_FLAG)
        requestBuilder.removeHeader(SPS_HEADER_INTERCEPTOR_PREFETCH_FLAG)
        requestBuilder.removeHeader(SPS_HEADER_INTERCEPTOR_JOURNEY_CONTEXT)
    }

    /**
     * Signs the method, the URI form from okHttpUtils and the request body as text, with version
     * "1.0" and no status code.
     */
    private fun createSignatureHeader(request: Request, headers: Map<String, String>): String {
        val spsHeaderSignatureParams = SpsHeaderSignatureParams(
            appId = clientAppId,
            version = "1.0",
            httpMethod = request.method,
            uri = okHttpUtils.getUriForSignature(request.url),
            payload = okHttpUtils.requestBodyToString(request.body),
            responseHttpCode = null
        )

        return spsHeaderUtils.buildSignatureHeader(headers, spsHeaderSignatureParams)
    }

    private fun verifyAndUnwrapResponse(response: Response): Response {
        // Reads the whole body into memory and uses it up; a response with no body gives null,
        // which fails validation and throws.
        val payload = response.body?.string()
        if (isResponseSignatureValid(response, payload).not()) {
            throw SpsInvalidSignatureException()
        }

        return rebuildResponse(response, payload)
    }

    // The body was consumed for validation, so it is put back from the read payload
    private fun rebuildResponse(originalResponse: Response, payload: String?): Response {
        val responseBuilder = originalResponse.newBuilder()
        originalResponse.body?.let {
            if (payload != null) {
                // Keeps the original content type; the new body is made from the string that was
                // read.
                OkHttp3Instrumentation.body(
                    responseBuilder,
                    payload.toResponseBody(it.contentType())
                )
            }
        }

        return responseBuilder.build()
    }

    /**
     * Uses the request stored on the response for the method and URI, and the actual status code,
     * so the same payload with a different status gives different signature input.
     */
    private fun isResponseSignatureValid(response: Response, payload: String?): Boolean {
        if (payload == null) {
            return false
        }

        val request = response.request
        val spsHeaderSignatureParams = SpsHeaderSignatureParams(
            appId = clientAppId,
            version = "1.0",
            httpMethod = request.method,
            uri = okHttpUtils.getUriForSignature(request.url),
            payload = payload,
            responseHttpCode = response.code
        )

        return (spsHeaderUtils.validateSignatureHeader(
            CollectionUtils.convertMultiMapToMap(response.headers.toMultimap()),
            spsHeaderSignatureParams)
        )
    }

    /**
     * Missing header or any value other than a case-insensitive "true" gives false.
     */
    private fun hasFlag(request: Request, flag: String) = request.headers[flag]?.toBoolean() ?: false

    /**
     * Uses find(), so a match anywhere in the header name is enough unless the pattern itself is
     * anchored.
     */
    private object PrefixHeaderFilter : (Pair<String, String>) -> Boolean {
        override fun invoke(headerPair: Pair<String, String>): Boolean {
            val header = headerPair.first
            return SpsHeaderUtils.PREFIX_PATTERN_SKY_HEADER.matcher(header).find()
        }
    }
}
