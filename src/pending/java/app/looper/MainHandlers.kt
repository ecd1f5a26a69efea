/*
 * Provides a main-thread dispatcher and a way to create asynchronous Handlers for a Looper, whose
 * messages bypass synchronous barriers.
 */
package app.looper

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

private val MainHandler: LooperDispatcher? =
    runCatching { LooperDispatcher(Looper.getMainLooper().createHandler(), false) }.getOrNull()

@Volatile
private var choreographer: Choreographer? = null

/**
 * From API 28 the static createAsync is called reflectively. Older releases try the hidden async
 * constructor, and fall back to a plain synchronous Handler only on NoSuchMethodException.
 */
fun Looper.createHandler(): Handler = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java.getDeclaredMethod(
        "createAsync",
        Looper::class.java
    ).invoke(
        null,
        this
    ) as Handler
    else ->
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                ).newInstance(this, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(this)
            }
}
