/*
 * Stand-in for the request-runner library (see ServerInteractionHelper): a request that could
 * not be sent.
 */
package com.whiterabbit.postman.exceptions;

public class SendingCommandException extends Exception {

    public SendingCommandException(Throwable cause) {
        super(cause);
    }
}
