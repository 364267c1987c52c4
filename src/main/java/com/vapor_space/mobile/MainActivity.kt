package com.vapor_space.mobile

import android.app.Activity
import android.os.Bundle
import app.camera.bridge.CameraCallbackHandler
import dart.DartEngineExecutor
import messaging.PlatformMethodChannel
import messaging.StandardCodec

/**
 * The app's start: the engine's app channel gets CameraCallbackHandler mode 9, so that Dart's "exitApp"
 * finishes the activity.
 */
class MainActivity : Activity() {
    @JvmField
    val engine = DartEngineExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PlatformMethodChannel(engine, CHANNEL, StandardCodec.INSTANCE).setMethodCallHandler(CameraCallbackHandler(this, 9))
    }

    companion object {
        const val CHANNEL = "app"
    }
}
