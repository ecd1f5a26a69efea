package app.download

/**
 * A change to the downloads cache that [DownloadsManager] applies while its downloads flow is
 * collected: [UpdateAction], [DeleteAction] or [UpdateOrDeleteAction].
 */
sealed interface DownloadAction
