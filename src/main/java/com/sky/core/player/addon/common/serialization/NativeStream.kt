package com.sky.core.player.addon.common.serialization

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.InputStream
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream

/** A response body as the add-ons' parsers read it. */
class NativeStream(val inputStream: InputStream) : Closeable {

    fun readText(): String = inputStream.bufferedReader(Charsets.UTF_8).readText()

    override fun close() = inputStream.close()

    companion object {
        /** Reads the whole channel, so the stream can be parsed off the network's coroutine. */
        suspend fun fromByteReadChannel(channel: ByteReadChannel): NativeStream =
            NativeStream(ByteArrayInputStream(channel.readRemaining().readBytes()))
    }
}

/** The stream's JSON decoded with [deserializer]. */
@OptIn(ExperimentalSerializationApi::class)
fun <T> decodeStream(json: Json, deserializer: DeserializationStrategy<T>, stream: NativeStream): T =
    json.decodeFromStream(deserializer, stream.inputStream)
