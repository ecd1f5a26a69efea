package com.sky.core.player.addon.common

/** A video quality cap that was asked for or applied: the cap ([value]) and who asked for it ([reason]). */
data class VideoQualityCapEvent(val value: String, val reason: String)
