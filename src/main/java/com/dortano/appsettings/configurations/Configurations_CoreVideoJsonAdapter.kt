package com.dortano.appsettings.configurations

import com.dortano.appsettings.configurations.Configurations.CoreVideo.DrmVideoQualityCap
import com.dortano.appsettings.configurations.Configurations.CoreVideo.DvrWindowMode
import com.dortano.appsettings.configurations.Configurations.CoreVideo.Prefetch
import com.dortano.appsettings.configurations.Configurations.LivePreRoll
import com.dortano.appsettings.configurations.Configurations.SupportedColorSpaces
import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.time.Duration

/**
 * Reads and writes Configurations.CoreVideo. A key the JSON leaves out keeps the default of the
 * class; an explicit null for a non-null property fails, as in the other adapters here.
 */
class Configurations_CoreVideoJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.CoreVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("adRulesConfig", "adaptiveBitrateStrategy", "adaptiveBitrateStrategyFeatureFlags", "affiliateSubBrandName", "drmVideoQualityCap", "dvrWindowMode", "livePreRoll", "maxConcurrentDownloadLimit", "mediaTailorProxyEndpoint", "minimumBufferDurationToBeginPlaybackMs", "minimumPreferredDownloadBitRateInBps", "nielsenAllowedPlaybackTypes", "playbackThreshold", "preferredVodSubtitleType", "prefetch", "remoteConfigHostname", "sessionRetryRateLimitInMilliseconds", "startingBitRateInBps", "supportedColorSpaces", "vamProxyEnabled")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "adRulesConfig")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "adaptiveBitrateStrategy")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.javaObjectType), emptySet(), "adaptiveBitrateStrategyFeatureFlags")
    private val drmVideoQualityCapAdapter: JsonAdapter<DrmVideoQualityCap> =
        moshi.adapter(DrmVideoQualityCap::class.java, emptySet(), "drmVideoQualityCap")
    private val dvrWindowModeAdapter: JsonAdapter<DvrWindowMode> =
        moshi.adapter(DvrWindowMode::class.java, emptySet(), "dvrWindowMode")
    private val livePreRollAdapter: JsonAdapter<LivePreRoll> =
        moshi.adapter(LivePreRoll::class.java, emptySet(), "livePreRoll")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxConcurrentDownloadLimit")
    private val durationMillisAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, setOf(DurationMillis()), "minimumBufferDurationToBeginPlayback")
    private val prefetchAdapter: JsonAdapter<Prefetch> =
        moshi.adapter(Prefetch::class.java, emptySet(), "prefetch")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "sessionRetryRateLimitInMilliseconds")
    private val supportedColorSpacesAdapter: JsonAdapter<SupportedColorSpaces> =
        moshi.adapter(SupportedColorSpaces::class.java, emptySet(), "supportedColorSpaces")

    override fun fromJson(reader: JsonReader): Configurations.CoreVideo {
        var value = Configurations.CoreVideo()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(adRulesConfig = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("adRulesConfig", "adRulesConfig", reader))
                1 -> value = value.copy(adaptiveBitrateStrategy = stringAdapter.fromJson(reader))
                2 -> value = value.copy(adaptiveBitrateStrategyFeatureFlags = listOfStringAdapter.fromJson(reader))
                3 -> value = value.copy(affiliateSubBrandName = stringAdapter.fromJson(reader))
                4 -> value = value.copy(drmVideoQualityCap = drmVideoQualityCapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("drmVideoQualityCap", "drmVideoQualityCap", reader))
                5 -> value = value.copy(dvrWindowMode = dvrWindowModeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dvrWindowMode", "dvrWindowMode", reader))
                6 -> value = value.copy(livePreRoll = livePreRollAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("livePreRoll", "livePreRoll", reader))
                7 -> value = value.copy(maxConcurrentDownloadLimit = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("maxConcurrentDownloadLimit", "maxConcurrentDownloadLimit", reader))
                8 -> value = value.copy(mediaTailorProxyEndpoint = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mediaTailorProxyEndpoint", "mediaTailorProxyEndpoint", reader))
                9 -> value = value.copy(minimumBufferDurationToBeginPlayback = durationMillisAdapter.fromJson(reader))
                10 -> value = value.copy(minimumPreferredDownloadBitRateInBps = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("minimumPreferredDownloadBitRateInBps", "minimumPreferredDownloadBitRateInBps", reader))
                11 -> value = value.copy(nielsenAllowedPlaybackTypes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nielsenAllowedPlaybackTypes", "nielsenAllowedPlaybackTypes", reader))
                12 -> value = value.copy(playbackThreshold = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("playbackThreshold", "playbackThreshold", reader))
                13 -> value = value.copy(preferredVodSubtitleType = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("preferredVodSubtitleType", "preferredVodSubtitleType", reader))
                14 -> value = value.copy(prefetch = prefetchAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prefetch", "prefetch", reader))
                15 -> value = value.copy(remoteConfigHostname = stringAdapter.fromJson(reader))
                16 -> value = value.copy(sessionRetryRateLimitInMilliseconds = longAdapter.fromJson(reader))
                17 -> value = value.copy(startingBitRateInBps = intAdapter.fromJson(reader))
                18 -> value = value.copy(supportedColorSpaces = supportedColorSpacesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("supportedColorSpaces", "supportedColorSpaces", reader))
                19 -> value = value.copy(vamProxyEnabled = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vamProxyEnabled", "vamProxyEnabled", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.CoreVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adRulesConfig")
        booleanAdapter.toJson(writer, value_.adRulesConfig)
        writer.name("adaptiveBitrateStrategy")
        stringAdapter.toJson(writer, value_.adaptiveBitrateStrategy)
        writer.name("adaptiveBitrateStrategyFeatureFlags")
        listOfStringAdapter.toJson(writer, value_.adaptiveBitrateStrategyFeatureFlags)
        writer.name("affiliateSubBrandName")
        stringAdapter.toJson(writer, value_.affiliateSubBrandName)
        writer.name("drmVideoQualityCap")
        drmVideoQualityCapAdapter.toJson(writer, value_.drmVideoQualityCap)
        writer.name("dvrWindowMode")
        dvrWindowModeAdapter.toJson(writer, value_.dvrWindowMode)
        writer.name("livePreRoll")
        livePreRollAdapter.toJson(writer, value_.livePreRoll)
        writer.name("maxConcurrentDownloadLimit")
        intAdapter.toJson(writer, value_.maxConcurrentDownloadLimit)
        writer.name("mediaTailorProxyEndpoint")
        stringAdapter.toJson(writer, value_.mediaTailorProxyEndpoint)
        writer.name("minimumBufferDurationToBeginPlaybackMs")
        durationMillisAdapter.toJson(writer, value_.minimumBufferDurationToBeginPlayback)
        writer.name("minimumPreferredDownloadBitRateInBps")
        intAdapter.toJson(writer, value_.minimumPreferredDownloadBitRateInBps)
        writer.name("nielsenAllowedPlaybackTypes")
        listOfStringAdapter.toJson(writer, value_.nielsenAllowedPlaybackTypes)
        writer.name("playbackThreshold")
        intAdapter.toJson(writer, value_.playbackThreshold)
        writer.name("preferredVodSubtitleType")
        stringAdapter.toJson(writer, value_.preferredVodSubtitleType)
        writer.name("prefetch")
        prefetchAdapter.toJson(writer, value_.prefetch)
        writer.name("remoteConfigHostname")
        stringAdapter.toJson(writer, value_.remoteConfigHostname)
        writer.name("sessionRetryRateLimitInMilliseconds")
        longAdapter.toJson(writer, value_.sessionRetryRateLimitInMilliseconds)
        writer.name("startingBitRateInBps")
        intAdapter.toJson(writer, value_.startingBitRateInBps)
        writer.name("supportedColorSpaces")
        supportedColorSpacesAdapter.toJson(writer, value_.supportedColorSpaces)
        writer.name("vamProxyEnabled")
        booleanAdapter.toJson(writer, value_.vamProxyEnabled)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.CoreVideo)"
}
