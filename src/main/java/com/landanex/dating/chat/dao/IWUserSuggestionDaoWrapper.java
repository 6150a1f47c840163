/*
 * Gives one shared access point to the suggestion DAO taken from the application's DAO session.
 * Its save method stamps the entity with the current time, looks up any stored suggestion for the
 * same user id, and then writes the entity.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.DateUtils;

import n.c.a.j.QueryBuilder;

public class IWUserSuggestionDaoWrapper {

    private static IWUserSuggestionDaoWrapper instance;
    private final IWUserSuggestionDao dao;

    private IWUserSuggestionDaoWrapper() {
        dao = IWApplication.getInstance().getDaoSession().getUserSuggestionDao();
    }

    /**
     * The instance is checked once without the lock and again inside it, so the lock is only taken
     * while the instance is still null.
     */
    public static IWUserSuggestionDaoWrapper getInstance() {
        if (instance == null) {
            synchronized (IWUserSuggestionDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWUserSuggestionDaoWrapper();
                }
            }
        }
        return instance;
    }

    public void save(IWUserSuggestion entity) {
        // The update time is set before the write, so a saved suggestion carries the time of its
        // latest save as given by DateUtils.currentServerTimeMillis.
        entity.setUpdateTime(DateUtils.currentServerTimeMillis());
        // replace any stored suggestion for the same user
        IWUserSuggestion suggestion = findByUserId(entity.getUserId());
        if (suggestion != null) {
            dao.b(suggestion);
        }
        dao.a(new IWUserSuggestion[]{entity});
    }

    public IWUserSuggestion findByUserId(long userId) {
        QueryBuilder<IWUserSuggestion> qb = dao.h();
        // Restricts the query to rows whose USER_ID column matches the given id.
        qb.where(IWUserSuggestionDao.Properties.User_id.a(userId));
        return qb.f();
    }
}
