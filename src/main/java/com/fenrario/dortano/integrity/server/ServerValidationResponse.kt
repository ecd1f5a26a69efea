package com.fenrario.dortano.integrity.server

/**
 * The verdict server's answer: its decision ([status]: the body, e.g. an ErrorResponseCode's
 * name), the HTTP code of a failure ([errorCode]) and the error screen's title and message for it.
 */
data class ServerValidationResponse(
    val status: String? = null,
    val errorCode: String? = null,
    val titleId: Int? = null,
    val messageId: Int? = null,
)
