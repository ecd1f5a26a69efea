package app.io

/**
 * Fetches a DRM licence: posts the key request [data] to the licence server at [url] and returns
 * the server's response.
 */
interface KeyDelegate {
    suspend fun request(url: String, data: ByteArray): ByteArray
}
