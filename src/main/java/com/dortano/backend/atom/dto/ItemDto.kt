package com.dortano.backend.atom.dto

/**
 * A resource that can stand in a rail's items.
 */
interface ItemDto
