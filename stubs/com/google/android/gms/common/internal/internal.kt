// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal

object b0_2 {
    /** Returns the string; throws IllegalArgumentException when it is null or empty. */
    @JvmStatic
    fun d(s: String?): String = Preconditions.checkNotEmpty(s)
}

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
