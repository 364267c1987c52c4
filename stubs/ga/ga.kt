// Stand-in for a waiter on a kotlinx.coroutines mutex.
package ga

class c_2
