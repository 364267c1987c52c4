// Stand-in for the Firebase core Flutter plugin: app options kept by app name.
package plugin

object CorePlugin {
    @JvmField
    val apps = HashMap<String, Any?>()
}
