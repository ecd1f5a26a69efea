/*
 * Supplies Dispatchers.Default as the dispatcher for internal addon coroutine work, looked up on
 * each access.
 */
package com.sky.core.player.addon.common.internal

import com.sky.core.player.addon.common.InternalCoreAddonApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@InternalCoreAddonApi
public val coroutineDispatcher: CoroutineDispatcher
    get() = Dispatchers.Default
