package com.sky.sps.errors

/**
 * An error the library found itself, before or without a server answer.
 */
class SpsLibraryError(statusCode: String) : SpsError(statusCode)
