/*
 * Keeps one shared wrapper over the chat-user DAO from the application's DAO session, used to
 * store, look up and clear IWChatUser rows. Both lookups add a condition on
 * IWAccessToken.getMyUserId(), so a row saved under one signed-in account is not found under
 * another. save calls findByUserId so that a new object takes the row id of an existing row for
 * the same user. updateFromEntity builds or refreshes an IWChatUser from a UsersEntity.
 */
package com.landanex.dating.chat.dao;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.JsonUtils;

import n.c.a.j.h_2;

public class IWChatUserDaoWrapper {
	
	private final IWChatUserDao dao;
	/**
	 * volatile is what lets the double-checked creation in getInstance hand a fully built wrapper
	 * to other threads.
	 */
	private volatile static IWChatUserDaoWrapper instance;
	
	private IWChatUserDaoWrapper(){
		dao = IWApplication.getInstance().getDaoSession().getChatUserDao();
	}

	public static IWChatUserDaoWrapper getInstance(){
		if(instance == null){
			synchronized (IWChatUserDaoWrapper.class) {
				if(instance == null){
					instance = new IWChatUserDaoWrapper();
				}
			}	
		}
		
		return instance;
	}
	
	public void save(IWChatUser chatUser){
        // The stamp is set first and overwrites any value the caller put on chatUser.
        chatUser.setUpdateTime(DateUtils.currentServerTimeMillis());

        // reuse the id of an already stored user with the same user id
        if (chatUser.getRowId() == null || chatUser.getRowId() == 0){
            IWChatUser oldUser = findByUserId(chatUser.getUserId());
            if(oldUser != null){
                chatUser.setRowId(oldUser.getRowId());
            }             
        }

        dao.a(new IWChatUser[]{chatUser});
	}

    public IWChatUser findByThreadId(int threadID){
        h_2<IWChatUser> qb = dao.h();
        qb.a(IWChatUserDao.Properties.Chat_thread_id.a(threadID),
                IWChatUserDao.Properties.This_user_id.a(IWAccessToken.getMyUserId()));

        return qb.f();
    }

    public IWChatUser findByUserId(long userID){
        h_2<IWChatUser> qb = dao.h();
        qb.a(IWChatUserDao.Properties.User_id.a(userID),
                IWChatUserDao.Properties.This_user_id.a(IWAccessToken.getMyUserId()));
        return qb.f();
    }

    public void deleteAll(){
        dao.b();
    }

    public IWChatUser updateFromEntity(IWChatUser chatUser, UsersEntity usersEntity, int threadID){
        if(chatUser == null){
            chatUser = new IWChatUser();
            chatUser.setChatThreadId(threadID);
            chatUser.setUserId((int)usersEntity.getUser_id());
            chatUser.setThisUserId(IWAccessToken.getMyUserId());
            // The JSON copy is taken only when the object is created here, so a later call on an
            // existing user leaves its stored JSON as it was.
            chatUser.setJsonString(JsonUtils.toJson(usersEntity));
        }

        chatUser.setNickname(usersEntity.getNickname());
        chatUser.setAge(usersEntity.getAge());
        chatUser.setCity(usersEntity.getCurrent_city());
        chatUser.setGender(usersEntity.getGender());
        chatUser.setDistance((float) usersEntity.getDistance());
        chatUser.setAnswerRate(usersEntity.getAnswer_rate());
        chatUser.setMatchRate(usersEntity.getMatched_percentage());
        // Only the value 1 maps to true; 0, 2 or any other value gives false.
        chatUser.setIsBlocked(usersEntity.getBlocked() == 1);
        chatUser.setIsInactive(usersEntity.getInactive() == 1);
        chatUser.setIsDeleted(usersEntity.getDeleted() == 1);
        chatUser.setIsOnline(usersEntity.getOnline() == 1);
        chatUser.setLastLoginDate(usersEntity.getLast_login_date());

        //set avatar
        if(!chatUser.hasFixedAvatar() && usersEntity.getAvatar() != null){
            chatUser.setImagePublicId(usersEntity.getAvatar().getImage().getPublic_id());
            String avatar = CloudinaryImageUrl.getInstance().getUrl(usersEntity.getAvatar().getImage().getPublic_id(), CloudinaryImageUrl.ImageRatio.RATIO_1_1);
            chatUser.setImageUrlThumbnail(avatar);
        }

        return chatUser;
    }

}
