package prefetch

/** The session a prefetch is made for; the prefetch only hands it on. */
interface SessionState
