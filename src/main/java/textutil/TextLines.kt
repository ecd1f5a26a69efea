package textutil

/** The text's lines, each once, in the order they first appear. */
fun String.distinctLines(): List<String> = lines().distinct()
