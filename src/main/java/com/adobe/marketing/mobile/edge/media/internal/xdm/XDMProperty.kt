package com.adobe.marketing.mobile.edge.media.internal.xdm

/**
 * Implementers supply serializeToXDM; serializeFromList keeps input order and returns an empty
 * list for empty input.
 */
internal interface XDMProperty {

    /**
     * Converts the current object into a map that can be serialized to XDM format
     */
    fun serializeToXDM(): Map<String, Any?>

    /**
     * Converts the provided list of objects into a list of XDM-compatible maps
     */
    fun serializeFromList(properties: List<XDMProperty>): List<Map<String, Any?>> {
        val serializedItems: MutableList<Map<String, Any?>> = mutableListOf()
        for (property in properties) {
            serializedItems.add(property.serializeToXDM())
        }

        // Returns a read-only copy, so callers can't change the builder list.
        return serializedItems.toList()
    }
}
