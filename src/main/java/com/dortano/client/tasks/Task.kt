package com.dortano.client.tasks

/**
 * A client task: what it takes as input, what it gives back on success and what it fails with.
 */
interface Task<Input, Output, Failure>
