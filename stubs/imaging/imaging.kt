// Stand-in for the Flutter engine's image decoding pieces.
package imaging

import android.graphics.ImageDecoder

class DecodeOptions

/** Decodes into software memory, where the engine can read the pixels. */
class HeaderListener(@JvmField val owner: Any?) : ImageDecoder.OnHeaderDecodedListener {
    override fun onHeaderDecoded(decoder: ImageDecoder, info: ImageDecoder.ImageInfo, source: ImageDecoder.Source) {
        decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
    }
}
