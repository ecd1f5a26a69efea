package app.player.di

import app.device.ExperienceType

import org.kodein.type.TypeReference

/**
 * Kodein type token capturing ExperienceType for dependency lookups.
 */
internal class GenericTypeRef : TypeReference<ExperienceType>()
