/*
 * Builds and holds one DAO per entity table. The constructor works in three passes. First it
 * clones each DAO's configuration from daoConfigMap and calls a(type) on the clone. Then it
 * constructs each DAO from its clone and this session. Finally it passes each entity class with
 * its DAO to the inherited a(Class, dao). The getters hand back those same DAO instances for as
 * long as the session lives.
 */
package com.landanex.dating.chat.dao;

import java.util.Map;

import n.c.a.c_2;
import n.c.a.h.d_2;
import n.c.a.i.a_2;

import org.greenrobot.greendao.database.Database;

/**
 * Session holding one DAO per entity, each with its own copy of the DAO configuration.
*/
public class DaoSession extends c_2 {

    /**
     * Per-session clones: the a(type) call in the constructor goes to these copies rather than to
     * the entries of the map passed in.
     */
    private final a_2 userInfoDaoConfig;
    private final a_2 communityListDaoConfig;
    private final a_2 topListDaoConfig;
    private final a_2 userSuggestionDaoConfig;
    private final a_2 suggestUserListDaoConfig;
    private final a_2 userGalleryDaoConfig;
    private final a_2 userDetailDaoConfig;
    private final a_2 blockListDaoConfig;
    private final a_2 quizQuestionDaoConfig;
    private final a_2 chatThreadDaoConfig;
    private final a_2 chatUserDaoConfig;
    private final a_2 chatMessageDaoConfig;
    private final a_2 chatMessageStatusDaoConfig;
    private final a_2 logMessageDaoConfig;
    private final a_2 purchaseInfoDaoConfig;

    /**
     * Final and set once in the constructor. Each DAO is built from its matching clone above and
     * this session.
     */
    private final IWUserInfoDao userInfoDao;
    private final IWCommunityListDao communityListDao;
    private final IWTopListDao topListDao;
    private final IWUserSuggestionDao userSuggestionDao;
    private final IWSuggestUserListDao suggestUserListDao;
    private final IWUserGalleryDao userGalleryDao;
    private final IWUserDetailDao userDetailDao;
    private final IWBlockListDao blockListDao;
    private final IWQuizQuestionDao quizQuestionDao;
    private final IWChatThreadDao chatThreadDao;
    private final IWChatUserDao chatUserDao;
    private final IWChatMessageDao chatMessageDao;
    private final IWChatMessageStatusDao chatMessageStatusDao;
    private final IWLogMessageDao logMessageDao;
    private final IWPurchaseInfoDao purchaseInfoDao;

