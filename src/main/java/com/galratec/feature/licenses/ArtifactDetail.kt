package com.galratec.feature.licenses

import com.squareup.moshi.JsonClass

/**
 * Equality covers every field, including version and scm. Two entries with the same coordinates
 * but different versions are not equal. Absent licenses default to empty sets.
 */
@JsonClass(generateAdapter = true)
data class ArtifactDetail(
  /** Artifact group id */
  val groupId: String,

  /** Artifact identifier */
  val artifactId: String,

  /** Current version in use */
  val version: String,

  /** Artifact name. */
  val name: String? = null,

  /** Set of licenses associated with this package. */
  val spdxLicenses: Set<SpdxLicense> = setOf(),

  /** Set of unknown licenses associated with this package. */
  val unknownLicenses: Set<UnknownLicense> = setOf(),

  /**
   * Metadata associated with the artifact’s Software Configuration Management (SCM) system.
   */
  val scm: ArtifactScm? = null,
) {
  /**
   * Maven like coordinates to allow referencing libraries without naming the versions,
   * e.g., common:api:3.19.4 -> common:api
   */
  val coordinates: String
    get() = "$groupId:$artifactId"
}
