package com.fenrario.dortano.web;

import kotlin.jvm.functions.Function0;

/**
 * Builds, when the log asks for it, the message of a buffering timer that stopped before it ran
 * out: the timer's id, how long it ran (ms) and why it stopped. kind is the message's kind (2).
 */
public final class LogMessageLambda implements Function0<Object> {
    public final String timerId;
    public final long elapsedMs;
    public final Throwable cause;
    public final int kind;

    public LogMessageLambda(String timerId, long elapsedMs, Throwable cause, int kind) {
        this.timerId = timerId;
        this.elapsedMs = elapsedMs;
        this.cause = cause;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return "BufferingTimer with id " + this.timerId + " stopped after " + this.elapsedMs + "ms: " + this.cause.getMessage();
    }
}
