/*
 * Loads another user's full profile by ID and delivers it in two ways: first to the optional
 * ProfileListener, then to EventBus subscribers as a UserProfileEvent tagged with the OpenMode.
 * The public constructors all pass through the private one, which defaults mode to GENERAL and the
 * listener to null.
 */
package com.landanex.dating.chat.app.requests;

import android.content.Context;

import com.landanex.dating.chat.app.events.UserProfileEvent;
import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.paging.ApiClient;

import de.greenrobot.event.EventBus;

public class UserProfileDetailJob extends AuthenticatedApiJob {

    private final long userId;
    private final OpenMode mode;
    private ProfileListener profileListener;

    public UserProfileDetailJob(long userId, Context context) {
        this(userId, OpenMode.GENERAL, context, null);
    }

    public UserProfileDetailJob(long userId, OpenMode mode, Context context) {
        this(userId, mode, context, null);
    }

    public UserProfileDetailJob(long userId, Context context, ProfileListener profileListener) {
        this(userId, OpenMode.GENERAL, context, profileListener);
    }

    private UserProfileDetailJob(long userId, OpenMode mode, Context context, ProfileListener profileListener) {
        super(context);
        this.userId = userId;
        this.profileListener = profileListener;
        this.mode = mode;
    }

    @Override
    public void execute(ApiClient apiClient) {
        // The listener is called before the event is posted, and the event is posted whether or
        // not a listener was given.
        apiClient.getUserProfile(userId, response -> {
            if(profileListener != null){
                profileListener.onProfileLoaded(response);
            }
            EventBus.getDefault().post(new UserProfileEvent(response, mode));
        }, createDefaultCallback());
    }

    public enum OpenMode{
        GENERAL, DEEP_LINK
    }

    public interface ProfileListener{
        void onProfileLoaded(IWUserProfile response);
    }
}
