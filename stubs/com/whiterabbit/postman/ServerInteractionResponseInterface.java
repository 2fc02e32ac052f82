/*
 * Stand-in for the request-runner library (see ServerInteractionHelper): a listener of results.
 */
package com.whiterabbit.postman;

public interface ServerInteractionResponseInterface {

    void onServerResult(String result, String requestId);

    void onServerError(String result, String requestId);
}
