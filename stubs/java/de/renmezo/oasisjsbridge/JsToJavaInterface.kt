package de.renmezo.oasisjsbridge

/**
 * Stand-in for the oasis JS bridge library (not served): marks a Java object whose members JS may
 * call once it is registered with [JsBridge.registerJsToJavaInterface].
 */
interface JsToJavaInterface
