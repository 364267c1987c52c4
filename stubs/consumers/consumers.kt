// Stand-in for a camera event consumer.
package consumers

import shared.CameraEvent

fun interface EventConsumer {
    fun accept(event: CameraEvent)
}
