/*
 * Creates one shared ApiClient on the first getClient call and returns that same object on every
 * later call. The lock on the singleton makes concurrent first calls build it only once, and the
 * context passed on any later call is ignored.
 */
package app.cache;

import android.content.Context;

import app.client.ApiClient;

public final class ClientHolder {

    public static final ClientHolder instance = new ClientHolder();
    public ApiClient client = null;

    public static ApiClient getClient(Context context) {
        synchronized (instance) {
            if (instance.client == null) {
                // Uses the application context when there is one and falls back to the caller's
                // context only when it is null. The cached client therefore keeps whichever
                // context was chosen on that first call.
                Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    appContext = context;
                }
                instance.client = new ApiClient(appContext, 1);
            }

            return instance.client;
        }
    }
}
