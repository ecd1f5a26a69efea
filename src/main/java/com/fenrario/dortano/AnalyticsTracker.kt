package com.fenrario.dortano

import com.fenrario.dortano.util.Logger

/** The TV program's analytics: the events of its start, logged. */
class AnalyticsTracker {
    fun trackWebViewStartLoading() {
        Logger.info(TAG, "webViewStartLoading")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
