// Stand-in for a holder of a pending result.
package results

class ResultHolder(@JvmField val result: futures.Settable)
