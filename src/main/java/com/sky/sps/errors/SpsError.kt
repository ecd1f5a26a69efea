/*
 * Abstract base for errors that carry a string status code fixed at construction.
 */
package com.sky.sps.errors

public abstract class SpsError(public val statusCode: String)
