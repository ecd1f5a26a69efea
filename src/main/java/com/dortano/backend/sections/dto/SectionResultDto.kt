package com.dortano.backend.sections.dto

/**
 * One result of a section's channels query.
 */
interface SectionResultDto
