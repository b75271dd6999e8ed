/*
 * Deferred step that adds a prepared request to the shared Volley queue; registerPushDevice hands
 * it to ensureLoggedIn, so it is queued after any anonymous login.
 */
package com.bridania.master.api;

import android.content.Context;

final class QueueRequestTask implements Task {
    final Context context;
    final GzipJsonRequest request;

    QueueRequestTask( Context context, GzipJsonRequest request ) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void execute() {
        VolleyQueueHolder
                .getInstance(context.getApplicationContext())
                .getRequestQueue()
                .add( request );
    }
}
