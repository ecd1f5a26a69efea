package logging

/** The source whose class name the downloads manager's java.util.logging logger carries. */
class LogSource
