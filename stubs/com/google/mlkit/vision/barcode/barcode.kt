// Stand-in for ML Kit's barcode scanner and its zoom suggestion callback.
package com.google.mlkit.vision.barcode

interface BarcodeScanner : java.io.Closeable

class ZoomSuggestionOptions {
    fun interface ZoomCallback {
        fun setZoom(zoomRatio: Float): Boolean
    }
}
