package special

/** A special (an editorial item of the catalogue, named by its [slug]) a details page may lead to. */
data class SpecialAsset(val slug: String)
