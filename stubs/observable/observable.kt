// Stand-in for Guava's ListenableFuture.
package observable

interface ObservableFuture : java.util.concurrent.Future<Any?>
