/*
 * Kodein type token capturing MediaSegment for dependency lookups.
 */
package app.player.di

import playlist.MediaSegment

import org.kodein.type.TypeReference

internal class DataTypeReference : TypeReference<MediaSegment>()
