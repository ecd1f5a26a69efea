package stubs.backend

import org.robolectric.util.ReflectionHelpers

/** Has the stand-in's handler of [path] answer as before, its JSON object changed by [change] (given the request too). */
fun BackendStubServer.changeAnswers(path: String, change: (BackendStubServer.Request, Map<String, Any?>) -> Map<String, Any?>) {
    val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(this, "handlers")
    val handler = handlers.getValue(path)
    handlers[path] = BackendHandler { request ->
        val (status, body) = handler.handle(request)
        @Suppress("UNCHECKED_CAST")
        status to change(request, body as Map<String, Any?>)
    }
}
