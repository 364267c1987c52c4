// Stand-in for Play services' argument checks.
package com.google.android.gms.common.internal

object b0_2 {
    /** Returns the string; throws IllegalArgumentException when it is null or empty. */
    @JvmStatic
    fun d(s: String?): String {
        require(!s.isNullOrEmpty()) { "Given String is empty or null" }
        return s
    }
}
