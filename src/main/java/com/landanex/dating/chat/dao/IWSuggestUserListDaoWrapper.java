/*
 * Lazily created singleton that fetches the DAO from the application's DAO session once and reads
 * or writes the suggestion list through it. getSuggestUserList runs a query built from the DAO and
 * returns its first row. save stamps the current server time on the entity before writing it.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.DateUtils;

import java.util.List;

import n.c.a.j.h_2;

/**
 * Singleton wrapper around {@link IWSuggestUserListDao}; the table holds one cached suggestion list.
 */
public class IWSuggestUserListDaoWrapper {

    private static IWSuggestUserListDaoWrapper instance;
    private final IWSuggestUserListDao dao;

    private IWSuggestUserListDaoWrapper() {
        dao = IWApplication.getInstance().getDaoSession().getSuggestUserListDao();
    }

    public static IWSuggestUserListDaoWrapper getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the inner
        // check stops two threads that both saw null from building two wrappers.
        if (instance == null) {
            synchronized (IWSuggestUserListDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWSuggestUserListDaoWrapper();
                }
            }
        }
        return instance;
    }

    /** The cached list, or null when nothing was saved. */
    public IWSuggestUserList getSuggestUserList() {
        h_2<IWSuggestUserList> qb = dao.h();
        qb.a(1);
        List<IWSuggestUserList> rows = qb.e();
        // An empty result maps to null, so callers must check before use.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Stamps the update time and replaces the cached list. */
    public void save(IWSuggestUserList entity) {
        // Uses the server clock rather than the device's, so age checks made with the same clock,
        // such as IWUserDetail.isExpired, are not skewed by a wrong device time.
        entity.setUpdateTime(DateUtils.currentServerTimeMillis());
        dao.b();
        dao.a(new IWSuggestUserList[]{entity});
    }
}
