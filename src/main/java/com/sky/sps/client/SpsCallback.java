package com.sky.sps.client;

import com.sky.sps.errors.SpsError;

/**
 * Result of one SPS request: the parsed payload, or the error it ended in.
 */
public interface SpsCallback<T> {
    void onSuccess(T payload);

    void onError(SpsError errorInfo);
}
