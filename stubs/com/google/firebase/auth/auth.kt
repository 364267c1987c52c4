// Stand-in for Firebase Authentication: no sign-in service is reached; listeners and the current user are kept here.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import core.AppInstance
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class FirebaseUser(@JvmField val uid: String)

class FirebaseAuth(@JvmField val a: AppInstance) {
    fun interface AuthStateListener {
        fun a(auth: FirebaseAuth?)
    }

    fun interface IdTokenListener {
        fun a(auth: FirebaseAuth?)
    }

    @JvmField
    val b: MutableList<IdTokenListener> = CopyOnWriteArrayList()

    @JvmField
    val d: MutableList<AuthStateListener> = CopyOnWriteArrayList()

    @JvmField
    var f: FirebaseUser? = null

    /** The auth's executor: runs each task on the calling thread. */
    @JvmField
    val x: Executor = Executor { it.run() }

    /** Token refresh: with no sign-in service to ask, the task fails. */
    fun g(user: FirebaseUser, forceRefresh: Boolean): Task<String> =
        Tasks.forException(IllegalStateException("No sign-in service to refresh the token of ${user.uid}"))

    companion object {
        private val instances = HashMap<AppInstance, FirebaseAuth>()

        @JvmStatic
        fun getInstance(app: AppInstance): FirebaseAuth = synchronized(instances) { instances.getOrPut(app) { FirebaseAuth(app) } }
    }
}
