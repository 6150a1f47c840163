/*
 * A serializable container for a list of BlocksEntity rows. Each row holds one user's profile
 * fields. It can also build a square avatar URL from its avatar's image public id through
 * CloudinaryImageUrl.
 */
package com.landanex.dating.chat.models;

import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;

import java.io.Serializable;
import java.util.List;

public class IWBlockUserList extends BaseModel implements Serializable {
    private List<BlocksEntity> blocks;

    public List<BlocksEntity> getBlocks() {
        return this.blocks;
    }

    public void setBlocks(List<BlocksEntity> blocks) {
        this.blocks = blocks;
    }

    /**
     * Flags such as blocked, online, inactive and gps_enabled are stored as plain ints rather than
     * booleans.
     */
    public static class BlocksEntity implements Serializable {
        private int age;
        private int blocked;
        private String city;
        /**
         * distance is typed Object, so any JSON value type can fill it, and readers must check its
         * type before use.
         */
        private Object distance;
        private int gender;
        private int gps_enabled;
        private int inactive;
        private String nickname;
        private int online;
        private int user_id;
        private IWAvatarEntity avatar;

        public void setAvatar(IWAvatarEntity avatar) {
            this.avatar = avatar;
        }

        public IWAvatarEntity getAvatar(){
            return avatar;
        }

        /**
         * Any null link in getAvatar().getImage().getPublic_id() throws NullPointerException,
         * which is caught, so the method returns an empty string rather than failing. A
         * NullPointerException raised inside getUrl is swallowed the same way. The URL always uses
         * RATIO_1_1.
         */
        public String getAvatarUrl() {
            try {
                String public_id = getAvatar().getImage().getPublic_id();
                String url = CloudinaryImageUrl.getInstance().getUrl(public_id, CloudinaryImageUrl.ImageRatio.RATIO_1_1);
                return url;
            } catch (NullPointerException e) {
            }
            return "";
        }

        public int getAge() {
            return this.age;
        }

        public int getBlocked() {
            return this.blocked;
        }

        public String getCity() {
            return this.city;
        }

        public Object getDistance() {
            return this.distance;
        }

        public int getGender() {
            return this.gender;
        }

        public int getGps_enabled() {
            return this.gps_enabled;
        }

        public int getInactive() {
            return this.inactive;
        }

        public String getNickname() {
            return this.nickname;
        }

        public int getOnline() {
            return this.online;
        }

        public int getUser_id() {
            return this.user_id;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBlocked(int blocked) {
            this.blocked = blocked;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistance(Object distance) {
            this.distance = distance;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGps_enabled(int gps_enabled) {
            this.gps_enabled = gps_enabled;
        }

        public void setInactive(int inactive) {
            this.inactive = inactive;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
