// Stand-in for the Flutter engine's texture registry.
package io.flutter.view

import android.view.Surface

interface TextureRegistry {
    interface SurfaceProducer {
        val surface: Surface

        fun setCallback(callback: Callback?)

        fun setSize(width: Int, height: Int)

        interface Callback
    }
}
