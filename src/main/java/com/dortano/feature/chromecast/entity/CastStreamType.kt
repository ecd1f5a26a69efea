/*
 * Pairs each cast stream type with the string held in value.
 */
package com.dortano.feature.chromecast.entity

enum class CastStreamType(val value: String) {
    PROGRAM("program"),
    STREAM("stream"),
    SHORT_FORM("shortForm"),
    EPISODE("episode")
}
