/*
 * Maps YxKhMessage objects to the YX_KH_MESSAGE table for greenDAO, keyed by the Long id stored in
 * _id. Writes go through bindValues, which binds each field at parameter ordinal+1, and reads go
 * through readEntity at cursor offset+ordinal, so schema order, Properties and both directions
 * must stay aligned. The boolean select and the int ishas are primitives, so they live in NOT NULL
 * INTEGER columns and are always bound, while the String columns may hold NULL.
 */
package com.renrobex.yunmagpie.entity.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "YX_KH_MESSAGE".
*/
public class YxKhMessageDao extends AbstractDao<YxKhMessage, Long> {

    public static final String TABLENAME = "YX_KH_MESSAGE";

    /**
     * Properties of entity YxKhMessage.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * The column name SELECT is an SQL keyword, which is why the DDL below wraps it in double
         * quotes.
         */
        public final static Property Select = new Property(3, boolean.class, "select", false, "SELECT");
        public final static Property Ishas = new Property(4, int.class, "ishas", false, "ISHAS");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
    }


    public YxKhMessageDao(DaoConfig config) {
        super(config);
    }
    
    public YxKhMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SELECT and ISHAS are NOT NULL because their Java fields are primitives with no null
        // state; quoting every name keeps the keyword SELECT valid as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"YX_KH_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"NAME\" TEXT," + // 2: name
                "\"SELECT\" INTEGER NOT NULL ," + // 3: select
                "\"ISHAS\" INTEGER NOT NULL ," + // 4: ishas
                "\"NICKNAME\" TEXT);"); // 5: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YX_KH_MESSAGE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, YxKhMessage entity) {
        // Clears bindings left from the statement's previous use so that null Strings skipped
        // below end up NULL rather than stale.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // SQLite has no boolean type, so select is stored as 1 or 0; select and ishas are bound
        // without a null check, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(5, entity.getIshas());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, YxKhMessage entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSelect() ? 1L: 0L);
        stmt.bindLong(5, entity.getIshas());
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0; a NULL key maps to null because getLong cannot return null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public YxKhMessage readEntity(Cursor cursor, int offset) {
        // Passes columns to the six-argument constructor in schema order; select becomes true for
        // any nonzero stored value, e.g. 1 or 2, and false for 0. Select and ishas skip the isNull
        // check because their columns are NOT NULL.
        YxKhMessage entity = new YxKhMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getShort(offset + 3) != 0, // select
            cursor.getInt(offset + 4), // ishas
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // nickname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, YxKhMessage entity, int offset) {
        // Reuses an existing instance, overwriting all six fields from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelect(cursor.getShort(offset + 3) != 0);
        entity.setIshas(cursor.getInt(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(YxKhMessage entity, long rowId) {
        // Writes the SQLite-assigned row id into the entity, so an entity inserted with a null id
        // carries its new key afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(YxKhMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(YxKhMessage entity) {
        // Requires a non-null entity; getKey, by contrast, returns null for a null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
