/*
 * Stand-in for the request-runner library (see ServerInteractionHelper): an answer the request
 * could not read.
 */
package com.whiterabbit.postman.exceptions;

public class ResultParseException extends Exception {
}
