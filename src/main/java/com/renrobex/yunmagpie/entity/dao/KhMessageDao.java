/*
 * Maps KhMessage objects to rows of the KH_MESSAGE SQLite table and back for greenDAO's
 * AbstractDao, which supplies the insert, update, query and delete operations. Properties fixes
 * each field's column position and name. createTable and dropTable issue the schema statements
 * that DaoMaster runs. bindValues writes slots 1 to 6 in that order, and both readEntity methods
 * read cursor columns offset+0 to offset+5 back. The Long id in the _id column is the key; SQLite
 * assigns it on insert, and it is copied into the entity.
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
 * DAO for table "KH_MESSAGE".
 */
public class KhMessageDao extends AbstractDao<KhMessage, Long> {

    /**
     * The quoted name in createTable and dropTable repeats this value, so all three must change
     * together.
     */
    public static final String TABLENAME = "KH_MESSAGE";

    /**
     * Properties of entity KhMessage.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 match column order in createTable, bind slot minus one, and cursor
         * offset in readEntity; keep all four aligned when adding a column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Ishas = new Property(3, int.class, "ishas", false, "ISHAS");
        /**
         * SQL keyword as a column name; createTable's double quotes around every column let SQLite
         * accept it.
         */
        public final static Property Select = new Property(4, boolean.class, "select", false, "SELECT");
        public final static Property Nickname = new Property(5, String.class, "nickname", false, "NICKNAME");
    }

    public KhMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession with its own cloned config.
     */
    public KhMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS "KH_MESSAGE" (...), a no-op on an existing table;
        // false makes SQLite reject an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ISHAS and SELECT are NOT NULL since their Java fields are primitives that are always
        // bound; AUTOINCREMENT keeps new ids above any used before, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"KH_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"NAME\" TEXT," + // 2: name
                "\"ISHAS\" INTEGER NOT NULL ," + // 3: ishas
                "\"SELECT\" INTEGER NOT NULL ," + // 4: select
                "\"NICKNAME\" TEXT);"); // 5: nickname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true, a missing table is skipped instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KH_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, KhMessage entity) {
        // Clearing first matters because null fields are skipped; a reused statement would
        // otherwise keep the previous entity's value in that slot instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id NULL so SQLite assigns the next id on insert.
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
        // ishas is bound as is, so any int is stored, not only 0 or 1.
        stmt.bindLong(4, entity.getIshas());
        // Stored as 1 for true and 0 for false, as SQLite has no boolean type.
        stmt.bindLong(5, entity.getSelect() ? 1L: 0L);
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, KhMessage entity) {
        // Same slots as the DatabaseStatement overload for the platform statement type; the two
        // must stay in step.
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
        stmt.bindLong(4, entity.getIshas());
        stmt.bindLong(5, entity.getSelect() ? 1L: 0L);
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public KhMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+5 via the full constructor. Text
        // columns map NULL to null; ishas and select skip the null check because their columns are
        // NOT NULL, and select is true for any nonzero value.
        KhMessage entity = new KhMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // ishas
            cursor.getShort(offset + 4) != 0, // select
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // nickname
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, KhMessage entity, int offset) {
        // Refills an existing entity in place with the same mapping, so every field is overwritten
        // from the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIshas(cursor.getInt(offset + 3));
        entity.setSelect(cursor.getShort(offset + 4) != 0);
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    public final Long updateKeyAfterInsert(KhMessage entity, long rowId) {
        // Copies the new row id into the entity so later update or delete calls target that row;
        // the first insert into a fresh table gives 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(KhMessage entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KhMessage entity) {
        // Requires a non-null entity; a null id means it has not been stored.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // true allows update calls on this entity type.
        return true;
    }
    
}
