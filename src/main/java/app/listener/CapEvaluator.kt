package app.listener

/**
 * A video quality cap in the form the cap selector compares and applies: a maximum bitrate or a
 * maximum resolution.
 */
interface CapEvaluator
