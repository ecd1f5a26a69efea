package templates

/**
 * The template a rail is drawn with, by its [value] (an asset's or rail's template name).
 */
enum class RailTemplate(val value: String) {
    DEFAULT("DEFAULT"),
    WIREFRAME("WIREFRAME"),
    HIGHLIGHT("HIGHLIGHT"),
    COLLECTION_GRID("COLLECTION_GRID");

    companion object {
        /** The template named [value], or null for none or an unknown name. */
        fun fromValue(value: String?): RailTemplate? = entries.firstOrNull { it.value == value }
    }
}
