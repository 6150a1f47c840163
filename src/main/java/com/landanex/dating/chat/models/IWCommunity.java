/*
 * A serializable page of community results. It holds two backend-supplied counts next to two
 * lists: top_list rows of TopListEntity and users rows. The counts are stored separately from the
 * lists, and nothing here keeps them equal to the list sizes.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;
import java.util.List;

public class IWCommunity implements Serializable {

    private int total;
    private int total_top_list;
    private List<TopListEntity> top_list;
    private List<UsersEntity> users;

    public List<TopListEntity> getTop_list() {
        return top_list;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_top_list() {
        return total_top_list;
    }

    public List<UsersEntity> getUsers() {
        return users;
    }

    public void setTop_list(List<TopListEntity> top_list) {
        this.top_list = top_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_top_list(int total_top_list) {
        this.total_top_list = total_top_list;
    }

    public void setUsers(List<UsersEntity> users) {
        this.users = users;
    }

    /**
     * One top-list user. Besides the profile fields it carries a double distance and an avatar
     * object. It has no URL helper, unlike BlocksEntity.
     */
    public static class TopListEntity implements Serializable {

        private int age;
        private IWAvatarEntity avatar;
        private String city;
        private double distance;
        private int gender;
        private int gps_enabled;
        private String nickname;
        private int online;
        /**
         * user_id is a long, but setUser_id takes an int. Values beyond int range can therefore
         * reach this field only by deserialization, never through the setter.
         */
        private long user_id;

        public int getAge() {
            return age;
        }

        public IWAvatarEntity getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public double getDistance() {
            return distance;
        }

        public int getGender() {
            return gender;
        }

        public int getGps_enabled() {
            return gps_enabled;
        }

        public String getNickname() {
            return nickname;
        }

        public int getOnline() {
            return online;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAvatar(IWAvatarEntity avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGps_enabled(int gps_enabled) {
            this.gps_enabled = gps_enabled;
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
