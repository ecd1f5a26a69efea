/*
 * A class with no members whose private constructor blocks instantiation.
 */
package com.sky.core.player.sdk.addon.manager;

public final class ManagerUtils {
    private ManagerUtils() {
    }
}
