// Stand-in for Kotlin's KotlinNullPointerException.
package errors

class MissingValueException : NullPointerException()
