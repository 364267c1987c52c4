// Stand-in for AndroidX Lifecycle's observer.
package androidx.lifecycle

interface g0_2<T>