    /**
     * The map must hold an entry for every DAO class looked up below. A missing key makes get
     * return null, and the clone call then throws a NullPointerException before any DAO is built.
     */
    public DaoSession(Database db, d_2 type, Map<Class<? extends n.c.a.a_2<?, ?>>,
            a_2> daoConfigMap) {
        super(db);

        // The pattern repeated for every entity: the map's entry for IWUserInfoDao.class is
        // cloned, a(type) is applied to the clone, and only that clone is later given to the
        // IWUserInfoDao constructor.
        userInfoDaoConfig = daoConfigMap.get(IWUserInfoDao.class).clone();
        userInfoDaoConfig.a(type);

        communityListDaoConfig = daoConfigMap.get(IWCommunityListDao.class).clone();
        communityListDaoConfig.a(type);

        topListDaoConfig = daoConfigMap.get(IWTopListDao.class).clone();
        topListDaoConfig.a(type);

        userSuggestionDaoConfig = daoConfigMap.get(IWUserSuggestionDao.class).clone();
        userSuggestionDaoConfig.a(type);

        suggestUserListDaoConfig = daoConfigMap.get(IWSuggestUserListDao.class).clone();
        suggestUserListDaoConfig.a(type);

        userGalleryDaoConfig = daoConfigMap.get(IWUserGalleryDao.class).clone();
        userGalleryDaoConfig.a(type);

        userDetailDaoConfig = daoConfigMap.get(IWUserDetailDao.class).clone();
        userDetailDaoConfig.a(type);

        blockListDaoConfig = daoConfigMap.get(IWBlockListDao.class).clone();
        blockListDaoConfig.a(type);

        quizQuestionDaoConfig = daoConfigMap.get(IWQuizQuestionDao.class).clone();
        quizQuestionDaoConfig.a(type);

        chatThreadDaoConfig = daoConfigMap.get(IWChatThreadDao.class).clone();
        chatThreadDaoConfig.a(type);

        chatUserDaoConfig = daoConfigMap.get(IWChatUserDao.class).clone();
        chatUserDaoConfig.a(type);

        chatMessageDaoConfig = daoConfigMap.get(IWChatMessageDao.class).clone();
        chatMessageDaoConfig.a(type);

        chatMessageStatusDaoConfig = daoConfigMap.get(IWChatMessageStatusDao.class).clone();
        chatMessageStatusDaoConfig.a(type);

        logMessageDaoConfig = daoConfigMap.get(IWLogMessageDao.class).clone();
        logMessageDaoConfig.a(type);

        purchaseInfoDaoConfig = daoConfigMap.get(IWPurchaseInfoDao.class).clone();
        purchaseInfoDaoConfig.a(type);

        // All configurations are prepared before any DAO exists. Each DAO receives this session
        // while DAO fields further down are still null, so a DAO constructor reading them here
        // would see null.
        userInfoDao = new IWUserInfoDao(userInfoDaoConfig, this);
        communityListDao = new IWCommunityListDao(communityListDaoConfig, this);
        topListDao = new IWTopListDao(topListDaoConfig, this);
        userSuggestionDao = new IWUserSuggestionDao(userSuggestionDaoConfig, this);
        suggestUserListDao = new IWSuggestUserListDao(suggestUserListDaoConfig, this);
        userGalleryDao = new IWUserGalleryDao(userGalleryDaoConfig, this);
        userDetailDao = new IWUserDetailDao(userDetailDaoConfig, this);
        blockListDao = new IWBlockListDao(blockListDaoConfig, this);
        quizQuestionDao = new IWQuizQuestionDao(quizQuestionDaoConfig, this);
        chatThreadDao = new IWChatThreadDao(chatThreadDaoConfig, this);
        chatUserDao = new IWChatUserDao(chatUserDaoConfig, this);
        chatMessageDao = new IWChatMessageDao(chatMessageDaoConfig, this);
        chatMessageStatusDao = new IWChatMessageStatusDao(chatMessageStatusDaoConfig, this);
        logMessageDao = new IWLogMessageDao(logMessageDaoConfig, this);
        purchaseInfoDao = new IWPurchaseInfoDao(purchaseInfoDaoConfig, this);

        // Each entity class is paired with the DAO built for it above. Adding an entity takes four
        // matching steps: a config lookup, a DAO field, a construction line and a pair here.
        a(IWUserInfo.class, userInfoDao);
        a(IWCommunityList.class, communityListDao);
        a(IWTopList.class, topListDao);
        a(IWUserSuggestion.class, userSuggestionDao);
        a(IWSuggestUserList.class, suggestUserListDao);
        a(IWUserGallery.class, userGalleryDao);
        a(IWUserDetail.class, userDetailDao);
        a(IWBlockList.class, blockListDao);
        a(IWQuizQuestion.class, quizQuestionDao);
        a(IWChatThread.class, chatThreadDao);
        a(IWChatUser.class, chatUserDao);
        a(IWChatMessage.class, chatMessageDao);
        a(IWChatMessageStatus.class, chatMessageStatusDao);
        a(IWLogMessage.class, logMessageDao);
        a(IWPurchaseInfo.class, purchaseInfoDao);
    }

    /**
     * Each getter returns the single DAO instance built in the constructor, so all callers of one
     * session share it.
     */
    public IWBlockListDao getBlockListDao() {
        return blockListDao;
    }

    public IWChatMessageDao getChatMessageDao() {
        return chatMessageDao;
    }

    public IWChatMessageStatusDao getChatMessageStatusDao() {
        return chatMessageStatusDao;
    }

    public IWChatThreadDao getChatThreadDao() {
        return chatThreadDao;
    }

    public IWChatUserDao getChatUserDao() {
        return chatUserDao;
    }

    public IWCommunityListDao getCommunityListDao() {
        return communityListDao;
    }

    public IWLogMessageDao getLogMessageDao() {
        return logMessageDao;
    }

    public IWPurchaseInfoDao getPurchaseInfoDao() {
        return purchaseInfoDao;
    }

    public IWQuizQuestionDao getQuizQuestionDao() {
        return quizQuestionDao;
    }

    public IWSuggestUserListDao getSuggestUserListDao() {
        return suggestUserListDao;
    }

    public IWTopListDao getTopListDao() {
        return topListDao;
    }

    public IWUserDetailDao getUserDetailDao() {
        return userDetailDao;
    }

    public IWUserGalleryDao getUserGalleryDao() {
        return userGalleryDao;
    }

    public IWUserSuggestionDao getUserSuggestionDao() {
        return userSuggestionDao;
    }

}
