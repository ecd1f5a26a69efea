package de.renmezo.oasisjsbridge

import kotlin.reflect.KClass
import org.mozilla.javascript.Context
import org.mozilla.javascript.ContextFactory
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.WrapFactory
import org.mozilla.javascript.json.JsonParser

/**
 * Stand-in for the oasis JS bridge library (not served): one JavaScript global scope on Mozilla
 * Rhino (interpreted mode, as on Android). Java objects registered here are exposed to JS through
 * the interface type they were registered with; a [JsonObjectWrapper] they return reaches JS as the
 * object its JSON text describes.
 */
class JsBridge {

    private val contextFactory = ContextFactory()

    internal val scope: ScriptableObject = call { cx -> cx.initStandardObjects() }

    /**
     * Wraps [obj] for JS, showing only the members of [type]. The returned value is bound to a JS
     * name with [JsValue.assignToGlobal].
     */
    fun <T : JsToJavaInterface> registerJsToJavaInterface(type: KClass<T>, obj: T): JsValue =
        JsValue(this, NativeJavaObject(scope, obj, type.java))

    internal fun <R> call(block: (Context) -> R): R = contextFactory.call { cx ->
        cx.optimizationLevel = -1
        cx.wrapFactory = JsonWrapFactory
        block(cx)
    }

    /** Hands JSON wrappers to JS as parsed objects, everything else as Rhino does by default. */
    private object JsonWrapFactory : WrapFactory() {
        override fun wrap(cx: Context, scope: Scriptable, obj: Any?, staticType: Class<*>?): Any? =
            if (obj is JsonObjectWrapper) {
                JsonParser(cx, scope).parseValue(obj.jsonString)
            } else {
                super.wrap(cx, scope, obj, staticType)
            }
    }
}

/**
 * A value living in a [JsBridge]'s JS world.
 */
class JsValue internal constructor(private val bridge: JsBridge, private val value: Any) {

    /** Makes this value the JS global [name] (replacing an earlier one of that name). */
    fun assignToGlobal(name: String) {
        bridge.call { ScriptableObject.putProperty(bridge.scope, name, value) }
    }
}
