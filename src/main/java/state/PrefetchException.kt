package state

/** Base of the errors that end a prefetch. */
abstract class PrefetchException : Exception()
