// Stand-in for a Kotlin function type, under its short name.
package n9

interface l_2 : (Any?) -> Any?
