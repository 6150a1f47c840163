/*
 * Immutable pairing of a page of users with the personality it was loaded for. The list is stored
 * and returned by reference, not copied, so a receiver that changes it also changes the list every
 * other receiver sees.
 */
package com.landanex.dating.chat.app.events.avatar;

import com.landanex.dating.chat.models.UsersEntity;

import java.util.ArrayList;

/**
 * One page of users sharing a personality, with the personality they were loaded for.
 */
public class UsersLoadedEvent {
    private final ArrayList<UsersEntity> users;
    private final String personality;

    public UsersLoadedEvent(ArrayList<UsersEntity> users, String personality) {
        this.users = users;
        this.personality = personality;
    }

    public ArrayList<UsersEntity> getUsers() {
        return users;
    }

    public String getPersonality() {
        return personality;
    }
}
