package stubs.backend

/**
 * Stand-in for the backend's watchlist: GET /watchlist lists the ids of the catalogue items on it
 * ({items}); PUT /watchlist/<id> adds a catalogue item and DELETE /watchlist/<id> takes it off, each
 * answering the list. An id the catalogue does not hold is a 404 with the backend's error document
 * (errorCode, description).
 */
class WatchlistHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        if (request.method != "GET") {
            val id = request.path.substringAfterLast('/')
            if (synchronized(server.catalogue) { server.catalogue.none { it.id == id } }) {
                return 404 to mapOf("errorCode" to "ASSET_NOT_FOUND", "description" to "This title is no longer available.")
            }
            synchronized(server.watchlist) { if (request.method == "PUT") server.watchlist.add(id) else server.watchlist.remove(id) }
        }
        return 200 to mapOf("items" to synchronized(server.watchlist) { server.watchlist.toList() })
    }
}
