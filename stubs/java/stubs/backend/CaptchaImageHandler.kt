package stubs.backend

import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * Stand-in for the backend's GET /captcha/image/<id>: the image of a captcha the server handed out
 * ([BackendStubServer.captchaResult]): its answer drawn in black on white, as a PNG. 404 for an id
 * it did not hand out or that is solved already.
 */
class CaptchaImageHandler(private val server: BackendStubServer) : BackendHandler {

    override fun handle(request: BackendStubServer.Request): Pair<Int, Any> {
        val answer = server.captchas[request.path.substringAfterLast('/')] ?: return 404 to mapOf("error" to "NOT_FOUND", "path" to request.path)
        val image = BufferedImage(272, 96, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, image.width, image.height)
            color = Color.BLACK
            font = Font(Font.MONOSPACED, Font.BOLD, 48)
            drawString(answer, 32, 64)
            dispose()
        }
        return 200 to ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
