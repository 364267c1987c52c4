// Stand-in for the transport runtime's upload scheduler.
package scheduling

import transport.TransportTarget

fun interface UploadScheduler {
    fun schedule(context: TransportTarget, attemptNumber: Int, force: Boolean)
}
