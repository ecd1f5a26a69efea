package app.solvaria

import com.sky.sps.api.common.payload.StreamVariable
import com.sky.core.player.sdk.common.DVRWindowMode
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.UrlUtil
import app.ads.IsoDurationParser.parseIsoDuration
import app.stream.StreamingProvider
import com.sky.core.player.addon.common.SolvaRiaData.WindowDuration
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * Resolves the template URLs of a [PlayoutResponse] into concrete stream URLs by substituting
 * the `dvrWindowDuration` and `audioCodecsQueryParam` stream variables.
 *
 * Audio codecs are chosen according to the device [Capabilities].
 *
 * @param urlUtil Passed to the base resolver.
 * @param capabilities Device audio codec capability checker for codec selection (AAC, E-AC-3, E-AC-3-JOC).
 */
class OvpSolvaRiaResolver(
    urlUtil: UrlUtil,
    val capabilities: Capabilities,
) : AbstractSolvaRiaResolver(urlUtil) {

    override val logTag: String = "OvpSolvaRiaResolver"

    /**
     * The DVR placeholder, if any, gets its default value. No DPI fallbacks or window mode are
     * reported.
     */
    override fun PlayoutResponse.resolveStatic(): PlayoutResponse {
        val audioCodecs = selectAudioCodecs(streamVariables)
        val primaryVariant = createVariant(this, session.streamUrl, audioCodecs)
        // There is one fallback per endpoint, all using the same codec choice as the primary.
        return buildResolvedResponse(
            info = this,
            resolvedPrimaryVariant = primaryVariant,
            fallbackVariants = endpointsOf(this).map { createVariant(this, it.url, audioCodecs) },
            dpiFallbackVariants = emptyList(),
            dvrWindowMode = null,
        )
    }

    override fun PlayoutResponse.resolveExtended(): PlayoutResponse {
        val dvrVar = streamVariables?.find { it.variableName == "dvrWindowDuration" }
        // Without a dvrWindowDuration variable this degrades to static resolution and only logs a
        // warning.
        if (dvrVar == null) {
            AmbiguousDvrVariantWarning(streamVariables).log(logTag)
            return resolveStatic()
        }

        val audioCodecs = selectAudioCodecs(streamVariables)
        // If extended resolution fails, the primary falls back to the default variant. DPI
        // fallbacks stay index-aligned with fallbackVariants and can hold null entries.
        return buildResolvedResponse(
            info = this,
            resolvedPrimaryVariant = resolveDvrVariant(this, session.streamUrl, dvrVar, audioCodecs) ?: createVariant(this, session.streamUrl, audioCodecs),
            fallbackVariants = endpointsOf(this).map { createVariant(this, it.url, audioCodecs) },
            dpiFallbackVariants = endpointsOf(this).map { resolveDvrVariant(this, it.url, dvrVar, audioCodecs) },
            dvrWindowMode = DVRWindowMode.EXTENDED,
        )
    }

    override fun PlayoutResponse.resolveWithWindow(dvrWindowMode: DVRWindowMode): PlayoutResponse {
        val dvrVar = streamVariables?.find { it.variableName == "dvrWindowDuration" }
        if (dvrVar == null) {
            AmbiguousDvrVariantWarning(streamVariables).log(logTag)
            return resolveStatic()
        }

        val audioCodecs = selectAudioCodecs(streamVariables)
        // This has the same shape as resolveExtended, but the dvrWindowMode passed in is reported
        // unchanged.
        return buildResolvedResponse(
            info = this,
            resolvedPrimaryVariant = resolveDvrVariantRange(this, session.streamUrl, dvrVar, audioCodecs) ?: createVariant(this, session.streamUrl, audioCodecs),
            fallbackVariants = endpointsOf(this).map { createVariant(this, it.url, audioCodecs) },
            dpiFallbackVariants = endpointsOf(this).map { resolveDvrVariantRange(this, it.url, dvrVar, audioCodecs) },
            dvrWindowMode = dvrWindowMode,
        )
    }

    fun createVariant(info: PlayoutResponse, url: String, audioCodecs: List<String>): ResolvedVariantInfo {
        // Only the codecs are forced here. The DVR placeholder takes its default value. An empty
        // codec list also means the default codec value is used.
        val (resolvedUrl, values) = resolveTemplate(
            UrlTemplate(url), info.streamVariables, mapOf("audioCodecsQueryParam" to audioCodecs),
        )
        // Non-live assets always report EncodingCom and FullEvent, whatever the URL contains.
        val streamingProvider = if (PlaybackType.isLive(info.assetType)) {
            streamingProviderOf(resolvedUrl, info.assetType)
        } else {
            StreamingProvider.EncodingCom
        }
        val dvrWindowDuration = if (!PlaybackType.isLive(info.assetType)) {
            WindowDuration.FullEvent
        } else {
            // Unknown here means the template had no DVR placeholder.
            values.appliedWindowDuration ?: WindowDuration.Unknown
        }
        return ResolvedVariantInfo(
            originalUrl = url,
            resolvedUrl = resolvedUrl,
            streamingProvider = streamingProvider,
            dvrWindowDuration = dvrWindowDuration,
            appliedAudioCodecsValueNames = values.appliedAudioCodecsValueNames,
            extendedVariant = null,
            shortVariant = null,
        )
    }

    /**
     * Returns the names of the audio codec values this device can play: HE-AAC when offered,
     * followed by the first offered and allowed one of E-AC-3-JOC and E-AC-3, else AAC-LC.
     */
    fun selectAudioCodecs(streamVariables: List<StreamVariable>?): List<String> {
        val audioVar = streamVariables?.find { it.variableName == "audioCodecsQueryParam" }
        // Without the variable the list is empty, so the replacer uses the default codec value.
        val variants = audioVar?.values ?: return emptyList()

        val result = mutableListOf<String>()

        // HE-AAC always comes first when available
        variants["HE-AAC"]?.let { result.add(it.name) }

        when {
            // A capability alone is not enough: the codec must also be offered. Atmos wins over
            // E-AC-3, and at most one of the three codecs follows HE-AAC. For example, with
            // HE-AAC, E-AC-3 and AAC-LC offered on a device allowed E-AC-3 but not Atmos, the
            // names of the HE-AAC and E-AC-3 entries are returned.
            capabilities.isDolbyAtmosCapableAndAllowed() && variants.containsKey("E-AC-3-JOC") -> {
                variants["E-AC-3-JOC"]?.let { result.add(it.name) }
                return result.toList()
            }
            capabilities.isEac3CapableAndAllowed() && variants.containsKey("E-AC-3") -> {
                variants["E-AC-3"]?.let { result.add(it.name) }
                return result.toList()
            }
            else -> {
                // AAC-LC may be absent, leaving only HE-AAC or nothing.
                variants["AAC-LC"]?.let { result.add(it.name) }
                return result.toList()
            }
        }
    }

    /**
     * Resolves the extended DVR variant of [originalUrl].
     *
     * The desired window duration is derived from the URL resolved with default values, falling
     * back to four hours for single live events and two hours otherwise; the DVR value with that
     * duration is then substituted together with the audio codecs.
     * Returns `null` (with a warning logged) if the URL has no `dvrWindowDuration` placeholder,
     * if no duration can be derived or if no value has the desired duration.
     */
    fun resolveDvrVariant(
        info: PlayoutResponse,
        originalUrl: String,
        dvrVariable: StreamVariable,
        audioCodecs: List<String>,
    ): ResolvedVariantInfo? {
        val urlTemplate = UrlTemplate(originalUrl)
        // The check is on the URL itself. A dvrWindowDuration variable may exist even when this
        // URL has no placeholder for it.
        if (!urlTemplate.variableNames.contains("dvrWindowDuration")) {
            AmbiguousDvrVariantWarning(urlTemplate).log(logTag)
            return null
        }

        // First resolve with default values so the desired window duration can be derived from the URL
        val defaultResolvedUrl = resolveTemplate(
            urlTemplate,
            info.streamVariables,
            emptyMap(),
        ).first
        val assetType = info.assetType
        // The fallback applies only when no duration can be read from the default-resolved URL.
        val noDvrResolved = windowDurationOf(defaultResolvedUrl, assetType)
            ?: if (assetType == PlaybackType.SingleLiveEvent) WindowDuration.FourHours else WindowDuration.TwoHours

        val targetDurationValue = when (noDvrResolved) {
            WindowDuration.TwoMinutes -> 2.minutes
            WindowDuration.TwoHours -> 2.hours
            WindowDuration.FourHours -> 4.hours
            // FullEvent and Unknown have no fixed length, so no DVR value can be matched to them.
            WindowDuration.FullEvent,
            WindowDuration.Unknown,
            -> null
        }
        if (targetDurationValue == null) {
            DvrWindowResolutionException(originalUrl, defaultResolvedUrl).log(logTag)
            return null
        }

        // Values whose names don't parse as a duration are skipped. The first one equal to the
        // target is used, e.g. a name parsing to 4 hours when the target is FourHours.
        val targetNamedValue = dvrVariable.values.values.asSequence()
            .mapNotNull { value -> value.name.parseIsoDuration()?.let { value to it } }
            .find { (_, duration) -> duration == targetDurationValue }
            ?.first

        val targetName = targetNamedValue?.name

        if (targetName == null) {
            UnmatchedDvrDurationWarning(dvrVariable, targetDurationValue).log(logTag)
            return null
        }

        // The second resolution forces the matched DVR name together with the codecs.
        val (resolvedUrl, values) = resolveTemplate(
            urlTemplate,
            info.streamVariables,
            mapOf(
                "dvrWindowDuration" to listOf(targetName),
                "audioCodecsQueryParam" to audioCodecs,
            ),
        )
        // The provider comes from the default-resolved URL, not the extended one.
        val streamingProvider = streamingProviderOf(defaultResolvedUrl, info.assetType)
        return ResolvedVariantInfo(
            originalUrl = originalUrl,
            resolvedUrl = resolvedUrl,
            streamingProvider = streamingProvider,
            dvrWindowDuration = values.appliedWindowDuration!!,
            appliedAudioCodecsValueNames = values.appliedAudioCodecsValueNames,
            extendedVariant = null,
            shortVariant = null,
        )
    }

    /**
     * Resolves the default variant of [originalUrl] together with the variants for the shortest
     * and the longest available duration. Returns `null` (with a warning logged) if the URL lacks
     * the DVR placeholder, if any of these values is absent, or if the default variant already is
     * the longest one.
     */
    fun resolveDvrVariantRange(
        info: PlayoutResponse,
        originalUrl: String,
        dvrVariable: StreamVariable,
        audioCodecs: List<String>,
    ): ResolvedVariantInfo? {
        val urlTemplate = UrlTemplate(originalUrl)
        if (!urlTemplate.variableNames.contains("dvrWindowDuration")) {
            AmbiguousDvrVariantWarning(urlTemplate).log(logTag)
            return null
        }

        // The default value is required because it becomes the basic variant.
        val defaultVal = dvrVariable.values.values.find { it.isDefault }?.name
        if (defaultVal == null) {
            NoDvrVariantWarning(dvrVariable, 1).log(logTag)
            return null
        }

        // Non-positive durations are allowed here, so a zero-length value can become the short
        // variant.
        val minVal = dvrVariable.values.values.asSequence()
            .mapNotNull { value -> value.name.parseIsoDuration()?.let { value to it } }
            .minByOrNull { (_, duration) -> duration }
            ?.first?.name
        if (minVal == null) {
            NoDvrVariantWarning(dvrVariable, 3).log(logTag)
            return null
        }

        // Only positive durations qualify, so a zero-length value is never the extended variant.
        val maxVal = dvrVariable.values.values.asSequence()
            .mapNotNull { value -> value.name.parseIsoDuration()?.let { value to it } }
            .filter { (_, duration) -> duration > Duration.ZERO }
            .maxByOrNull { (_, duration) -> duration }
            ?.first?.name
        if (maxVal == null) {
            NoDvrVariantWarning(dvrVariable, 2).log(logTag)
            return null
        }

        // Three separate resolutions each build a fresh replacer, so their applied values don't
        // mix.
        val (resolvedBasic, basicValues) = resolveTemplate(
            urlTemplate,
            info.streamVariables,
            mapOf(
                "dvrWindowDuration" to listOf(defaultVal),
                "audioCodecsQueryParam" to audioCodecs,
            ),
        )

        val (resolvedShort, shortValues) = resolveTemplate(
            urlTemplate,
            info.streamVariables,
            mapOf(
                "dvrWindowDuration" to listOf(minVal),
                "audioCodecsQueryParam" to audioCodecs,
            ),
        )

        val (resolvedExtended, extendedValues) = resolveTemplate(
            urlTemplate,
            info.streamVariables,
            mapOf(
                "dvrWindowDuration" to listOf(maxVal),
                "audioCodecsQueryParam" to audioCodecs,
            ),
        )

        // Identical inputs give identical URLs, so in effect this rejects a default that already
        // is the longest value. A short variant equal to the default is still returned.
        if (defaultVal == maxVal && resolvedBasic == resolvedExtended) {
            NoDvrVariantWarning(dvrVariable, 0).log(logTag)
            return null
        }

        return ResolvedVariantInfo(
            originalUrl = originalUrl,
            resolvedUrl = resolvedBasic,
            streamingProvider = streamingProviderOf(resolvedBasic, info.assetType),
            dvrWindowDuration = basicValues.appliedWindowDuration ?: WindowDuration.Unknown,
            appliedAudioCodecsValueNames = basicValues.appliedAudioCodecsValueNames,
            extendedVariant = ResolvedVariantInfo(
                originalUrl = originalUrl,
                resolvedUrl = resolvedExtended,
                streamingProvider = streamingProviderOf(resolvedExtended, info.assetType),
                dvrWindowDuration = extendedValues.appliedWindowDuration ?: WindowDuration.Unknown,
                appliedAudioCodecsValueNames = extendedValues.appliedAudioCodecsValueNames,
                extendedVariant = null,
                shortVariant = null,
            ),
            shortVariant = ResolvedVariantInfo(
                originalUrl = originalUrl,
                resolvedUrl = resolvedShort,
                streamingProvider = streamingProviderOf(resolvedShort, info.assetType),
                dvrWindowDuration = shortValues.appliedWindowDuration ?: WindowDuration.Unknown,
                appliedAudioCodecsValueNames = shortValues.appliedAudioCodecsValueNames,
                extendedVariant = null,
                shortVariant = null,
            ),
        )
    }

    companion object {
        /**
         * Resolves all assigned values for template variables in [urlTemplate].
         *
         * Fragments are concatenated in order; variable names are resolved via
         * [UrlTemplateReplacer] which uses the names in [valueNames], falling back to
         * the default value when no names are given for a variable.
         *
         * @return the fully resolved string and the [AppliedValues] records.
         */
        fun resolveTemplate(
            urlTemplate: UrlTemplate,
            streamVariables: List<StreamVariable>?,
            valueNames: Map<String, List<String>>,
        ): Pair<String, AppliedValues> {
            // A new replacer per call keeps resolvedParams from carrying over between resolutions.
            val replacer = UrlTemplateReplacer(
                streamVariables = streamVariables,
                url = urlTemplate.originalUrl,
                valueNames = valueNames,
            )
            val content = buildString {
                // An unresolvable variable throws and aborts the whole URL, not just that
                // fragment.
                for (fragment in urlTemplate.fragments) {
                    append(
                        when (fragment) {
                            is StaticFragment -> fragment.text
                            is VariableFragment -> replacer(fragment.varName)
                        }
                    )
                }
            }
            val resolvedDvrParam = replacer.resolvedParams["dvrWindowDuration"]
            val resolvedDvrDurationAsWindowDuration = if (resolvedDvrParam != null) {
                // Only the first applied name is examined. A name that doesn't parse, or one that
                // parses to, say, 3 hours, maps to Unknown.
                when (resolvedDvrParam[0].parseIsoDuration()) {
                    2.minutes -> WindowDuration.TwoMinutes
                    2.hours -> WindowDuration.TwoHours
                    4.hours -> WindowDuration.FourHours
                    else -> WindowDuration.Unknown
                }
            } else {
                // Null means the template had no DVR placeholder. Callers treat this differently
                // from Unknown.
                null
            }

            // This is empty when the template has no codec placeholder.
            val resolvedCodecs = replacer.resolvedParams["audioCodecsQueryParam"] ?: emptyList()

            return content to AppliedValues(resolvedDvrDurationAsWindowDuration, resolvedCodecs)
        }
    }

}
