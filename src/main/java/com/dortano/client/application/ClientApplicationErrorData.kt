package com.dortano.client.application

/**
 * The error a client application call reports: a code, and a message when there is one.
 */
interface ClientApplicationErrorData {
    val errorCode: String
    val errorMessage: String?
}
