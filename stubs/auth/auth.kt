// Stand-in for Firebase Auth's TOTP multi-factor secret.
package auth

import com.google.firebase.auth.FirebaseAuth

data class TotpEnrollmentSecret(
    val sharedSecret: String,
    val hashAlgorithm: String,
    val codeLength: Int,
    val codeInterval: Int,
    val completionDeadline: Long,
    val sessionInfo: String,
    val auth: FirebaseAuth
)
