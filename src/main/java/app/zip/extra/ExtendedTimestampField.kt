package app.zip.extra

import ha.q_2
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ExtendedTimestampField(
  @JvmField val reader: q_2,
  @JvmField val modifiedTime: Ref.ObjectRef<Long?>,
  @JvmField val accessTime: Ref.ObjectRef<Long?>,
  @JvmField val createTime: Ref.ObjectRef<Long?>
) : Lambda<Unit>(2), (Int, Long) -> Unit {
  override fun invoke(headerId: Int, dataSize: Long) {
    if (headerId == 0x5455) {
      // The flags byte must be present before anything is read.
      if (dataSize < 1L) {
        throw IOException("bad zip: extended timestamp extra too short")
      }

      // The first byte of the extra data holds flags telling which of the
      // mtime, atime and ctime fields follow.
      reader.g(1L)
      val flags = reader.b.f().toInt()
      val mtime = (flags and 1) == 1
      val atime = (flags and 2) == 2
      val ctime = (flags and 4) == 4

      // Each set flag adds 4 bytes. For example, flags 0b101 (mtime and ctime) need 1 + 4 + 4 = 9
      // bytes.
      var expectedDataSize = 1L
      if (mtime) expectedDataSize += 4L
      if (atime) expectedDataSize += 4L
      if (ctime) expectedDataSize += 4L
      // The check runs before any timestamp read, so a short field never reads past its data.
      if (dataSize < expectedDataSize) {
        throw IOException("bad zip: extended timestamp extra too short")
      }

      // Each present field is a 4-byte value in seconds, stored in milliseconds.
      if (mtime) {
        // For example, a stored value of 1700 becomes 1_700_000.
        modifiedTime.element = reader.b() * 1000L
      }
      if (atime) {
        accessTime.element = reader.b() * 1000L
      }
      if (ctime) {
        createTime.element = reader.b() * 1000L
      }
    }
  }
}
