// Stand-in for an element of a handler's list.
package elements

open class ListElement
