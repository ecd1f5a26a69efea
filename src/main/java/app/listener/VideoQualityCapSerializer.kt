package app.listener

import kotlinx.serialization.KSerializer

/**
 * The serializer of a [QualityCap] field: the sealed serializer that [QualityCap]'s companion
 * builds lazily.
 */
@Suppress("UNCHECKED_CAST")
internal object VideoQualityCapSerializer : KSerializer<QualityCap> by (QualityCap.Companion.serializer() as KSerializer<QualityCap>)
