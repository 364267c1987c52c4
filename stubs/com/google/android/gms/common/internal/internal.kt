// Stand-in for Play services' common internals: argument checks.
package com.google.android.gms.common.internal

object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")

    @JvmStatic
    fun checkNotEmpty(string: String?): String {
        require(!string.isNullOrEmpty()) { "Given String is empty or null" }
        return string
    }
}

interface e_2
