// Stand-in for the Firebase app (FirebaseApp).
package i6

import java.util.Base64

class h(private val name: String, private val appId: String) {
    /** The persistence key: name and app id, each URL-safe Base64. */
    fun f(): String = listOf(name, appId).joinToString("+") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
}
