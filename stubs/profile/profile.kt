// Stand-in for AndroidX ProfileInstaller's diagnostics callback.
package profile

interface InstallDiagnostics {
    fun onDiagnostic()

    fun onResult(code: Int, data: Any?)
}
