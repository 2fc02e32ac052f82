/*
 * Stand-in for the request-runner library (see ServerInteractionHelper): a request the runner
 * sends with Scribe and whose answer it hands back.
 */
package com.whiterabbit.postman.commands;

import android.content.Context;
import android.os.Parcelable;

import com.whiterabbit.postman.exceptions.ResultParseException;

import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Verb;

public interface RestServerRequest extends Parcelable {

    /** The name of the OAuth service that signs the request, or null for none. */
    String getOAuthSigner();

    String getUrl();

    Verb getVerb();

    void addParamsToRequest(OAuthRequest request);

    /** Called off the main thread for a 2xx answer. */
    void onHttpResult(Response result, int statusCode, RequestExecutor executor, Context context)
            throws ResultParseException;

    /** Called off the main thread for any other answer. */
    void onHttpError(int statusCode, RequestExecutor executor, Context context);

    void onOAuthExceptionThrown(OAuthException exception);
}
