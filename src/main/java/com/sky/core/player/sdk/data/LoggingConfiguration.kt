package com.sky.core.player.sdk.data

import app.logging.LogLevel2

/**
 * How the player SDK logs: entries below [minLogLevel] are dropped.
 */
data class LoggingConfiguration(val minLogLevel: LogLevel2)
