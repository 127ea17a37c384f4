/*
 * Sets up the SQLite schema for four entity tables and hands out sessions over it. createAllTables
 * and dropAllTables run each table's own create or drop statement in turn. OpenHelper creates
 * every table when the database file is first made. DevOpenHelper answers any version change by
 * dropping all four tables and recreating them, so stored rows are lost. A DaoMaster registers the
 * four DAO classes against one database, and newSession builds a DaoSession from those
 * registrations.
 */
package com.renrobex.yunmagpie.entity.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 10): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; raising it makes an existing database
     * run onUpgrade, which in DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 10;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DsKhMessageDao.createTable(db, ifNotExists);
        KhMessageDao.createTable(db, ifNotExists);
        StudentDao.createTable(db, ifNotExists);
        YxKhMessageDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DsKhMessageDao.dropTable(db, ifExists);
        KhMessageDao.dropTable(db, ifExists);
        StudentDao.dropTable(db, ifExists);
        YxKhMessageDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here because onCreate only runs on a database that has no tables
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a table that the old version lacked from failing the upgrade;
            // onCreate then rebuilds all four tables empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database interface so both constructors share
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these four configs by DAO class, so every DAO it builds must
        // be registered here first.
        registerDaoClass(DsKhMessageDao.class);
        registerDaoClass(KhMessageDao.class);
        registerDaoClass(StudentDao.class);
        registerDaoClass(YxKhMessageDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // A session-wide identity scope means loading the same row twice in one session returns
        // the same object until clear is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master, opening a writable database that is created or
        // upgraded as needed.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        return new DaoMaster(db).newSession();
    }

}
