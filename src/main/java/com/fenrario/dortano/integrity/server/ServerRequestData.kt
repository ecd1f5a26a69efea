package com.fenrario.dortano.integrity.server

/**
 * What the integrity verdict server is asked to judge (its JSON body): the device's integrity
 * token, the request's nonce and the build type.
 */
data class ServerRequestData(
    val project_number: String,
    val request_id: String,
    val build_type: String,
)
