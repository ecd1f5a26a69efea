package com.sky.core.player.sdk.addon.eventBoundary

/** The app's configuration of the event boundary add-ons (none is set unless the app gives one). */
open class EventBoundaryConfiguration
