package area

/**
 * The screen area an image is cut for, as the backend names it; kept as the string it sends.
 */
data class Area(val value: String) {
    companion object {
        fun fromValue(value: String): Area = Area(value)
    }
}
