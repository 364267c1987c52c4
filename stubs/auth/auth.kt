// Stand-in for Firebase Auth's TOTP multi-factor secret.
package auth

import com.google.firebase.auth.FirebaseAuth

class TotpEnrollmentSecret(
    @JvmField val sharedSecret: String,
    @JvmField val hashAlgorithm: String,
    @JvmField val codeLength: Int,
    @JvmField val codeInterval: Int,
    @JvmField val completionDeadline: Long,
    @JvmField val sessionInfo: String,
    @JvmField val auth: FirebaseAuth
)
