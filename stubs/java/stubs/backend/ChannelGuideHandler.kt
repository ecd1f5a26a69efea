package stubs.backend

/**
 * Stand-in for the backend's GET /channel-guide?startTime=..&endTime=.. (epoch seconds; now and now + 24 h when absent): the
 * backend's channel guide (channels, sections, control, links, jitterInSeconds). Each of the
 * server's [BackendStubServer.channels] is a linear channel whose schedule fills the window with
 * slots of its [Channel.slotSeconds] (its [Channel.slotMinutes]), aligned to the slot length, playing its programmes in turn.
 * One section ("ALL") lists every channel; a channel with an [Channel.upsellProductId] carries an
 * overlay whose one call to action opens the plan picker on that product. An end before the start
 * is a 400.
 */
class ChannelGuideHandler(private val server: BackendStubServer) : BackendHandler {

    /** A channel of the server's guide: what it plays, one programme a slot, over and over. */
    data class Channel(
        val id: String,
        val name: String,
        val programmes: List<String>,
        val slotMinutes: Int = 30,
        /** A channel the user has not paid for: its overlay offers the plan picker on this product. */
        val upsellProductId: String? = null,
        /** The slot length in seconds (a test's programmes can end within seconds). */
        val slotSeconds: Long = slotMinutes * 60L,
    )

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val now = System.currentTimeMillis() / 1000
        val start = request.query["startTime"]?.toLongOrNull() ?: now
        val end = request.query["endTime"]?.toLongOrNull() ?: (start + DAY_SECONDS)
        if (end < start) return 400 to mapOf("error" to "BAD_REQUEST", "message" to "endTime before startTime")
        val channels = synchronized(server.channels) { server.channels.toList() }
        val guide = mapOf(
            "channels" to channels.mapIndexed { rank, channel -> channel(channel, rank + 1, start, end) },
            "sections" to listOf(mapOf("code" to "ALL", "name" to "All channels", "channels" to channels.map { it.id })),
            "control" to mapOf("size" to channels.size, "page" to 0, "total" to channels.size),
            "links" to listOf(mapOf("rel" to "self", "nextRefreshSeconds" to REFRESH_SECONDS, "href" to "/channel-guide")),
            "jitterInSeconds" to mapOf("min" to 0, "max" to 30),
        )
        return 200 to guide
    }

    private fun channel(channel: Channel, rank: Int, start: Long, end: Long): Map<String, Any> {
        val slot = channel.slotSeconds
        val items = mutableListOf<Map<String, Any>>()
        if (channel.programmes.isNotEmpty()) {
            var slotStart = start - Math.floorMod(start, slot)
            while (slotStart < end) {
                val index = slotStart / slot
                val title = channel.programmes[Math.floorMod(index, channel.programmes.size.toLong()).toInt()]
                items += mapOf(
                    "id" to "${channel.id}-$slotStart",
                    "startTimeUTC" to slotStart,
                    "durationSeconds" to slot,
                    "data" to mapOf("type" to "ASSET/PROGRAMME", "title" to title, "description" to "$title on ${channel.name}"),
                )
                slotStart += slot
            }
        }
        val overlay = channel.upsellProductId?.let { product ->
            mapOf(
                "ctaSets" to mapOf("DEFAULT" to mapOf("ctas" to listOf(mapOf("code" to "UPSELL")))),
                "ctasBucket" to mapOf("UPSELL" to mapOf("labelKey" to "channels.upsell", "behaviour" to mapOf("action" to "PLAN_PICKER", "id" to product))),
            )
        }
        return listOfNotNull(overlay?.let { "overlay" to it }).toMap() + mapOf(
            "type" to "LINEAR",
            "id" to channel.id,
            "name" to channel.name,
            "logo" to mapOf("Default" to "${server.baseUrl}logos/${channel.id}.png"),
            "logoStyle" to "DEFAULT",
            "rank" to rank,
            "scheduleItems" to items,
            "serviceKey" to channel.id,
            "epgNumber" to 100 + rank,
        )
    }

    private companion object {
        const val DAY_SECONDS = 24 * 60 * 60L
        const val REFRESH_SECONDS = 300
    }
}
