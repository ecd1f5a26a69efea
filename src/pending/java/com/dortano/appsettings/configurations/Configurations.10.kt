package com.dortano.appsettings.configurations

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so the generated adapter rejects a payload where
 * any of these keys is missing or null. The whole decode fails rather than yielding a partial
 * object.
 */
@JsonClass(generateAdapter = true)
data class Configurations(
    private val lastModified: Long,
    private val appVersion: String,
    private val environment: String,
    private val retryCount: Int,
    private val region: String,
    private val userDetails: UserDetails,
    private val checkSLEEventStageBeforePlayingTimeoutMilisec: Long,
    private val personalisationEndpoints: PersonalisationEndpoints,
    private val device: String,
    private val signUpAuthCodeUrl: String,
    private val signUpSupportedConsentOptions: List<String>,
    private val colors: Colors,
    private val localisationServiceFeatures: LocalisationServiceFeatures,
    private val shortformVideoTypes: ShortformVideoTypes,
    private val languageMappings: LanguageMappings,
    private val imageOptimization: ImageOptimization,
    private val baseUrl: String,
    private val apiKey: String,
    private val chromecastTestApplications: List<ChromecastTestApplication>,
    private val chromecast: Chromecast,
    private val enablePlayCTA: EnablePlayCTA,
) {
    /**
     * Both fields default to "", so an entry missing "id" or "name" still decodes. An explicit
     * JSON null still fails, because the types are non-null.
     */
    @JsonClass(generateAdapter = true)
    data class ChromecastTestApplication(
        @Json(name = "id") val id: String = "",
        @Json(name = "name") val name: String = "",
    )

    @JsonClass(generateAdapter = true)
    data class ClientSDK(
        @Json(name = "watchNext") val watchNext: Node = Node(),
        @Json(name = "channels") val channels: Node = Node(),
        @Json(name = "userOnboarding") val userOnboarding: Node = Node(),
        @Json(name = "accessibility") val accessibility: Node = Node(),
        @Json(name = "dataCapture") val dataCapture: Node = Node(),
        @Json(name = "clientLib") val clientLib: ClientLib = ClientLib(),
        @Json(name = "collectionsV2") val collectionsV2: CollectionsV2 = CollectionsV2(),
        @Json(name = "autoSignout") val autoSignout: AutoSignout = AutoSignout(),
        @Json(name = "pdp") val pdp: Pdp = Pdp(),
        @Json(name = "personas") val personas: Node = Node(),
        @Json(name = "personasV2") val personasV2: Node = Node(),
        @Json(name = "account") val account: Account = Account(),
        @Json(name = "avatars") val avatars: Node = Node(),
        @Json(name = "googleSignIn") val googleSignIn: GoogleSignIn = GoogleSignIn(),
        @Json(name = "publicProfile") val publicProfile: PublicProfile = PublicProfile(),
        @Json(name = "maturityRating") val maturityRating: MaturityRating = MaturityRating(),
        @Json(name = "emailVerification") val emailVerification: EmailVerification = EmailVerification(),
        @Json(name = "billingV2") val billingV2: BillingV2 = BillingV2(),
        @Json(name = "myStuff") val myStuff: MyStuff = MyStuff(),
        @Json(name = "bingeUpNext") val bingeUpNext: BingeUpNext = BingeUpNext(),
        @Json(name = "bingeRail") val bingeRail: BingeRail = BingeRail()
    ) {
        // An absent URL key decodes to an empty string, never null.
        @JsonClass(generateAdapter = true)
        data class Account(
            @Json(name = "getFirstPartyDataUrl") val getFirstPartyDataUrl: String = "",
            @Json(name = "setFirstPartyDataUrl") val setFirstPartyDataUrl: String = "",
            @Json(name = "passwordVerification") val passwordVerification: String = "",
        )
    }
}
