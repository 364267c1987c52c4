package app.client

import android.content.Context

/** The app's client, shared through ClientHolder; it keeps the context it was built from. */
class ApiClient(@JvmField val context: Context, @JvmField val kind: Int)
