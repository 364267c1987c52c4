// Stand-in for Firebase components' deferred (optional) provider.
package components

import io.flutter.plugins.webviewflutter.x_2
import providers.ValueProvider

class DeferredProvider {
    @Volatile
    @JvmField
    var delegate: ValueProvider = EMPTY_PROVIDER

    @JvmField
    var handler: x_2? = x_2(0)

    companion object {
        @JvmField
        val EMPTY_PROVIDER = ValueProvider { null }
    }
}
