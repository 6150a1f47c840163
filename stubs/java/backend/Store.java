// Part of the stand-in REST backend (see BackendServer): the data it keeps in memory.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    long clockOffset;
    long nextId = 1000;
    long nextEventId;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<Long, Thread> threads = new LinkedHashMap<>();
    final Set<String> paidPurchaseTokens = new HashSet<>();
    final Set<String> usedPurchaseTokens = new HashSet<>();
    final List<String> logs = new ArrayList<>();
    final List<String> supportQuestions = new ArrayList<>();
    /** uploaded images by their SHA-1 (photo public ids, chat images, date covers), served under /static/files/ */
    final Map<String, byte[]> files = new HashMap<>();
    /** MobileBeat events as received (each one event JSON from a batch's "evs") */
    final List<String> beatEvents = new ArrayList<>();
    /** key the MobileBeat batches are signed with (the app signature); null accepts any signature */
    String beatKey;
    /** stock photo id -> times it was chosen as a date cover */
    final Map<String, Integer> stockPhotoSelections = new HashMap<>();
    /** system config values set on top of the defaults (e.g. free_trial_*_enabled) */
    final Map<String, String> config = new LinkedHashMap<>();
    final Map<Long, DateEvent> dates = new LinkedHashMap<>();
    final Set<String> dateUuids = new HashSet<>();
    final List<String[]> reports = new ArrayList<>();

    static final class Token {
        final long userId;
        final long expiresAt;

        Token(long userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static final class DateEvent {
        long id;
        long owner;
        String title;
        String description;
        String time;
        String location;
        String city;
        double lat;
        double lon;
        String cover;
        long createdAt;
        long winner;
        int status;
        /** applicant user id -> application */
        final Map<Long, Application> candidates = new LinkedHashMap<>();
    }

    static final class Application {
        long id;
        long userId;
        String comment;
        long createdAt;
    }

    static final class Photo {
        long id;
        long createdAt;
        boolean realShot;
        int source;
        int size;
        String publicId;
    }

    static final class Account {
        long id;
        String username;
        String email;
        String salt;
        String passwordHash;
        String fbToken;
        String googleToken;
        String registerType;
        String nickname;
        int gender;
        Set<Integer> orientation = new LinkedHashSet<>();
        Set<Integer> preference = new LinkedHashSet<>();
        String birthday;
        String city;
        String country;
        String countryIso;
        String region;
        double lat;
        double lon;
        String voteForMe;
        String[] interviews = new String[5];
        List<String> hashTags = new ArrayList<>();
        int height;
        int bodyForm;
        int smoking;
        int occupation;
        String profession;
        int diamonds;
        int convoCredits = 3;
        int flatrate;
        int paidBefore;
        boolean topList;
        int acceptedPolicy;
        long signUp;
        long lastLogin;
        boolean deleted;
        boolean deactivated;
        int deactivate;
        boolean emailValidated;
        String pushToken;
        int ageMin = 18;
        int ageMax = 99;
        final Map<String, Integer> notifications = new LinkedHashMap<>();
        final List<Photo> gallery = new ArrayList<>();
        long avatarPhotoId;
        final Set<Long> blocked = new LinkedHashSet<>();
        final Set<Long> skipped = new HashSet<>();
        /** users shown in the current vote deck (since the last page 0) */
        final Set<Long> candidatesShown = new HashSet<>();
        /** target user id -> vote type given by this user */
        final Map<Long, Integer> votesGiven = new LinkedHashMap<>();
        final Map<Long, Long> votesGivenAt = new HashMap<>();
        final Map<Long, Long> visitors = new LinkedHashMap<>();
        final Map<String, String> quizAnswers = new LinkedHashMap<>();
        /** 0 none, else the fake-check state the app knows: 20021 start, 20022 in review, 20023 failed */
        int fakeCheck;
        int dateApplications;
        /** 0, or the sanction a moderator gave: 20006 expelled for good, 20018 red card (a week) */
        int sanction;
        long sanctionUntil;
        /** diamond changes, newest last: {activity_id, backend_title, diamonds, balance, created_at, from_nickname} */
        final List<com.google.gson.JsonObject> diamondLog = new ArrayList<>();
    }

    static final class Message {
        long id;
        long author;
        String text;
        String image;
        long createdAt;
        boolean deleted;
    }

    static final class Thread {
        long id;
        long userA;
        long userB;
        long updatedAt;
        final Set<Long> deletedFor = new HashSet<>();
        final Set<Long> unlockedBy = new HashSet<>();
        /** user id -> how that user opened the thread (ThreadUnlockType: 0 free, 1 diamonds, 2 membership, 3 crush) */
        final Map<Long, Integer> unlockType = new HashMap<>();
        final List<Message> messages = new ArrayList<>();

        long other(long me) {
            return me == userA ? userB : userA;
        }

        boolean has(long user) {
            return user == userA || user == userB;
        }
    }

    long id() {
        return ++nextId;
    }

    Account byLogin(String login) {
        for (Account a : accounts.values()) {
            if (!a.deleted && (login.equalsIgnoreCase(a.username) || login.equalsIgnoreCase(a.email))) {
                return a;
            }
        }
        return null;
    }

    Thread threadBetween(long a, long b) {
        for (Thread t : threads.values()) {
            if (t.has(a) && t.has(b)) {
                return t;
            }
        }
        return null;
    }
}
