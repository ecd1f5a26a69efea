package com.sky.core.player.sdk.prefetch

/** An event that a prefetching session's addon-manager delegate queues for the session to handle. */
abstract class AddonManagerDelegateEvent
