/*
 * Token result for the failure case, carrying nothing but a status string.
 */
package com.sky.sps.client

class OttTokenFailure(val status: String) : OttTokenResult
