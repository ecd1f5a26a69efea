package com.galratec.feature.licenses

/** A license of an artifact identified on the SPDX license list, e.g. "Apache-2.0". */
data class SpdxLicense(
    val identifier: String,
    val name: String,
    val url: String,
)

/** A license of an artifact that is not on the SPDX list: its declared name and/or url. */
data class UnknownLicense(
    val name: String?,
    val url: String?,
)

/** Where an artifact's sources are kept (its SCM url). */
data class ArtifactScm(
    val url: String,
)
