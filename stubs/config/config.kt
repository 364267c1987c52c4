// Stand-in for a configuration's set of entries.
package config

class EntrySet(@JvmField val items: Collection<*>)
