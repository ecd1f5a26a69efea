package app.coroutines2

/** The verdict server's refusals, by the code its answer names (the codes its error screens know). */
enum class ErrorResponseCode {
    E1001,
    E1002,
    E1003,
    E1004,
    ;

    val description: String
        get() = "the verdict server refused the integrity token ($name)"
}
