package com.dortano.feature.downloads.model

import java.util.Locale

private const val BYTES_IN_MEGABYTE = 1024.0 * 1024.0

/**
 * Formats a size in bytes as megabytes with one decimal, e.g. 1572864 gives "1.5 MB".
 */
internal fun bytesToMegaBytes(bytes: Long): String =
    String.format(Locale.ROOT, "%.1f MB", bytes / BYTES_IN_MEGABYTE)
