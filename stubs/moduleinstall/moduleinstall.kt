// Stand-in for Play services' module-install client and its binder service.
package moduleinstall

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.tasks.TaskCompletionSource

open class ModuleInstallApi

class ModuleInstallServiceClient(@JvmField val service: Any?)

/** The service's binder proxy: parcels start with its interface token and are sent one-way. */
class ModuleInstallServiceProxy(@JvmField val remote: IBinder) {
    fun zaa(): Parcel = Parcel.obtain().apply { writeInterfaceToken(DESCRIPTOR) }

    fun zac(code: Int, data: Parcel) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY)
        } finally {
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService"
    }
}

/** The status callback the service answers through. It only keeps [source]: no service answers here to complete it. */
class StatusCallbackStub(@JvmField val source: TaskCompletionSource<*>, @JvmField val kind: Int) : Binder(), IInterface {
    override fun asBinder(): IBinder = this
}
