package com.fenrario.dortano.util.performance

/**
 * Named performance metrics; the constant's name is what is emitted.
 */
enum class PerformanceMetric {
    ErrorActivityIsCreated,
    WebViewLoading,
    WebViewLoadingResource,
    WebViewPageStarted,
    WebViewPageFinished,
    SplashScreenDismissed,
    ClientCertIsProvided,
    ActivityIsFullyDrawn,
    ExitApplicationRequested,
    ActivityIsFinishing,
}
