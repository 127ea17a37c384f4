package com.renrobex.yunmagpie.entity.dao;

import java.util.Map;

import k.a.b.c_2;
import k.a.b.e.a_2;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    public final a_2 dsKhMessageDaoConfig;
    public final a_2 khMessageDaoConfig;
    public final a_2 studentDaoConfig;
    public final a_2 yxKhMessageDaoConfig;

    public final DsKhMessageDao dsKhMessageDao;
    public final KhMessageDao khMessageDao;
    public final StudentDao studentDao;
    public final YxKhMessageDao yxKhMessageDao;

    public DaoSession(k.a.b.c.a_2 db, IdentityScopeType type, Map<Class<? extends k.a.b.a_2<?, ?>>, a_2>
            daoConfigMap) {
        super(db);

        // Each session clones the shared config and then sets its own identity scope on the clone.
        // A DAO not registered in DaoMaster makes get return null, and clone then throws.
        dsKhMessageDaoConfig = daoConfigMap.get(DsKhMessageDao.class).clone();
        dsKhMessageDaoConfig.a(type);

        khMessageDaoConfig = daoConfigMap.get(KhMessageDao.class).clone();
        khMessageDaoConfig.a(type);

        studentDaoConfig = daoConfigMap.get(StudentDao.class).clone();
        studentDaoConfig.a(type);

        yxKhMessageDaoConfig = daoConfigMap.get(YxKhMessageDao.class).clone();
        yxKhMessageDaoConfig.a(type);

        dsKhMessageDao = new DsKhMessageDao(dsKhMessageDaoConfig, this);
        khMessageDao = new KhMessageDao(khMessageDaoConfig, this);
        studentDao = new StudentDao(studentDaoConfig, this);
        yxKhMessageDao = new YxKhMessageDao(yxKhMessageDaoConfig, this);

        // Maps each entity class to its DAO; the four pairs mirror the configs above.
        registerDao(DsKhMessage.class, dsKhMessageDao);
        registerDao(KhMessage.class, khMessageDao);
        registerDao(Student.class, studentDao);
        registerDao(YxKhMessage.class, yxKhMessageDao);
    }
    
    /**
     * Every config created in the constructor needs its call here too.
     */
    public void clear() {
        dsKhMessageDaoConfig.a();
        khMessageDaoConfig.a();
        studentDaoConfig.a();
        yxKhMessageDaoConfig.a();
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
