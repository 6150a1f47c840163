/*
 * Holds one lazily created wrapper around the community-list DAO from the application's DAO
 * session. getInstance builds it on the first call inside a class-level lock, and deleteAll passes
 * straight to that DAO.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;

/** 
 * Singleton wrapper around {@link IWCommunityListDao}.
 */                                                                                                         
public class IWCommunityListDaoWrapper {
	
	private static IWCommunityListDaoWrapper instance;
	private final IWCommunityListDao dao;
	
	private IWCommunityListDaoWrapper(){
		//get the dao
		this.dao = IWApplication.getInstance().getDaoSession().getCommunityListDao();
	}
	
	public static IWCommunityListDaoWrapper getInstance(){
		if(instance == null){
			synchronized (IWCommunityListDaoWrapper.class) {
				if(instance == null)
					instance = new IWCommunityListDaoWrapper();
			}	
		}
		
		return instance;
	}
	
	public void deleteAll(){
		dao.b();
	}
}
