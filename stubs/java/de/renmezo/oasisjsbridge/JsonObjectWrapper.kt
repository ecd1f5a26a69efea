package de.renmezo.oasisjsbridge

/**
 * Stand-in for the oasis JS bridge library (not served): a JSON document passed between Java and
 * JS as its text; [JsBridge] hands it to JS as the object it describes.
 */
class JsonObjectWrapper(val jsonString: String)
