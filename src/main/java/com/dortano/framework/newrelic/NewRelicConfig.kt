package com.dortano.framework.newrelic

/**
 * The New Relic application token of this build.
 */
data class NewRelicConfig(val token: String)
