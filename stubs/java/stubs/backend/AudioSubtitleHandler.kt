package stubs.backend

import java.util.Locale

/**
 * Stand-in for the backend's GET /atom/audio-subtitle: the languages audio and subtitles come in, named in the language of
 * the "language" query parameter (English unless given), ranked in the order offered; the first
 * of each list is the default.
 */
class AudioSubtitleHandler : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val inLanguage = Locale.forLanguageTag(request.query["language"] ?: "en")
        fun languages(defaultKey: String) = CODES.mapIndexed { index, code ->
            mapOf(
                "code" to code,
                "name" to Locale.forLanguageTag(code).getDisplayLanguage(inLanguage),
                "rank" to index + 1,
                defaultKey to (index == 0),
            )
        }
        return 200 to mapOf(
            "language" to languages("defaultAudioLanguage"),
            "subtitleLanguage" to languages("defaultSubtitleLanguage"),
        )
    }

    private companion object {
        val CODES = listOf("en", "es", "fr", "de")
    }
}
