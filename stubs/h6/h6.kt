// Stand-in for Guava's ListenableFuture.
package h6

open class a_2 : java.util.concurrent.CompletableFuture<Any?>()
