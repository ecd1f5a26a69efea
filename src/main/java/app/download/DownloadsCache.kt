/*
 * Keeps download items keyed by content id, in insertion order, and prints them.
 */
package app.download

import com.sky.core.player.sdk.common.downloads.DownloadItem

class DownloadsCache {

    /**
     * Replacing an existing key keeps its original position in the order.
     */
    val items = LinkedHashMap<String, DownloadItem>()

    /** Adds [item] under its content id, or replaces the item there. */
    fun addOrUpdate(item: DownloadItem) {

        items[item.contentId] = item

    }

    override fun toString(): String {

        // Two items print as an opening brace, then indented [a] = x and [b] = y on separate
        // lines, then a closing brace; one item prints {[a] = x} on one line.
        val charset = if (items.size > 1) "\n" else ""

        val nt = if (items.size > 1) "    " else ""

        val sb = StringBuilder()

        sb.append("{${charset}")

        for (item in items) {

            if (item.key != items.keys.first()) sb.append(charset)

            sb.append("${nt}[${item.key}] = ${item.value}")

        }

        sb.append("${charset}}")

        return sb.toString()

    }

}
