package com.dortano.backend.atom.dto

/**
 * A resource that can stand in a group's or banner set's items.
 */
interface Identifiable
