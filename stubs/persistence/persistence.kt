// Stand-in for the transport runtime's SQLite event store.
package persistence

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.SharedHandle
import transport.TransportTarget

class StoreConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = StoreConfig()
    }
}

/** Opens the store's database ([name] null: in memory) and creates its tables. */
class StoreSchemaManager(context: Context, name: String?) : SQLiteOpenHelper(context, name, null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, extras TEXT)")
        // The events table has only these two columns here; the transport runtime's schema also
        // gives events a transport name, timestamps and a payload.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL)")
    }

    /**
     * Empty in this stub, unlike the transport runtime's schema manager, which runs its schema
     * migrations on upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

class SqlEventStore(
    @JvmField val wallClock: SharedHandle,
    @JvmField val monotonicClock: SharedHandle,
    @JvmField val config: StoreConfig,
    @JvmField val schemaManager: StoreSchemaManager
) {
    fun database(): SQLiteDatabase = schemaManager.writableDatabase

    companion object {
        /** Maps the cursor and closes it. */
        @JvmStatic
        fun <T> withCursor(cursor: Cursor, mapper: (Cursor) -> T): T = cursor.use(mapper)
    }
}

/** Maps (_id, backend_name, priority, extras) rows to transport targets. */
class ContextRowMapper private constructor() : (Cursor) -> Any? {
    override fun invoke(cursor: Cursor): Any? {
        val targets = ArrayList<TransportTarget>()
        while (cursor.moveToNext()) targets.add(TransportTarget(cursor.getString(1), cursor.getInt(2), cursor.getString(3)))
        return targets
    }

    companion object {
        @JvmField
        val INSTANCE = ContextRowMapper()
    }
}
