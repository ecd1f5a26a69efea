package prefetch

/** A message queued to a precursor session's dispatcher: a state update, a prefetch request, … */
abstract class PrecursorResponse
