// Stand-in for Firebase Auth's phone verification callbacks.
package verification

import core.VerificationException

fun interface VerificationListener {
    fun onVerificationFailed(e: VerificationException?)
}
