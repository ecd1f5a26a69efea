package app.track

/**
 * Which text track format a DASH manifest keeps: WebVTT representations, CEA-608/708 captions
 * signalled by accessibility descriptors, or both (HYBRID, which keeps CEA captions only for
 * languages without a WebVTT track). The patterns tell a format's representations by mime type
 * and its descriptors by scheme; a pattern of another format that matches nothing keeps all.
 */
enum class TextTrackFormatType(val mimeTypePattern: String, val schemeIdUriPattern: String) {
    WebVTT("text/vtt", NO_MATCH),
    CEA(NO_MATCH, "urn:scte:dash:cc:cea-[67]08:2015"),
    HYBRID(NO_MATCH, NO_MATCH),
}

private const val NO_MATCH = "(?!)"
