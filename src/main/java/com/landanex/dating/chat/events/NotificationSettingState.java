/*
 * Pairs a NotificationSetting with a boolean that tells whether it is enabled; both fields are
 * final, so a different state needs a new instance.
 */
package com.landanex.dating.chat.events;

import com.landanex.dating.chat.models.notification.NotificationSetting;

public class NotificationSettingState {

    private final NotificationSetting setting;
    private final boolean enabled;

    public NotificationSettingState(NotificationSetting setting, boolean enabled) {
        this.setting = setting;
        this.enabled = enabled;
    }

    public NotificationSetting getSetting() {
        return setting;
    }

    public boolean getEnabled() {
        return enabled;
    }

}
