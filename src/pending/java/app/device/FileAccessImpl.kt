/*
 * Opens files as character streams in the platform default charset; writer appends when append is
 * true and otherwise truncates the file.
 */
package app.device

import com.sky.core.player.sdk.util.FileAccessProvider
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.Reader
import java.io.Writer

class FileAccessImpl : FileAccessProvider {

    override fun reader(src: File): Reader = FileReader(src)

    override fun writer(dst: File, append: Boolean): Writer = FileWriter(dst, append)
}
