// Stand-in for a string helper.
package util

object StringHelper {
    @JvmStatic
    fun concat(a: String, b: String, c: String) = a + b + c
}
