/*
 * Keeps one IWUserDetail per user id on top of the IWUserDetailDao from the application's DAO
 * session. One shared wrapper is created on first use. saveDetail calls getByUserId before it
 * writes, and deleteByUserId builds the same lookup to remove the rows.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.utils.DateUtils;

import n.c.a.j.h_2;

/**
 * Singleton wrapper around {@link IWUserDetailDao}; holds at most one cached detail per user.
 */
public class IWUserDetailDaoWrapper {

    private static IWUserDetailDaoWrapper instance;
    private final IWUserDetailDao dao;

    private IWUserDetailDaoWrapper() {
        // Needs IWApplication.getInstance() and its DAO session to exist when getInstance is first
        // called.
        dao = IWApplication.getInstance().getDaoSession().getUserDetailDao();
    }

    public static IWUserDetailDaoWrapper getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops a thread that waited here from building
            // a second wrapper.
            synchronized (IWUserDetailDaoWrapper.class) {
                if (instance == null) {
                    instance = new IWUserDetailDaoWrapper();
                }
            }
        }
        return instance;
    }

    /** Stamps the update time and replaces any stored detail of the same user. */
    public void saveDetail(IWUserDetail detail) {
        // The stamp goes onto the caller's object, so the caller sees the new time too.
        detail.setUpdateTime(DateUtils.currentServerTimeMillis());
        IWUserDetail old = getByUserId(detail.getUserId());
        if (old != null) {
            // The stored row's id is copied onto the new detail; with nothing stored, the id stays
            // as the caller set it.
            detail.setId(old.getId());
        }
        dao.a(new IWUserDetail[]{detail});
    }

    public IWUserDetail getByUserId(long userId) {
        h_2<IWUserDetail> qb = dao.h();
        qb.a(IWUserDetailDao.Properties.User_id.a(userId));
        return qb.f();
    }

    public void deleteByUserId(long userId) {
        h_2<IWUserDetail> qb = dao.h();
        // This uses the same User_id condition as getByUserId, so it reaches the same rows.
        qb.a(IWUserDetailDao.Properties.User_id.a(userId));
        qb.c().b();
    }
}
