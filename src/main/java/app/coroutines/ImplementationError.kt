package app.coroutines

/**
 * Error for unimplemented operations or missing runtime support.
 */
public class ImplementationError : Error {
    /**
     * Creates an error with a default message; [kind] 2 selects the missing-reflection message.
     */
    public constructor(kind: Int) : super(
        when (kind) {
            // Only kind 2 selects this message; every other value gets the generic one. As an
            // Error, this is not caught by catch (Exception).
            2 -> "Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath"
            else -> "An operation is not implemented."
        }
    )

    /**
     * Creates an implementation error with the specified message.
     */
    public constructor(message: String) : super(message)

    /**
     * Creates an implementation error with the specified message; [marker] is not used.
     */
    public constructor(message: String?, marker: Int) : super(message)

    /**
     * Creates an implementation error with the specified message and [cause].
     */
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
