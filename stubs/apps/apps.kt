// Stand-in for the Firebase core app registry, under the name that app.tasks uses.
package apps

typealias AppInstance = core.AppInstance
