// Stand-in for kotlinx.coroutines' scope, under its short name.
package ca

typealias d_2 = kotlinx.coroutines.CoroutineScope
