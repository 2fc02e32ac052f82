/*
 * Stand-in for the request-runner library (see ServerInteractionHelper): runs requests with
 * Scribe on a background thread.
 */
package com.whiterabbit.postman.commands;

import android.content.Context;

import com.whiterabbit.postman.exceptions.ResultParseException;

import org.scribe.exceptions.OAuthException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestExecutor {

    /** Hears whether the request's own handler took the answer, with a line about it. */
    public interface Outcome {
        void done(boolean success, String result);
    }

    private final ExecutorService mThreads = Executors.newCachedThreadPool();

    public void execute(final Context context, final RestServerRequest request, final Outcome outcome) {
        mThreads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    OAuthRequest r = new OAuthRequest(request.getVerb(), request.getUrl());
                    request.addParamsToRequest(r);
                    Response response = r.send();
                    int code = response.getCode();
                    if (code / 100 == 2) {
                        request.onHttpResult(response, code, RequestExecutor.this, context);
                        outcome.done(true, code + " " + response.getMessage());
                    } else {
                        request.onHttpError(code, RequestExecutor.this, context);
                        outcome.done(false, code + " " + response.getMessage());
                    }
                } catch (ResultParseException e) {
                    outcome.done(false, e.getMessage());
                } catch (OAuthException e) {
                    request.onOAuthExceptionThrown(e);
                    outcome.done(false, e.getMessage());
                }
            }
        });
    }
}
