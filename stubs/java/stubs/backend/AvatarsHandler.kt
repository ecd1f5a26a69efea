package stubs.backend

/**
 * Stand-in for the backend's avatars endpoint. GET /avatars: the avatars a persona may take
 * ([BackendStubServer.avatars]), in the order the server keeps them. 401 when no one is signed in.
 */
class AvatarsHandler(private val server: BackendStubServer) : BackendHandler {

    /** An avatar: its [id] and the colours (#RRGGBB) it is drawn in; no images are served. */
    data class Avatar(
        val id: String,
        val ambientColor: String,
        val dominantColor: String,
        val secondaryColor: String,
        val franchise: String?,
        val character: String?,
    )

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        server.signedInEmail ?: return 401 to mapOf("error" to "NOT_SIGNED_IN")
        return 200 to mapOf("avatars" to server.avatars.map(::toJson))
    }

    companion object {
        /** The avatar document of [avatar], as a persona's "avatar" and the avatars list carry it. */
        fun toJson(avatar: Avatar): Map<String, Any?> = mapOf(
            "id" to avatar.id,
            "ambientColor" to avatar.ambientColor,
            "dominantColor" to avatar.dominantColor,
            "secondaryColor" to avatar.secondaryColor,
            "links" to null,
            "franchise" to avatar.franchise,
            "character" to avatar.character,
        )
    }
}
