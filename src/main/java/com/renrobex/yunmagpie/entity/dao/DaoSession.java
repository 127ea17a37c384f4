/*
 * Gives one working set of the four DAOs over a shared database. The constructor copies each
 * table's registered config, sets the copy's identity scope to the requested type, builds the DAO
 * on it and registers that DAO under its entity class. Because each session works on its own
 * copies, each keeps its own entity cache. clear empties those four caches without touching the
 * database, and the getters return the same DAO instances for the session's whole life.
 */
package com.renrobex.yunmagpie.entity.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig dsKhMessageDaoConfig;
    public final DaoConfig khMessageDaoConfig;
    public final DaoConfig studentDaoConfig;
    public final DaoConfig yxKhMessageDaoConfig;

    public final DsKhMessageDao dsKhMessageDao;
    public final KhMessageDao khMessageDao;
    public final StudentDao studentDao;
    public final YxKhMessageDao yxKhMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's map and from other
        // sessions; get returns null, and clone then throws, if DaoMaster did not register the
        // class.
        dsKhMessageDaoConfig = daoConfigMap.get(DsKhMessageDao.class).clone();
        dsKhMessageDaoConfig.initIdentityScope(type);

        khMessageDaoConfig = daoConfigMap.get(KhMessageDao.class).clone();
        khMessageDaoConfig.initIdentityScope(type);

        studentDaoConfig = daoConfigMap.get(StudentDao.class).clone();
        studentDaoConfig.initIdentityScope(type);

        yxKhMessageDaoConfig = daoConfigMap.get(YxKhMessageDao.class).clone();
        yxKhMessageDaoConfig.initIdentityScope(type);

        dsKhMessageDao = new DsKhMessageDao(dsKhMessageDaoConfig, this);
        khMessageDao = new KhMessageDao(khMessageDaoConfig, this);
        studentDao = new StudentDao(studentDaoConfig, this);
        yxKhMessageDao = new YxKhMessageDao(yxKhMessageDaoConfig, this);

        // Registering by entity class lets the base session's generic insert, update, load and
        // delete calls find the right DAO for an object.
        registerDao(DsKhMessage.class, dsKhMessageDao);
        registerDao(KhMessage.class, khMessageDao);
        registerDao(Student.class, studentDao);
        registerDao(YxKhMessage.class, yxKhMessageDao);
    }
    
    /**
     * Only the in-memory caches are emptied, so later loads build fresh objects from the stored
     * rows.
     */
    public void clear() {
        dsKhMessageDaoConfig.clearIdentityScope();
        khMessageDaoConfig.clearIdentityScope();
        studentDaoConfig.clearIdentityScope();
        yxKhMessageDaoConfig.clearIdentityScope();
    }

    public DsKhMessageDao getDsKhMessageDao() {
        return dsKhMessageDao;
    }

    public KhMessageDao getKhMessageDao() {
        return khMessageDao;
    }

    public StudentDao getStudentDao() {
        return studentDao;
    }

    public YxKhMessageDao getYxKhMessageDao() {
        return yxKhMessageDao;
    }

}
