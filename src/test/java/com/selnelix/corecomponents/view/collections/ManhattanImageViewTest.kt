package com.selnelix.corecomponents.view.collections

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManhattanImageViewTest {

    private val requested = Collections.synchronizedList(mutableListOf<String>())
    private val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.path
            val body = if (exchange.requestURI.path.startsWith("/img")) png else null
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        start()
    }
    private val base = "http://127.0.0.1:${server.address.port}"
    private val view = ManhattanImageView(RuntimeEnvironment.getApplication())
    private val cell = CollectionCellSize(8, 8)

    @After
    fun tearDown() = server.stop(0)

    private fun waitFor(done: () -> Boolean) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (done()) return
            TimeUnit.MILLISECONDS.sleep(10)
        }
    }

    @Test
    fun `an image url is loaded into the view`() {
        var loaded = false
        view.setImageUrl("$base/img/poster.png", null, cell, onSuccess = { loaded = true })

        waitFor { loaded }

        assertEquals(true, loaded)
        assertNotNull(view.drawable)
    }

    @Test
    fun `a failed url falls back to the next one and fails once when all have failed`() {
        val errors = mutableListOf<Any?>()
        view.setImageUrl("$base/missing/a.png", "$base/missing/b.png", cell, onFailed = { errors += it })

        waitFor { errors.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertEquals(listOf("/missing/a.png", "/missing/b.png"), requested.toList())
        assertEquals(1, errors.size)
    }

    @Test
    fun `the text null and invalid urls load nothing`() {
        val failures = mutableListOf<Any?>()
        view.setImageUrl("null", "$base/img/fallback.png", cell)
        view.setImageUrl("not a url", null, cell, onFailed = { failures += it })
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); TimeUnit.MILLISECONDS.sleep(10) }

        assertEquals(emptyList<String>(), requested.toList())
        assertNull(view.drawable)
        // Nothing was asked of the image loader, so no failure is reported either.
        assertEquals(emptyList<Any?>(), failures)
    }
}
