package com.fenrario.dortano.util

/**
 * Why the fallback error screen is shown. The name travels as the "statusCode" extra of
 * ErrorActivity, which maps each constant to its message.
 */
enum class ErrorCode {
    ERROR_UNKNOWN,
    ERROR_HTTP_UNKNOWN,
    ERROR_ANR,
    ERROR_WEBVIEW_UNKNOWN,
    ERROR_HTTP_SERVICE_UNAVAILABLE_503,
    ERROR_HTTP_BAD_GATEWAY_502,
    ERROR_WEBVIEW_HOST_LOOKUP,
    ERROR_WEBVIEW_NO_INTERNET,
    ERROR_HTTP_BAD_REQUEST_400,
    ERROR_HTTP_FORBIDDEN_403,
    ERROR_HTTP_NOT_FOUND_404,
    ERROR_HTTP_TIMEOUT_408,
    ERROR_HTTP_GATEWAY_TIMEOUT_504,
    ERROR_WEBVIEW_TIMEOUT,
    ERROR_CRASH,
    ERROR_SSL_GENERIC,
}
