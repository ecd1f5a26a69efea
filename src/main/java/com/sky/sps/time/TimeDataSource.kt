/*
 * Supplies the current universal time in milliseconds through one replaceable method.
 */
package com.sky.sps.time

interface TimeDataSource {
    fun getUniversalTimeMillis(): Long
}
