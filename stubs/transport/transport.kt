// Stand-in for the transport runtime's context: a backend, a priority and extras.
package transport

data class TransportTarget(val backendName: String, val priority: Int, val extras: String?)
