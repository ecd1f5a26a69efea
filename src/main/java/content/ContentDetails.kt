package content

/**
 * The production details of a programme or an episode: who made it, when, how long it runs and
 * its provider ids. Items that do not carry a field leave it null.
 */
interface ContentDetails {
    val cast: List<String>? get() = null
    val directors: List<String>? get() = null
    val producers: List<String>? get() = null
    val providerId: String? get() = null
    val runtime: String? get() = null
    val year: Int? get() = null
    val providerVariantId: String? get() = null
}
