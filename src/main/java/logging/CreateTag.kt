package logging

/**
 * Log tag for this object: its class's simple name, with the suffix after a dash when one is given.
 */
fun Any.createTag(suffix: String? = null): String {
    val name = this::class.java.simpleName.ifEmpty { this::class.java.name.substringAfterLast('.') }
    return if (suffix.isNullOrEmpty()) name else "$name-$suffix"
}

/** Log tag for [owner], as [createTag] on it gives. */
@JvmName("createTagOf")
fun createTag(owner: Any, suffix: String?): String = owner.createTag(suffix)
