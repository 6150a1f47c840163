/*
 * Lazily created singleton that holds the DAO fetched once from the application's DAO session. Its
 * one operation, clear, calls the DAO directly.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;

/**
 * Singleton wrapper around {@link IWTopListDao}.
 */
public class IWTopListDaoWrapper {

    private static IWTopListDaoWrapper instance;
    private final IWTopListDao dao;

    private IWTopListDaoWrapper() {
        dao = IWApplication.getInstance().getDaoSession().getTopListDao();
    }

    public static IWTopListDaoWrapper getInstance() {
        // Double-checked creation: the lock is only taken until the first instance exists.
        if (instance == null) {
            synchronized (IWTopListDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWTopListDaoWrapper();
                }
            }
        }
        return instance;
    }

    /** Removes every cached top list row. */
    public void clear() {
        dao.b();
    }
}
