/*
 * Retries an OkHttp request that fails with an IOException. The first attempt runs outside the
 * loop. Only if it throws does the loop re-proceed the same request, up to maxRetries more times.
 * It returns the first response obtained, or rethrows the last IOException.
 */
package com.sky.sps.network.interceptor;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SpsRetryInterceptor implements Interceptor {

    private final int maxRetries;

    public SpsRetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException ioExc) {
            boolean success = false;
            Response response = null;
            int retryCount = 0;
            // With maxRetries 2, the chain runs at most three times. With 0 or less, the loop is
            // skipped and the first exception is rethrown.
            while (!success && retryCount < maxRetries) {
                success = true;
                try {
                    response = chain.proceed(chain.request());
                } catch (IOException exc) {
                    success = false;
                    ioExc = exc;
                    retryCount++;
                }
            }

            if (!success) {
                throw ioExc;
            }
            return response;
        }
    }
}
