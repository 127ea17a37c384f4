/*
 * Maps DsKhMessage objects to rows of the DS_KH_MESSAGE SQLite table and back for greenDAO's
 * AbstractDao, which supplies the insert, update, query and delete operations. Properties fixes
 * each field's column position and name. createTable and dropTable issue the schema statements
 * that DaoMaster runs. bindValues writes an entity into statement slots 1 to 10 in that same
 * order, and both readEntity methods read cursor columns offset+0 to offset+9 back. The key is the
 * nullable Long id in the _id column; SQLite assigns it on insert, and it is copied back into the
 * entity.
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
 * DAO for table "DS_KH_MESSAGE".
 */
public class DsKhMessageDao extends AbstractDao<DsKhMessage, Long> {

    /**
     * The same name is written out again, quoted, in createTable and dropTable, so a rename must
     * change all three together.
     */
    public static final String TABLENAME = "DS_KH_MESSAGE";

    /**
     * Properties of entity DsKhMessage.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 match the column order in createTable, the bind slot minus one, and the
         * cursor offset in readEntity; a new column means shifting all four in step.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property Isnew = new Property(4, int.class, "isnew", false, "ISNEW");
        public final static Property ShelfNumber = new Property(5, String.class, "shelfNumber", false, "SHELF_NUMBER");
        public final static Property GoodsNumber = new Property(6, String.class, "goodsNumber", false, "GOODS_NUMBER");
        /**
         * SELECT is an SQL keyword; createTable double-quotes every column name, which lets SQLite
         * accept it as a column.
         */
        public final static Property Select = new Property(7, boolean.class, "select", false, "SELECT");
        public final static Property Ordernum = new Property(8, String.class, "ordernum", false, "ORDERNUM");
        public final static Property Expresscompany = new Property(9, String.class, "expresscompany", false, "EXPRESSCOMPANY");
    }

    public DsKhMessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes in its own cloned config.
     */
    public DsKhMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement reads CREATE TABLE IF NOT EXISTS "DS_KH_MESSAGE" (...) and does
        // nothing on an existing table; with false SQLite rejects it if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ISNEW and SELECT are NOT NULL because their Java fields are primitives and are always
        // bound; the text columns accept null. AUTOINCREMENT makes SQLite give ids above any used
        // before, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"DS_KH_MESSAGE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"NAME\" TEXT," + // 2: name
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"ISNEW\" INTEGER NOT NULL ," + // 4: isnew
                "\"SHELF_NUMBER\" TEXT," + // 5: shelfNumber
                "\"GOODS_NUMBER\" TEXT," + // 6: goodsNumber
                "\"SELECT\" INTEGER NOT NULL ," + // 7: select
                "\"ORDERNUM\" TEXT," + // 8: ordernum
                "\"EXPRESSCOMPANY\" TEXT);"); // 9: expresscompany
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With true, dropping a table that does not exist does nothing instead of raising an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DS_KH_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DsKhMessage entity) {
        // Clearing first matters because a null field is skipped rather than bound; without it, a
        // statement reused for another entity could keep that entity's value in the slot instead
        // of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, so SQLite picks the next id on insert.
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
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        // The primitive isnew is always bound, which matches its NOT NULL column.
        stmt.bindLong(5, entity.getIsnew());
 
        String shelfNumber = entity.getShelfNumber();
        if (shelfNumber != null) {
            stmt.bindString(6, shelfNumber);
        }
 
        String goodsNumber = entity.getGoodsNumber();
        if (goodsNumber != null) {
            stmt.bindString(7, goodsNumber);
        }
        // SQLite has no boolean type, so true binds 1 and false binds 0.
        stmt.bindLong(8, entity.getSelect() ? 1L: 0L);
 
        String ordernum = entity.getOrdernum();
        if (ordernum != null) {
            stmt.bindString(9, ordernum);
        }
 
        String expresscompany = entity.getExpresscompany();
        if (expresscompany != null) {
            stmt.bindString(10, expresscompany);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DsKhMessage entity) {
        // Mirrors the DatabaseStatement overload slot for slot for the platform statement type;
        // both must change together.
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
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getIsnew());
 
        String shelfNumber = entity.getShelfNumber();
        if (shelfNumber != null) {
            stmt.bindString(6, shelfNumber);
        }
 
        String goodsNumber = entity.getGoodsNumber();
        if (goodsNumber != null) {
            stmt.bindString(7, goodsNumber);
        }
        stmt.bindLong(8, entity.getSelect() ? 1L: 0L);
 
        String ordernum = entity.getOrdernum();
        if (ordernum != null) {
            stmt.bindString(9, ordernum);
        }
 
        String expresscompany = entity.getExpresscompany();
        if (expresscompany != null) {
            stmt.bindString(10, expresscompany);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, and NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DsKhMessage readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset to offset+9 in Properties order. Text columns
        // turn NULL into null. isnew and select are read without a null check because their
        // columns are NOT NULL. repeatPhoneDesc has no column and stays null.
        DsKhMessage entity = new DsKhMessage(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // isnew
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shelfNumber
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // goodsNumber
            cursor.getShort(offset + 7) != 0, // select
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ordernum
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // expresscompany
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DsKhMessage entity, int offset) {
        // Refills an existing entity in place with the same column mapping; repeatPhoneDesc, which
        // has no column, keeps its current value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsnew(cursor.getInt(offset + 4));
        entity.setShelfNumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGoodsNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelect(cursor.getShort(offset + 7) != 0);
        entity.setOrdernum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpresscompany(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DsKhMessage entity, long rowId) {
        // Writes the new row id back so a later update or delete finds the same row; in a freshly
        // created table the first insert gets rowId 1, so id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DsKhMessage entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DsKhMessage entity) {
        // Requires a non-null entity; a null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // true allows update calls on this entity type.
        return true;
    }
    
}
