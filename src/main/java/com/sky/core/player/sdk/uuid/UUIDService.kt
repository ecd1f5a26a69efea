package com.sky.core.player.sdk.uuid

import java.util.UUID

/** Where the SDK gets its random ids (e.g. each buffering timer's). */
class UUIDService {
    fun getRandom(): String = UUID.randomUUID().toString()
}
