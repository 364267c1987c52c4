// Stand-in for Firebase Auth's backend responses.
package com.google.android.gms.internal.firebase_auth_api

interface zzagi

/** A StartTotpMfaEnrollment response. */
class zzago(
    private val sharedSecret: String,
    private val hashAlgorithm: String,
    private val codeLength: Int,
    private val codeInterval: Int,
    private val completionDeadline: Long,
    private val sessionInfo: String
) : zzagi {
    fun zza() = sessionInfo

    fun zzb() = codeInterval

    fun zzc() = codeLength

    fun zzd() = completionDeadline

    fun zze() = hashAlgorithm

    fun zzf() = sharedSecret
}
