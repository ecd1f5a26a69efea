package com.sky.core.player.sdk.downloads.internal.utils

/** Helps choose the tracks of a download; the prefetch manager holds one. */
class DownloadTrackSelectionHelper
