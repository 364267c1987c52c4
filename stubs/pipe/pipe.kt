// Stand-in for the camera pipe's capture callback wrapper.
package pipe

import android.hardware.camera2.CameraCaptureSession

fun interface CaptureCallback {
    fun onCaptureSequenceAborted(session: CameraCaptureSession?, sequenceId: Int)
}

class CaptureCallbackWrapper(@JvmField val callback: CaptureCallback?)
