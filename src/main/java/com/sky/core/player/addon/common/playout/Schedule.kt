package com.sky.core.player.addon.common.playout

/** One programme of a live channel's schedule, as the playout lists it. */
class Schedule
