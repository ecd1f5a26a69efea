/*
 * Single-method contract that runs a request built from RequestParams and returns an untyped
 * result.
 */
package app.homescreen;

import app.request.RequestParams;

public interface RequestExecutor {
    Object execute(RequestParams requestParams);
}
