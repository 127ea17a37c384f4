/*
 * Keeps one database session for the whole process in static fields: init opens or creates the
 * GreenDao.db database and a session from it, and getInstance().getDaoSession() hands that session
 * out.
 */
package app.base;

import android.content.Context;

import com.renrobex.yunmagpie.entity.dao.DaoMaster;
import com.renrobex.yunmagpie.entity.dao.DaoSession;

/**
 * 数据库管理类
 */
public class GreenDaoManager {

    public static volatile GreenDaoManager instance;
    public static DaoMaster daoMaster;
    public static DaoSession daoSession;

    public static final String DB_NAME = "GreenDao.db";

    public static void init(Context context) {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    /**
     * Returns null until init has run; every instance reads the same static session.
     */
    public DaoSession getDaoSession() {
        return daoSession;
    }

    // 双重检查的懒加载单例
    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

}
