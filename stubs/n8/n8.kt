// Stand-in for the Flutter engine's method-channel result, under its short name.
package n8

typealias p_2 = messaging.MethodResult
