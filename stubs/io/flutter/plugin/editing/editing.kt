// Stand-in for the Flutter text-editing plugin's interface that a handler implements.
package io.flutter.plugin.editing

interface a_2
