package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

@JsonClass(generateAdapter = true)
public data class Configurations
  /**
   * A missing key takes the default shown. An explicit JSON null for a non-nullable property makes
   * Moshi throw rather than fall back, and baseUrl is the only nullable property at this level.
   */
  public constructor(
    public val appVersion: String = "",
    @Json(name = "ECPEnvironment")
    public val environment: String = "",
    public val retryCount: UInt = 3u,
    public val region: String = "",
    public val lastModified: Long = 0,
    @Json(name = "UserDetails")
    public val userDetails: UserDetails = UserDetails(),
    @Json(name = "PersonalizationEndpoints")
    public val personalisationEndpoints: PersonalisationEndpoints = PersonalisationEndpoints(),
    @Json(name = "SignUpAuthCodeUrl")
    public val signUpAuthCodeUrl: String = "",
    @Json(name = "SignUpSupportedConsentOptions")
    public val signUpSupportedConsentOptions: List<String> = emptyList(),
    @Json(name = "Colors")
    public val colors: Colors = Colors(),
    @Json(name = "LocalisationServiceFeatures")
    public val localisationServiceFeatures: LocalisationServiceFeatures = LocalisationServiceFeatures(),
    @Json(name = "shortFormVideoTypes")
    public val shortformVideoTypes: ShortformVideoTypes = ShortformVideoTypes(),
    @Json(name = "LanguageMappings")
    public val languageMappings: LanguageMappings = LanguageMappings(),
    @Json(name = "ImageOptimization")
    public val imageOptimization: ImageOptimization = ImageOptimization(),
    public val baseUrl: String? = null,
    public val apiKey: String = "",
    @Json(name = "chromecastTestApplications")
    public val chromecastTestApplications: List<ChromecastTestApplication> = emptyList(),
    public val chromecast: Chromecast = Chromecast(),
    public val retryCount2: UInt = 3u,
  ) {
  /**
   * Core video player settings.
   */
  @JsonClass(generateAdapter = true)
  public data class CoreVideo
    // The nullable properties stay null when their keys are absent, so callers must choose their
    // own fallback. The bitrate default 1800_000 bps is 1.8 Mbps.
    // minimumBufferDurationToBeginPlaybackMs is read as milliseconds, so 2500 becomes a 2.5 second
    // Duration.
    public constructor(
      @Json(name = "adRulesConfig")
      public val adRulesConfig: Boolean = false,
      /**
       * Adaptive bitrate strategy name
       */
      @Json(name = "adaptiveBitrateStrategy")
      public val adaptiveBitrateStrategy: String? = null,
      /**
       * Feature flags for the adaptive bitrate strategy
       */
      @Json(name = "adaptiveBitrateStrategyFeatureFlags")
      public val adaptiveBitrateStrategyFeatureFlags: List<String>? = null,
      @Json(name = "affiliateSubBrandName")
      public val affiliateSubBrandName: String? = null,
      /**
       * DRM video quality cap.
       */
      @Json(name = "drmVideoQualityCap")
      public val drmVideoQualityCap: DrmVideoQualityCap = DrmVideoQualityCap(),
      @Json(name = "dvrWindowMode")
      public val dvrWindowMode: DvrWindowMode = DvrWindowMode(),
      @Json(name = "livePreRoll")
      public val livePreRoll: LivePreRoll = LivePreRoll(),
      /**
       * Maximum number of concurrent download tasks being executed.
       */
      @Json(name = "maxConcurrentDownloadLimit")
      public val maxConcurrentDownloadLimit: Int = 1,
      @Json(name = "mediaTailorProxyEndpoint")
      public val mediaTailorProxyEndpoint: String = "",
      /**
       * Minimum buffering duration to begin playback, given in milliseconds.
       */
      @DurationMillis
      @Json(name = "minimumBufferDurationToBeginPlaybackMs")
      public val minimumBufferDurationToBeginPlayback: Duration? = null,
      /**
       * Minimum preferred download bitrate in bits per second.
       */
      @Json(name = "minimumPreferredDownloadBitRateInBps")
      public val minimumPreferredDownloadBitRateInBps: Int = 1800_000,
      /**
       * Nielsen allowed playback types list
       */
      @Json(name = "nielsenAllowedPlaybackTypes")
      public val nielsenAllowedPlaybackTypes: List<String> = emptyList(),
      @Json(name = "playbackThreshold")
      public val playbackThreshold: Int = 300,
      @Json(name = "preferredVodSubtitleType")
      public val preferredVodSubtitleType: String = "",
      @Json(name = "prefetch")
      public val prefetch: Prefetch = Prefetch(),
      @Json(name = "remoteConfigHostname")
      public val remoteConfigHostname: String? = null,
      @Json(name = "sessionRetryRateLimitInMilliseconds")
      public val sessionRetryRateLimitInMilliseconds: Long? = null,
      /**
       * Starting bitrate in bits per second.
       */
      @Json(name = "startingBitRateInBps")
      public val startingBitRateInBps: Int? = null,
      @Json(name = "supportedColorSpaces")
      public val supportedColorSpaces: SupportedColorSpaces = SupportedColorSpaces(),
      @Json(name = "vamProxyEnabled")
      public val vamProxyEnabled: Boolean = false,
    ) {
    @JsonClass(generateAdapter = true)
    public data class Prefetch
      // With no "prefetch" object or no "adsPrefetch" key, ad prefetching reads as false.
      public constructor(
        @Json(name = "adsPrefetch")
        public val adsPrefetch: Boolean = false,
      )

    @JsonClass(generateAdapter = true)
    public data class DrmVideoQualityCap
      // height is null both when the key is absent and when it is sent as null.
      public constructor(
        @Json(name = "height")
        public val height: Int? = null,
      )

    @JsonClass(generateAdapter = true)
    public data class DvrWindowMode
      // These properties have no modifier but are still public, Kotlin's default. Each is an empty
      // string when its key is absent.
      public constructor(
        @Json(name = "sle")
        val sle: String = "",
        @Json(name = "linear")
        val linear: String = "",
      )
  }
}
