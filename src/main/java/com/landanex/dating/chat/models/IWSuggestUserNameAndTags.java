/*
 * Holds a parsed suggestion list in which users and hash tags are mixed. Each entry's type string
 * tells the two apart.
 */
package com.landanex.dating.chat.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search suggestions: users and hash tags.
 */
public class IWSuggestUserNameAndTags {

    @SerializedName("suggestions")
    private List<SuggestionsBean> suggestions;

    public List<SuggestionsBean> getSuggestions() {
        return suggestions;
    }

    /**
     * Replaces the whole list. The list passed in is kept, not copied.
     */
    public void setSuggestions(List<SuggestionsBean> suggestions) {
        this.suggestions = suggestions;
    }

    /**
     * One suggestion; type is "user" or "hash_tag". Users carry their id and avatar.
     */
    public static class SuggestionsBean {

        /**
         * A primitive field, so it reads 0 when the key is absent.
         */
        @SerializedName("id")
        private long id;

        @SerializedName("type")
        private String type;

        @SerializedName("name")
        private String name;

        @SerializedName("avatar")
        private IWAvatarEntity avatar;

        public long getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public IWAvatarEntity getAvatar() {
            return avatar;
        }

        /**
         * An exact, case-sensitive match. A null type, "user", or any other value gives false, so
         * everything not a hash tag is handled as a non-tag.
         */
        public boolean isHashTag() {
            return "hash_tag".equals(type);
        }
    }
}
