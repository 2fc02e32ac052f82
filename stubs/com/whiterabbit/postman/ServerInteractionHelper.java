/*
 * Stand-in for the maker's request-runner library, which is not fetched: a working runner with
 * only the members the app calls. Requests go out with Scribe off the main thread; registered
 * listeners hear the outcome on the main thread, with the request id.
 */
package com.whiterabbit.postman;

import android.content.Context;
import android.os.Handler;

import com.whiterabbit.postman.commands.RequestExecutor;
import com.whiterabbit.postman.commands.RestServerRequest;
import com.whiterabbit.postman.exceptions.SendingCommandException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

public class ServerInteractionHelper {

    private static ServerInteractionHelper mInstance;

    private final Handler mHandler;
    private final RequestExecutor mExecutor = new RequestExecutor();
    private final Set<ServerInteractionResponseInterface> mListeners = new HashSet<>();

    private ServerInteractionHelper(Context context) {
        mHandler = new Handler(context.getMainLooper());
    }

    public static synchronized ServerInteractionHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ServerInteractionHelper(context.getApplicationContext());
        }
        return mInstance;
    }

    public void registerEventListener(ServerInteractionResponseInterface listener, Context context) {
        mListeners.add(listener);
    }

    public void unregisterEventListener(ServerInteractionResponseInterface listener) {
        mListeners.remove(listener);
    }

    public void sendRestAction(final Context context, final String requestId, final RestServerRequest request)
            throws SendingCommandException {
        try {
            mExecutor.execute(context, request, new RequestExecutor.Outcome() {
                @Override
                public void done(final boolean success, final String result) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (ServerInteractionResponseInterface l : new ArrayList<>(mListeners)) {
                                if (success) {
                                    l.onServerResult(result, requestId);
                                } else {
                                    l.onServerError(result, requestId);
                                }
                            }
                        }
                    });
                }
            });
        } catch (RejectedExecutionException e) {
            throw new SendingCommandException(e);
        }
    }
}
