package com.sky.core.player.addon.common.internal.di

import org.kodein.di.DIAware

/** The DI container the add-ons take their dependencies from. */
interface AddonInjector : DIAware
