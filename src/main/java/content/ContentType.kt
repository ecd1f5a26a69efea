package content

/**
 * Where an ad comes from; manifest ads are those signalled in the stream's manifest.
 */
enum class ContentType {
    MANIFEST,
}
