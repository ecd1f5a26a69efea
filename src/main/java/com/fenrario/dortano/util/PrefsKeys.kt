package com.fenrario.dortano.util

/** The keys the app stores its settings under in [Prefs]. */
enum class PrefsKeys(val key: String) {
    OAUTH_TOKEN("oauthToken"),
    LOCALISATION("localisation"),
    TELEMETRY_REPORTING("telemetryReporting"),
    SHOULD_LAZY_LOAD_PLAYER("shouldLazyLoadPlayer"),
    INTEGRITY_IS_RETRY_ENABLED("integrityIsRetryEnabled"),
    INTEGRITY_SHOULD_SHOW_ERROR_SCREEN("integrityShouldShowErrorScreen"),
    /** Where the TV program's web app is (unset: the environment's host). */
    WEB_APP_URL("webAppUrl"),
    /** Where the integrity verdict server is (unset: the environment's). */
    INTEGRITY_SERVER_URL("integrityServerUrl"),
}
