// Stand-in for Kotlin's one-argument function type.
package n9

interface l_2 : (Any?) -> Any?
