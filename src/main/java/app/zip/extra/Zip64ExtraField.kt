/*
 * For header 0x0001, rejects a repeated or too-short zip64 block, then replaces each size or
 * offset still holding 0xffffffff with the next value read. Values are read in fixed order:
 * uncompressed size, compressed size, then offset.
 */
package app.zip.extra

import ha.q_2
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class Zip64ExtraField(
  @JvmField val zip64Seen: Ref.BooleanRef,
  @JvmField val minLength: Long,
  @JvmField val uncompressedSize: Ref.LongRef,
  @JvmField val reader: q_2,
  @JvmField val compressedSize: Ref.LongRef,
  @JvmField val localHeaderOffset: Ref.LongRef
) : Lambda<Unit>(2), (Int, Long) -> Unit {
  override fun invoke(headerId: Int, dataSize: Long) {
    if (headerId == 0x0001) {
      if (zip64Seen.element) {
        throw IOException("bad zip: zip64 extra repeated")
      }
      zip64Seen.element = true

      if (dataSize < minLength) {
        throw IOException("bad zip: zip64 extra too short")
      }
      // Fields holding the 0xffffffff marker are read from the zip64 extra data.
      if (uncompressedSize.element == 0xffffffffL) {
        uncompressedSize.element = reader.d()
      }
      // Only marked fields consume data, so with just the compressed size marked the first value
      // read goes to it.
      if (compressedSize.element == 0xffffffffL) {
        compressedSize.element = reader.d()
      }
      if (localHeaderOffset.element == 0xffffffffL) {
        localHeaderOffset.element = reader.d()
      }
    }
  }
}
