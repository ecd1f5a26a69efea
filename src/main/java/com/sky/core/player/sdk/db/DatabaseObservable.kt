package com.sky.core.player.sdk.db

/**
 * Receives notifications about database changes.
 */
interface DatabaseObservable {

    /**
     * Notifies the observer about any change that happens in the database.
     * @param db the name of the database where the change occurred.
     * @param table the name of the affected table.
     * @param id the id of the entity that was affected.
     */
    fun onDatabaseChanged(db: String, table: String, id: String)

    /**
     * Notifies the observer about a destructive database migration.
     * @param db the name of the database where the migration occurred.
     */
    fun onDestructiveDatabaseMigration(db: String) {}
}
