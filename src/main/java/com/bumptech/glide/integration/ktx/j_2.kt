/*
 * Declares four constants whose ordinals, zero to three, follow declaration order.
 */
package com.bumptech.glide.integration.ktx

public enum class j_2 {
    CLEARED,
    RUNNING,
    SUCCEEDED,
    FAILED,
}
