package com.dortano.backend.atom.dto

/**
 * A resource that can stand in a recommendations (recs) relationship.
 */
interface RecDto
