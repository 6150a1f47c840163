/*
 * Carries one IWQuizPersonality, fixed at construction and returned unchanged by its only getter;
 * a null argument is stored as given.
 */
package com.landanex.dating.chat.app.events.avatar;

import com.landanex.dating.chat.models.IWQuizPersonality;

public final class PersonalityHolder {

    private final IWQuizPersonality personality;

    public PersonalityHolder(IWQuizPersonality personality) {
        this.personality = personality;
    }

    public IWQuizPersonality getPersonality() {
        return personality;
    }

}
