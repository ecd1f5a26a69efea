package com.dortano.backend.sections.dto

/**
 * An asset that can stand in a recommendations list: programme, series, episode, shortform or
 * linear asset.
 */
interface RecommendationDto
