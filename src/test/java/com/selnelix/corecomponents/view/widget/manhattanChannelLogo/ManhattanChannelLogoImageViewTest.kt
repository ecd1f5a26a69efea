package com.selnelix.corecomponents.view.widget.manhattanChannelLogo

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Collections
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class ManhattanChannelLogoImageViewTest {

    private val requested = Collections.synchronizedList(mutableListOf<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requested += exchange.requestURI.toString()
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }
    private val context = RuntimeEnvironment.getApplication()
    private val logo = ManhattanChannelLogoImageView(context).also {
        FrameLayout(context).addView(it)
        it.layout(0, 0, 80, 48)
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun `a logo is sized in dp and asked for at most 40dp wide`() {
        logo.loadLogo("http://127.0.0.1:${server.address.port}/logos/channel.png", 24)
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (requested.isNotEmpty()) return@repeat
            TimeUnit.MILLISECONDS.sleep(10)
        }

        assertEquals(48, logo.layoutParams.height)
        assertEquals("/logos/channel.png?height=999&width=80", requested.firstOrNull())
    }

    @Test
    fun `show and hide leave the visibility alone when the owner keeps it`() {
        logo.hide()
        assertEquals(View.GONE, logo.visibility)

        logo.visibilityChangeWithinViewAllowed = false
        logo.show()
        assertEquals(View.GONE, logo.visibility)
    }
}
