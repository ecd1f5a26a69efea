package com.dortano.featureflags

/**
 * A feature that the app settings switch on or off; [key] is its name in the settings' "features".
 */
enum class FeatureFlag(val key: String) {
    EntitlementValidation("entitlementValidation"),
    MParticle("mParticle"),
    NewRelicTelemetryReporting("newRelicTelemetryReporting"),
    ExperimentHeadersBgFgRefresh("experimentHeadersBgFgRefresh"),
    ImmersiveHighlights("immersiveHighlights"),
    CastMediaSession("castMediaSession"),
    ShowcaseCarousel("showcaseCarousel"),
    ProfileSelectorDisplayData("profileSelectorDisplayData"),
    ProfileLoadingIndicator("profileLoadingIndicator"),
    TeenProfileTypeSelector("teenProfileTypeSelector"),
    NewPersonaEditor("newPersonaEditor"),
    UserOnboardingButtonStyle("userOnboardingButtonStyle"),
    ChannelGuideSections("channelGuideSections"),
    ChannelErrorNotification("channelErrorNotification"),
    DataDownloadSetting("dataDownloadSetting"),
}
