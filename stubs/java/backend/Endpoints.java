// Part of the stand-in REST backend (see BackendServer): one handler per endpoint ApiClient calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.Store.Account;
import backend.Store.Message;
import backend.Store.Photo;
import backend.Store.Thread;
import backend.Store.Token;

import static backend.BackendServer.date;
import static backend.BackendServer.intSet;
import static backend.BackendServer.ints;
import static backend.BackendServer.obj;

final class Endpoints {
    private Endpoints() {
    }

    static JsonElement dispatch(BackendServer s, Call c) throws ApiError {
        Store st = s.store;
        switch (c.path) {
            // anonymous
            case "oauth/token":
                return token(s, c);
            case "users/register":
                return register(s, c);
            case "users/validate":
                if (c.get("username") != null) {
                    checkUsername(st, c.text("username"));
                } else {
                    checkEmail(st, c.text("email"));
                }
                return ok();
            case "password/forget":
                if (st.byLogin(c.text("email")) == null) {
                    throw new ApiError(20004, 404, "user not found");
                }
                return ok();
            case "system/config":
                return systemConfig(st);
            default:
                break;
        }
        c.user = authorize(s, c);
        Account me = c.user;
        // an account under identity check gets its check state for everything but the selfie upload and logout
        if (me.fakeCheck != 0 && !c.path.equals("me/photos") && !c.path.equals("oauth/logout") && !c.path.equals("logs")
                && !c.path.equals("me/push_token")) {
            throw new ApiError(me.fakeCheck, 403, "identity check");
        }
        switch (c.path) {
            case "oauth/logout":
                st.accessTokens.remove(c.bearer);
                st.refreshTokens.values().removeIf(t -> t.userId == me.id);
                return ok();
            case "me":
                return profile(s, me);
            case "me/nickname":
                me.nickname = c.text("nickname");
                return profile(s, me);
            case "me/vote_for_me":
                me.voteForMe = c.get("vote_for_me");
                return profile(s, me);
            case "me/interviews":
                for (int i = 0; i < 5; i++) {
                    me.interviews[i] = c.get("interview" + (i + 1));
                }
                if (java.util.Arrays.stream(me.interviews).allMatch(text -> text != null && !text.trim().isEmpty())) {
                    reward(s, c, me, 1005);
                }
                return profile(s, me);
            case "me/hash_tags":
                me.hashTags = c.list("hash_tags");
                return profile(s, me);
            case "me/body":
                me.gender = (int) c.num("gender", me.gender);
                me.height = (int) c.num("height", me.height);
                me.bodyForm = (int) c.num("body_form", me.bodyForm);
                me.smoking = (int) c.num("smoking", me.smoking);
                me.occupation = (int) c.num("occupation", me.occupation);
                me.profession = c.get("profession");
                me.orientation = intSet(c.list("orientation"));
                me.preference = intSet(c.list("preference"));
                return profile(s, me);
            case "me/policy":
                me.acceptedPolicy = BackendServer.POLICY_VERSION;
                return ok();
            case "me/push_token":
                me.pushToken = c.get("token");
                return ok();
            case "me/location":
                me.lat = c.dbl("lat");
                me.lon = c.dbl("lon");
                me.city = c.get("city");
                me.country = c.get("country");
                me.countryIso = c.get("country_iso");
                return ok();
            case "me/age_range":
                if (c.get("min_age") != null) {
                    me.ageMin = (int) c.num("min_age", me.ageMin);
                    me.ageMax = (int) c.num("max_age", me.ageMax);
                    return ok();
                }
                return obj("min_age", me.ageMin, "max_age", me.ageMax);
            case "me/settings":
                for (String key : new String[]{"message", "vote", "crush", "visit", "nearby"}) {
                    me.notifications.putIfAbsent(key, 1);
                }
                for (Map.Entry<String, String> e : c.values.entrySet()) {
                    if (e.getKey().startsWith("notifications[")) {
                        String type = e.getKey().substring(14, e.getKey().length() - 1);
                        me.notifications.put(notificationName(type), Integer.parseInt(e.getValue()));
                    }
                }
                JsonObject settings = new JsonObject();
                for (Map.Entry<String, Integer> e : me.notifications.entrySet()) {
                    settings.addProperty(e.getKey(), e.getValue());
                }
                return settings;
            case "me/invite":
                return ok();
            case "credits/facebook":
                reward(s, c, me, 2001);
                return ok();
            case "me/email":
                checkPassword(s, me, c.text("password"), 20110);
                checkEmail(st, c.text("email"));
                me.email = c.text("email");
                me.emailValidated = false;
                return ok();
            case "me/email/validation":
                return ok();
            case "password/change":
                checkPassword(s, me, c.text("old_password"), 20110);
                if (!c.text("new_password").equals(c.text("confirm_password"))) {
                    throw new ApiError(20111, "passwords differ");
                }
                if (c.text("new_password").length() < 6) {
                    throw new ApiError(20112, "password too short");
                }
                setPassword(s, me, c.text("new_password"));
                return ok();
            case "me/delete":
                if (me.passwordHash != null) {
                    checkPassword(s, me, c.text("password"), 20110);
                }
                // the app sends its action as user_id: 0 deactivates (the next login reactivates), 1 deletes
                if ("0".equals(c.get("user_id"))) {
                    me.deactivated = true;
                } else {
                    me.deleted = true;
                }
                st.accessTokens.values().removeIf(t -> t.userId == me.id);
                st.refreshTokens.values().removeIf(t -> t.userId == me.id);
                return ok();
            case "users/profile":
                return obj("account", user(s, me, other(st, c, "user_id"), true));
            case "users/preview":
                return obj("account", user(s, me, other(st, c, "user_id"), false));
            case "users/visit": {
                Account other = other(st, c, "user_id");
                if (other.id != me.id) {
                    other.visitors.put(me.id, s.now());
                    Events.simple(s, c, "n068", "visit", me, other);
                }
                return ok();
            }
            case "users/report":
                st.reports.add(new String[]{"user", String.valueOf(me.id), c.text("user_id"), c.text("reason_id"), c.text("message")});
                return ok();
            case "photos/report":
                st.reports.add(new String[]{"photo", String.valueOf(me.id), c.text("photo_id")});
                return ok();
            case "blocks/add":
                if (me.blocked.contains(c.num("user_id", 0))) {
                    throw new ApiError(20605, "already blocked");
                }
                me.blocked.add(other(st, c, "user_id").id);
                return ok();
            case "blocks/delete":
                me.blocked.remove(c.num("user_id", 0));
                return ok();
            case "blocks": {
                JsonArray blocks = new JsonArray();
                for (Long id : page(new ArrayList<>(me.blocked), c)) {
                    Account a = st.accounts.get(id);
                    blocks.add(obj("user_id", a.id, "nickname", a.nickname, "age", age(a.birthday), "gender", a.gender,
                            "city", a.city, "blocked", 1, "avatar", avatar(a)));
                }
                return obj("blocks", blocks);
            }
            case "professions":
                return Catalog.professions();
            case "users/gallery": {
                Account a = other(st, c, "user_id");
                JsonArray results = new JsonArray();
                for (Photo p : a.gallery) {
                    results.add(photo(p, a));
                }
                return obj("results", results, "total", a.gallery.size());
            }
            case "me/photos": {
                if (c.file == null || c.file.length == 0) {
                    throw new ApiError(10001, "no image");
                }
                if (me.gallery.size() >= 9) {
                    throw new ApiError(22014, "photo limit reached");
                }
                String digest = BackendServer.hex(sha1(c.file));
                for (Photo p : me.gallery) {
                    if (p.publicId.equals(digest)) {
                        throw new ApiError(22012, "duplicate image");
                    }
                }
                if (me.fakeCheck != 0) {
                    // the identity-check selfie (a real shot, source 2) goes to review
                    if (c.num("real_shot", 0) != 1 || me.fakeCheck == 20022) {
                        throw new ApiError(me.fakeCheck, 403, "identity check");
                    }
                    me.fakeCheck = 20022;
                }
                Photo p = new Photo();
                p.id = st.id();
                p.createdAt = s.now();
                p.realShot = c.num("real_shot", 0) == 1;
                p.source = (int) c.num("source", 0);
                p.size = c.file.length;
                p.publicId = digest;
                st.files.put(digest, c.file);
                me.gallery.add(p);
                if (c.num("set_as_avatar", 0) == 1 || me.avatarPhotoId == 0) {
                    me.avatarPhotoId = p.id;
                }
                reward(s, c, me, p.realShot ? 1204 : 1201);
                if (me.fakeCheck == 0) {
                    // approved on arrival (an identity-check selfie waits for the reviewer instead)
                    Events.system(s, c, "n019", me);
                }
                return photo(p, me);
            }
            case "me/photos/sns": {
                Photo p = new Photo();
                p.id = st.id();
                p.createdAt = s.now();
                p.publicId = c.text("url");
                me.gallery.add(p);
                if (c.num("set_as_avatar", 0) == 1 || me.avatarPhotoId == 0) {
                    me.avatarPhotoId = p.id;
                }
                reward(s, c, me, p.realShot ? 1204 : 1201);
                Events.system(s, c, "n019", me);
                return photo(p, me);
            }
            case "me/photos/sort": {
                List<String> order = c.list("photo_ids");
                List<Photo> sorted = new ArrayList<>();
                for (String id : order) {
                    for (Photo p : me.gallery) {
                        if (String.valueOf(p.id).equals(id)) {
                            sorted.add(p);
                        }
                    }
                }
                if (sorted.isEmpty() && !me.gallery.isEmpty()) {
                    throw new ApiError(22015, "cannot delete all approved photos");
                }
                me.gallery.clear();
                me.gallery.addAll(sorted);
                me.avatarPhotoId = sorted.isEmpty() ? 0 : sorted.get(0).id;
                return ok();
            }
            case "support/questions":
                st.supportQuestions.add(me.id + " " + c.text("topic_id") + ": " + c.text("question"));
                return ok();
            case "logs":
                st.logs.addAll(c.list("logs"));
                return ok();
            case "community":
            case "community/search":
            case "community/tag":
                return community(s, c, me);
            case "community/top_list": {
                // the users who bought a top-list place, in the country the app asks for (query)
                JsonArray users = new JsonArray();
                for (Account a : visible(st, me)) {
                    if (a.topList && (c.text("query").isEmpty() || c.text("query").equalsIgnoreCase(a.countryIso))) {
                        users.add(user(s, me, a, false));
                    }
                }
                return obj("users", users, "total", users.size());
            }
            case "users/nearby": {
                Account nearest = null;
                for (Account a : visible(st, me)) {
                    if (nearest == null || distanceKm(me, a) < distanceKm(me, nearest)) {
                        nearest = a;
                    }
                }
                return nearest == null ? new JsonObject() : obj("user", user(s, me, nearest, false));
            }
            case "suggestions": {
                JsonArray list = new JsonArray();
                String q = c.text("query").toLowerCase();
                for (Account a : visible(st, me)) {
                    if (a.nickname != null && a.nickname.toLowerCase().startsWith(q)) {
                        list.add(obj("id", a.id, "type", "user", "name", a.nickname, "avatar", avatar(a)));
                    }
                    for (String tag : a.hashTags) {
                        if (tag.toLowerCase().startsWith(q)) {
                            list.add(obj("id", 0, "type", "hash_tag", "name", tag));
                        }
                    }
                }
                return obj("suggestions", list);
            }
            case "votes/candidates": {
                // pages of ten users not yet voted on, skipped or shown since page 0 (which starts a new deck);
                // with the vote filter on ("refresh"), only the ages it asks for
                if (c.num("page", 0) == 0) {
                    me.candidatesShown.clear();
                }
                boolean filter = "true".equals(c.get("refresh")) || "1".equals(c.get("refresh"));
                long ageMin = filter ? c.num("age_min", 0) : 0;
                long ageMax = filter ? c.num("age_max", 0) : 0;
                JsonArray users = new JsonArray();
                for (Account a : visible(st, me)) {
                    int age = age(a.birthday);
                    if (users.size() < 10 && !me.votesGiven.containsKey(a.id) && !me.skipped.contains(a.id)
                            && !me.candidatesShown.contains(a.id) && (ageMin <= 0 || age >= ageMin) && (ageMax <= 0 || age <= ageMax)) {
                        me.candidatesShown.add(a.id);
                        users.add(user(s, me, a, false));
                    }
                }
                return obj("users", users);
            }
            case "votes": {
                if (c.get("vote_type") != null) {
                    Account other = other(st, c, "user_id");
                    if (me.votesGiven.containsKey(other.id)) {
                        throw new ApiError(20402, "already voted");
                    }
                    me.votesGiven.put(other.id, (int) c.num("vote_type", 0));
                    me.votesGivenAt.put(other.id, s.now());
                    boolean matched = other.votesGiven.containsKey(me.id);
                    Events.simple(s, c, matched ? "n008" : "n011", matched ? "crush" : "vote", me, other);
                    return obj("id", st.id(), "crush", matched ? 1 : 0, "matched", matched ? 1 : 0, "success", 1, "updated_at", date(s.now()));
                }
                // "in": votes I received (free to see for members only), "out": votes I gave
                boolean given = "out".equals(c.text("query"));
                JsonArray votes = new JsonArray();
                int total = 0;
                for (Account a : visible(st, me)) {
                    Account voter = given ? me : a;
                    Account voted = given ? a : me;
                    if (voter.votesGiven.containsKey(voted.id)) {
                        total++;
                        votes.add(obj("user", user(s, me, a, false), "updated_at", date(voter.votesGivenAt.get(voted.id)),
                                "category", voter.votesGiven.get(voted.id), "free", given || me.flatrate == 1 ? 1 : 0));
                    }
                }
                return obj("votes", votes, "total", total, "all_total", total, "new", 0, "membership", me.flatrate);
            }
            case "votes/skip":
                me.skipped.add(c.num("user_id", 0));
                return ok();
            case "crushes":
            case "soulmates": {
                JsonArray crushes = new JsonArray();
                for (Account a : visible(st, me)) {
                    if (a.votesGiven.containsKey(me.id) && me.votesGiven.containsKey(a.id)) {
                        crushes.add(obj("user", user(s, me, a, false), "updated_at", date(a.votesGivenAt.get(me.id)),
                                "me_vote_category", me.votesGiven.get(a.id), "user_vote_category", a.votesGiven.get(me.id),
                                "chatted", st.threadBetween(me.id, a.id) != null ? 1 : 0));
                    }
                }
                if ("soulmates".equals(c.path)) {
                    JsonArray soulmates = new JsonArray();
                    for (JsonElement crush : crushes) {
                        soulmates.add(obj("user", crush.getAsJsonObject().get("user"), "free", me.flatrate == 1 ? 1 : 0));
                    }
                    return obj("soulmates", soulmates);
                }
                return obj("crushes", crushes, "total", crushes.size(), "all_total", crushes.size(), "new", 0);
            }
            case "threads": {
                JsonArray list = new JsonArray();
                List<Thread> mine = new ArrayList<>();
                for (Thread t : st.threads.values()) {
                    if (t.has(me.id) && !t.deletedFor.contains(me.id)) {
                        mine.add(t);
                    }
                }
                mine.sort((a, b) -> Long.compare(b.updatedAt, a.updatedAt));
                int offset = (int) c.num("offset", 0);
                int limit = (int) c.num("limit", 20);
                for (int i = offset; i < mine.size() && i < offset + limit; i++) {
                    list.add(thread(s, me, mine.get(i)));
                }
                return obj("threads", list, "total", mine.size());
            }
            case "threads/check": {
                Thread t = c.get("thread_id") != null ? st.threads.get(c.num("thread_id", 0))
                        : st.threadBetween(me.id, c.num("user_id", 0));
                if (t == null || !t.has(me.id) || t.deletedFor.contains(me.id)) {
                    return new JsonObject();
                }
                return obj("thread", thread(s, me, t));
            }
            case "threads/messages": {
                Thread t = st.threads.get(c.num("thread_id", 0));
                if (t == null || !t.has(me.id)) {
                    throw new ApiError(10001, 404, "no such thread");
                }
                List<Message> list = new ArrayList<>();
                long before = c.num("message_id", 0);
                for (Message m : t.messages) {
                    if (!m.deleted && (before == 0 || m.id < before)) {
                        list.add(m);
                    }
                }
                Collections.reverse(list);
                int offset = before == 0 ? (int) c.num("offset", 0) : 0;
                int limit = (int) c.num("limit", 20);
                JsonArray messages = new JsonArray();
                for (int i = offset; i < list.size() && i < offset + limit; i++) {
                    messages.add(message(s, t, list.get(i)));
                }
                return obj("messages", messages, "total", list.size());
            }
            case "threads/unlock": {
                Account other = other(st, c, "user_id");
                Thread t = st.threadBetween(me.id, other.id);
                if (t == null) {
                    t = newThread(s, me, other);
                }
                if (!t.unlockedBy.contains(me.id)) {
                    boolean answering = false;
                    for (Message m : t.messages) {
                        answering |= m.author == other.id;
                    }
                    int type;
                    if (me.votesGiven.containsKey(other.id) && other.votesGiven.containsKey(me.id)) {
                        type = 3;
                    } else if (me.flatrate == 1) {
                        type = 2;
                    } else if (answering) {
                        type = 0;
                    } else if (me.convoCredits > 0) {
                        me.convoCredits--;
                        type = 0;
                    } else if (me.diamonds >= UNLOCK_DIAMONDS) {
                        diamonds(s, me, -UNLOCK_DIAMONDS, 1304, "message_thread_unlocked", other);
                        type = 1;
                    } else if (me.diamonds > 0) {
                        throw new ApiError(20804, "not enough diamonds");
                    } else {
                        throw new ApiError(20819, "no conversation credits");
                    }
                    t.unlockType.put(me.id, type);
                }
                t.unlockedBy.add(me.id);
                t.deletedFor.remove(me.id);
                return obj("thread", thread(s, me, t), "convo_credits", me.convoCredits, "diamonds", me.diamonds);
            }
            case "messages": {
                Account other = other(st, c, "user_id");
                if (other.blocked.contains(me.id) || me.blocked.contains(other.id)) {
                    throw new ApiError(20609, "blocked");
                }
                Thread t = st.threadBetween(me.id, other.id);
                boolean replying = false;
                if (t != null) {
                    for (Message earlier : t.messages) {
                        replying |= earlier.author == other.id;
                    }
                }
                // members write freely; others open a chat with a conversation credit (threads/unlock) or answer one
                if (me.flatrate != 1 && !replying && (t == null || !t.unlockedBy.contains(me.id))) {
                    throw new ApiError(20819, "needs membership");
                }
                Message m = new Message();
                m.id = st.id();
                m.author = me.id;
                m.text = c.text("message");
                m.createdAt = s.now();
                if (c.file != null) {
                    String digest = BackendServer.hex(sha1(c.file));
                    st.files.put(digest, c.file);
                    m.image = s.staticUrl() + "files/" + digest;
                }
                t.messages.add(m);
                t.updatedAt = m.createdAt;
                t.deletedFor.clear();
                JsonObject out = message(s, t, m);
                Events.message(s, c, me, other, t, m, out);
                out.addProperty("previous_message_id", t.messages.size() > 1 ? t.messages.get(t.messages.size() - 2).id : 0);
                return out;
            }
            case "messages/delete": {
                Thread t = st.threads.get(c.num("thread_id", 0));
                if (t != null && t.has(me.id)) {
                    for (String id : c.list("message_ids")) {
                        for (Message m : t.messages) {
                            if (String.valueOf(m.id).equals(id) && m.author == me.id) {
                                m.deleted = true;
                            }
                        }
                    }
                }
                return ok();
            }
            case "threads/delete":
                for (String id : c.list("thread_ids")) {
                    Thread t = st.threads.get(Long.parseLong(id));
                    if (t != null && t.has(me.id)) {
                        t.deletedFor.add(me.id);
                    }
                }
                return ok();
            case "match_of_the_day": {
                for (Account a : visible(st, me)) {
                    if (!me.votesGiven.containsKey(a.id)) {
                        return obj("user", user(s, me, a, false), "read", false, "unlocked", false, "ttl", 86400);
                    }
                }
                return new JsonObject();
            }
            case "quiz/categories": {
                // categories: quiz id -> share of its questions the user answered; personalities: quiz id -> personality
                Account target = c.num("category_id", 0) == 0 ? me : other(st, c, "category_id");
                JsonObject categories = new JsonObject();
                JsonObject personalities = new JsonObject();
                for (String quizId : Catalog.quizIds()) {
                    categories.addProperty(quizId, Catalog.answers(target, quizId).size() * 100 / Catalog.QUESTIONS_PER_QUIZ);
                    String personality = Catalog.personality(target, quizId);
                    if (!personality.isEmpty()) {
                        personalities.addProperty(quizId, personality);
                    }
                }
                return obj("categories", categories, "personalities", personalities);
            }
            case "quiz/answers": {
                // one quiz's answers of mine and of another user (user_id, 0 for none), with our match
                String quizId = c.text("category_id");
                Account target = c.num("user_id", 0) == 0 ? null : other(st, c, "user_id");
                JsonObject quizzes = obj("user", answers(s, me, quizId), "user_personality", Catalog.personality(me, quizId));
                if (target != null) {
                    quizzes.add("target", answers(s, target, quizId));
                }
                return obj("quizzes", quizzes, "users", alike(s, me, Catalog.personality(me, quizId)),
                        "match_percentage", target == null ? 0 : Math.max(0, Catalog.match(me, target, quizId)));
            }
            case "quiz": {
                // stores answers (answers[i][quiz_id] = question id, answers[i][answer_id] = 1-4, 0 takes the answer back);
                // user_id: whose answers to compare with
                String quizId = "";
                for (int i = 0; c.get("answers[" + i + "][quiz_id]") != null; i++) {
                    String question = c.get("answers[" + i + "][quiz_id]");
                    long answer = c.num("answers[" + i + "][answer_id]", 0);
                    if (!Catalog.isQuestion(question) || answer < 0 || answer > Catalog.ANSWERS) {
                        throw new ApiError(10001, "no such question or answer");
                    }
                    if (answer == 0) {
                        me.quizAnswers.remove(question);
                    } else {
                        me.quizAnswers.put(question, String.valueOf(answer));
                    }
                    quizId = question.substring(0, 4);
                }
                Account target = c.num("user_id", 0) == 0 ? null : other(st, c, "user_id");
                String personality = quizId.isEmpty() ? "" : Catalog.personality(me, quizId);
                JsonObject quizzes = obj("user", answers(s, me, quizId), "user_personality", personality);
                if (target != null) {
                    quizzes.add("target", answers(s, target, quizId));
                }
                return obj("personality", personality, "quizzes", quizzes, "users", alike(s, me, personality),
                        "match_percentage", target == null ? 0 : Math.max(0, Catalog.match(me, target, quizId)), "success", 1);
            }
            case "quiz/personality": {
                String personality = c.text("personality");
                List<Account> same = new ArrayList<>();
                for (Account a : visible(st, me)) {
                    if (personality.length() == 5 && personality.equals(Catalog.personality(a, personality.substring(0, 4)))) {
                        same.add(a);
                    }
                }
                JsonArray users = new JsonArray();
                for (Account a : page(same, c)) {
                    users.add(user(s, me, a, false));
                }
                return obj("personality", personality, "users", users, "success", 1);
            }
            case "credits/history": {
                List<JsonObject> log = new ArrayList<>(me.diamondLog);
                Collections.reverse(log);
                JsonArray results = new JsonArray();
                for (JsonObject entry : page(log, c)) {
                    results.add(entry);
                }
                return obj("credit_diamonds", me.diamonds, "flatrate", obj("flatrate", me.flatrate, "months", 0),
                        "results", results, "total", log.size());
            }
            case "credits/earned": {
                JsonArray results = new JsonArray();
                for (int[] r : REWARDS) {
                    results.add(obj("activity_id", r[0], "completed", rewarded(me, r[0], r[0] == 2001 ? date(s.now()).substring(0, 10) : "") ? 1 : 0,
                            "diamonds", r[1]));
                }
                return obj("credit_diamonds", me.diamonds, "flatrate", obj("flatrate", me.flatrate, "months", 0), "results", results);
            }
            case "purchases/verify": {
                String purchase = c.text("purchase_token");
                if (!st.paidPurchaseTokens.contains(purchase)) {
                    throw new ApiError(20811, "purchase token invalid");
                }
                if ("toplist".equals(c.text("product_id")) && me.topList && !st.usedPurchaseTokens.contains(purchase)) {
                    throw new ApiError(20807, "already on the top list");
                }
                if (st.usedPurchaseTokens.contains(purchase)) {
                    return obj("success", 1, "retry", 0, "diamonds", me.diamonds, "is_used", 1);
                }
                st.usedPurchaseTokens.add(purchase);
                String product = c.text("product_id");
                if (product.endsWith("diamonds")) {
                    diamonds(s, me, Integer.parseInt(product.substring(0, product.length() - 8)), 1504, "purchased_diamonds", null);
                } else if ("toplist".equals(product)) {
                    me.topList = true;
                } else if (!"boost".equals(product)) {
                    me.flatrate = 1;
                }
                me.paidBefore = 1;
                return obj("success", 1, "retry", 0, "diamonds", me.diamonds, "is_used", 0);
            }
            case "visitors": {
                JsonArray visitors = new JsonArray();
                List<Long> ids = new ArrayList<>(me.visitors.keySet());
                Collections.reverse(ids);
                for (Long id : page(ids, c)) {
                    Account a = st.accounts.get(id);
                    if (a != null && !a.deleted) {
                        visitors.add(obj("user", user(s, me, a, false), "updated_at", date(me.visitors.get(id)), "free", me.flatrate));
                    }
                }
                return obj("visitors", visitors, "total", ids.size(), "all_total", ids.size(), "new", 0);
            }
            case "dates": {
                if (st.dateUuids.contains(c.text("uuid"))) {
                    throw new ApiError(10001, "date already published");
                }
                if (me.avatarPhotoId == 0) {
                    throw new ApiError(21621, "no avatar to create a date");
                }
                try {
                    if (java.time.OffsetDateTime.parse(c.text("time")).toInstant().toEpochMilli() < s.now()) {
                        throw new ApiError(21605, "date time has passed");
                    }
                } catch (java.time.format.DateTimeParseException e) {
                    throw new ApiError(21605, "wrong date time");
                }
                int created = 0;
                for (Store.DateEvent d : st.dates.values()) {
                    created += d.owner == me.id ? 1 : 0;
                }
                int allowed = me.flatrate == 1 ? 5 : 1;
                if (created >= allowed) {
                    throw new ApiError(20819, "needs membership");
                }
                Store.DateEvent d = new Store.DateEvent();
                d.id = st.id();
                d.owner = me.id;
                d.title = c.text("title");
                d.description = c.text("description");
                d.time = c.text("time");
                d.location = c.text("location");
                d.city = c.text("city");
                d.lat = c.dbl("lat");
                d.lon = c.dbl("lon");
                d.cover = c.get("cover_public_id");
                d.createdAt = s.now();
                st.dates.put(d.id, d);
                st.dateUuids.add(c.text("uuid"));
                return obj("remaining", allowed - created - 1);
            }
            case "dates/apply": {
                long applicationId = applyToDate(s, c, me, c.num("event_id", 0), c.text("comment"));
                return obj("success", applicationId > 0 ? 1 : 0, "remaining", applyRemaining(me));
            }
            case "dates/candidates": {
                Store.DateEvent d = st.dates.get(c.num("event_id", 0));
                if (d == null || d.owner != me.id) {
                    throw new ApiError(10001, 404, "no such date");
                }
                JsonArray candidates = new JsonArray();
                for (Store.Application a : page(new ArrayList<>(d.candidates.values()), c)) {
                    candidates.add(obj("id", a.id, "comment", a.comment, "event_id", d.id, "user_id", a.userId,
                            "is_winner", d.winner == 0 ? 0 : d.winner == a.id ? 1 : 2, "user", user(s, me, st.accounts.get(a.userId), true)));
                }
                return obj("candidates", candidates, "total_all", d.candidates.size(), "total_show", candidates.size());
            }
            case "dates/winner": {
                Store.DateEvent d = st.dates.get(c.num("event_id", 0));
                Store.Application chosen = null;
                if (d != null && d.owner == me.id) {
                    for (Store.Application a : d.candidates.values()) {
                        if (a.id == c.num("candidate_id", 0)) {
                            chosen = a;
                        }
                    }
                }
                if (chosen == null) {
                    throw new ApiError(10001, 404, "no such candidate");
                }
                d.winner = chosen.id;
                d.status = 1;
                Events.simple(s, c, "n059", null, me, st.accounts.get(chosen.userId));
                return ok();
            }
            case "dates/photos/search":
                return Catalog.searchPhotos(s.staticUrl(), c.text("query"), (int) c.num("page", 1));
            case "dates/photos/select": {
                if (Catalog.photo(c.text("photo_id")) == null) {
                    throw new ApiError(10001, 404, "no such photo");
                }
                st.stockPhotoSelections.merge(c.text("photo_id"), 1, Integer::sum);
                return ok();
            }
            case "dates/photos":
                if (c.file == null || c.file.length == 0) {
                    throw new ApiError(10001, "no image");
                }
                String cover = BackendServer.hex(sha1(c.file));
                st.files.put(cover, c.file);
                return obj("public_id", cover, "format", "jpg", "width", 0, "height", 0);
            case "geocode":
                return Places.geocode(c.get("latlng"), c.get("address"));
            case "places/nearby":
                return Places.nearby(c.get("location"), c.dbl("radius"));
            case "places/autocomplete":
                return Places.autocomplete(c.text("input"));
            case "places/details":
                return Places.details(c.text("place_id"));
            default:
                throw new ApiError(10001, 404, "unknown endpoint " + c.path);
        }
    }

    /** Changes a user's diamonds and writes the change to the user's history. */
    private static void diamonds(BackendServer s, Account a, int delta, int activityId, String title, Account from) {
        a.diamonds += delta;
        a.diamondLog.add(obj("activity_id", activityId, "backend_title", title, "diamonds", delta, "balance", a.diamonds,
                "created_at", date(s.now()), "from_nickname", from == null ? null : from.nickname));
    }

    /** Diamonds earned once (the Facebook post once a day): photo approved, real shot, profile texts, e-mail confirmed, Facebook post. */
    static final int[][] REWARDS = {{1201, 10}, {1204, 20}, {1005, 10}, {1004, 10}, {2001, 5}};

    static void confirmEmail(BackendServer s, Call c, Account a) {
        a.emailValidated = true;
        reward(s, c, a, 1004);
    }

    private static boolean rewarded(Account a, int activityId, String day) {
        for (JsonObject entry : a.diamondLog) {
            if (entry.get("activity_id").getAsInt() == activityId && entry.get("created_at").getAsString().startsWith(day)) {
                return true;
            }
        }
        return false;
    }

    private static void reward(BackendServer s, Call c, Account a, int activityId) {
        for (int[] r : REWARDS) {
            if (r[0] == activityId && !rewarded(a, activityId, activityId == 2001 ? date(s.now()).substring(0, 10) : "")) {
                diamonds(s, a, r[1], activityId, "earned", null);
                if (activityId == 1204) {
                    Events.system(s, c, "n058", a);
                }
            }
        }
    }

    // ---------------------------------------------------------------- dates

    static final int UNLOCK_DIAMONDS = 10;

    private static int applyAllowed(Account a) {
        return a.flatrate == 1 ? 10 : 3;
    }

    private static int applyRemaining(Account a) {
        return Math.max(0, applyAllowed(a) - a.dateApplications);
    }

    /** One user applies to another's date; tells the owner (n062). Returns the application id. */
    static long applyToDate(BackendServer s, Call c, Account applicant, long eventId, String comment) throws ApiError {
        Store.DateEvent d = s.store.dates.get(eventId);
        if (d == null || d.status != 0 || applicant == null || d.owner == applicant.id) {
            throw new ApiError(10001, 404, "no such date");
        }
        Account owner = s.store.accounts.get(d.owner);
        if (owner.blocked.contains(applicant.id) || applicant.blocked.contains(owner.id)) {
            throw new ApiError(20609, "blocked");
        }
        if (d.candidates.containsKey(applicant.id)) {
            throw new ApiError(10001, "already applied");
        }
        if (applyRemaining(applicant) == 0) {
            throw new ApiError(20819, "needs membership");
        }
        Store.Application a = new Store.Application();
        a.id = s.store.id();
        a.userId = applicant.id;
        a.comment = comment == null ? "" : comment;
        a.createdAt = s.now();
        d.candidates.put(applicant.id, a);
        applicant.dateApplications++;
        Events.simple(s, c, "n062", null, applicant, owner);
        return a.id;
    }

    // ---------------------------------------------------------------- auth

    private static JsonElement token(BackendServer s, Call c) throws ApiError {
        Store st = s.store;
        Account a;
        switch (c.text("grant_type")) {
            case "password":
                a = st.byLogin(c.text("username"));
                if (a == null) {
                    throw new ApiError(21812, 401, "user name incorrect");
                }
                checkPassword(s, a, c.text("password"), 21813);
                break;
            case "facebook":
                a = bySocial(st, c.text("fb_access_token"), true);
                break;
            case "google":
                a = bySocial(st, c.text("g_id_token"), false);
                break;
            case "refresh_token": {
                Token t = st.refreshTokens.get(c.text("refresh_token"));
                if (t == null) {
                    throw new ApiError(21814, 401, "refresh token not found");
                }
                st.refreshTokens.remove(c.text("refresh_token"));
                if (t.expiresAt < s.now()) {
                    throw new ApiError(21810, 401, "refresh token expired");
                }
                a = st.accounts.get(t.userId);
                break;
            }
            default:
                throw new ApiError(21801, 401, "unsupported grant type");
        }
        checkSanction(s, a);
        if (!"refresh_token".equals(c.text("grant_type"))) {
            // a login reactivates a deactivated account; its profile says so for this session
            a.deactivate = a.deactivated ? 1 : 0;
            a.deactivated = false;
        }
        return issue(s, a);
    }

    private static Account bySocial(Store st, String token, boolean facebook) throws ApiError {
        for (Account a : st.accounts.values()) {
            if (!a.deleted && token.equals(facebook ? a.fbToken : a.googleToken)) {
                return a;
            }
        }
        throw new ApiError(20004, 404, "user not found");
    }

    private static JsonObject issue(BackendServer s, Account a) {
        String access = s.newToken();
        String refresh = s.newToken();
        s.store.accessTokens.put(access, new Token(a.id, s.now() + BackendServer.ACCESS_TOKEN_SECONDS * 1000));
        s.store.refreshTokens.put(refresh, new Token(a.id, s.now() + BackendServer.REFRESH_TOKEN_SECONDS * 1000));
        a.lastLogin = s.now();
        return obj("access_token", access, "expires_in", BackendServer.ACCESS_TOKEN_SECONDS, "refresh_token", refresh,
                "token_type", "Bearer", "user_id", a.id);
    }

    private static Account authorize(BackendServer s, Call c) throws ApiError {
        if (c.bearer == null) {
            throw new ApiError(21801, 401, "missing authorization");
        }
        Token t = s.store.accessTokens.get(c.bearer);
        if (t == null) {
            throw new ApiError(21807, 401, "access token not found");
        }
        if (t.expiresAt < s.now()) {
            throw new ApiError(21805, 401, "access token expired");
        }
        Account a = s.store.accounts.get(t.userId);
        if (a == null || a.deleted) {
            throw new ApiError(20004, 404, "user not found");
        }
        checkSanction(s, a);
        return a;
    }

    static void checkSanction(BackendServer s, Account a) throws ApiError {
        if (a.sanction == 20018 && a.sanctionUntil < s.now()) {
            a.sanction = 0;
        }
        if (a.sanction != 0) {
            throw new ApiError(a.sanction, 403, "account blocked");
        }
    }

    private static void checkPassword(BackendServer s, Account a, String password, int code) throws ApiError {
        if (a.passwordHash == null || !a.passwordHash.equals(s.hashPassword(password, a.salt))) {
            throw new ApiError(code, 401, "wrong password");
        }
    }

    private static void setPassword(BackendServer s, Account a, String password) {
        a.salt = s.newToken();
        a.passwordHash = s.hashPassword(password, a.salt);
    }

    private static void checkUsername(Store st, String username) throws ApiError {
        if (username.length() < 3) {
            throw new ApiError(20311, "username too short");
        }
        if (!username.matches("[A-Za-z0-9_.-]+")) {
            throw new ApiError(20301, "invalid username");
        }
        if (st.byLogin(username) != null) {
            throw new ApiError(20105, "duplicated username");
        }
    }

    private static void checkEmail(Store st, String email) throws ApiError {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(20302, "invalid email");
        }
        if (st.byLogin(email) != null) {
            throw new ApiError(20104, "duplicated email");
        }
    }

    private static JsonElement register(BackendServer s, Call c) throws ApiError {
        Store st = s.store;
        String type = c.text("register_type");
        Account a = new Account();
        if (c.get("fb_access_token") != null) {
            a.fbToken = c.get("fb_access_token");
        } else if (c.get("g_id_token") != null) {
            a.googleToken = c.get("g_id_token");
        }
        if (a.fbToken == null && a.googleToken == null) {
            if (c.text("password").length() < 6) {
                throw new ApiError(20112, "password too short");
            }
            setPassword(s, a, c.text("password"));
        }
        checkUsername(st, c.text("username"));
        checkEmail(st, c.text("email"));
        a.id = st.id();
        a.registerType = type;
        a.username = c.text("username");
        a.nickname = a.username;
        a.email = c.text("email");
        a.gender = (int) c.num("gender", 0);
        a.orientation = intSet(c.list("orientation"));
        a.birthday = c.get("birthday");
        a.city = c.get("city");
        a.country = c.get("country");
        a.countryIso = c.get("country_iso");
        a.region = c.get("region");
        a.lat = c.dbl("lat");
        a.lon = c.dbl("lon");
        a.voteForMe = c.get("vote_for_me");
        a.signUp = s.now();
        st.accounts.put(a.id, a);
        return issue(s, a);
    }

    // ---------------------------------------------------------------- JSON shapes

    private static JsonObject ok() {
        return obj("success", 1);
    }

    private static JsonObject systemConfig(Store st) {
        JsonObject config = obj("version_min_support", "2431", "version_current", "2431", "app_version", "2431",
                "android_img_width", "1080", "android_img_height", "1080", "android_img_quality", "80",
                "android_location_cache_time", "600", "android_location_minimum_distance", "500",
                "policy_version", BackendServer.POLICY_VERSION, "age_range_enabled", 1, "send_log_enabled", "1",
                "profile_modules", new JsonArray());
        for (Map.Entry<String, String> e : st.config.entrySet()) {
            config.addProperty(e.getKey(), e.getValue());
        }
        return config;
    }

    private static String notificationName(String type) {
        switch (type) {
            case "0":
                return "message";
            case "1":
                return "crush";
            case "2":
                return "vote";
            case "3":
                return "visit";
            case "4":
                return "nearby";
            default:
                return type;
        }
    }

    static int age(String birthday) {
        if (birthday == null || birthday.length() < 10) {
            return 0;
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        int y = Integer.parseInt(birthday.substring(0, 4));
        int m = Integer.parseInt(birthday.substring(5, 7));
        int d = Integer.parseInt(birthday.substring(8, 10));
        int age = now.get(Calendar.YEAR) - y;
        if (now.get(Calendar.MONTH) + 1 < m || (now.get(Calendar.MONTH) + 1 == m && now.get(Calendar.DAY_OF_MONTH) < d)) {
            age--;
        }
        return age;
    }

    /** question id -> {quiz_id, answer_id, user_id, gender, avatar_id} of one user within one quiz (all for "0" or ""). */
    private static JsonObject answers(BackendServer s, Account a, String quizId) {
        JsonObject out = new JsonObject();
        JsonObject avatar = avatarImage(a);
        for (Map.Entry<String, String> e : Catalog.answers(a, quizId).entrySet()) {
            out.add(e.getKey(), obj("quiz_id", e.getKey(), "answer_id", Integer.parseInt(e.getValue()), "user_id", a.id,
                    "gender", a.gender, "avatar_id", avatar == null ? null : avatar.get("public_id").getAsString()));
        }
        return out;
    }

    /** Other users with the same personality (none for an empty one). */
    private static JsonArray alike(BackendServer s, Account me, String personality) {
        JsonArray users = new JsonArray();
        if (!personality.isEmpty()) {
            for (Account a : visible(s.store, me)) {
                if (personality.equals(Catalog.personality(a, personality.substring(0, 4)))) {
                    users.add(user(s, me, a, false));
                }
            }
        }
        return users;
    }

    /** Messages in the thread not written by this user since this user last wrote. */
    static int unread(Thread t, long user) {
        int unread = 0;
        for (Message m : t.messages) {
            if (m.author == user) {
                unread = 0;
            } else if (!m.deleted) {
                unread++;
            }
        }
        return unread;
    }

    static JsonObject avatarImage(Account a) {
        JsonElement avatar = avatar(a);
        return avatar == null ? null : avatar.getAsJsonObject().getAsJsonObject("image");
    }

    private static JsonObject photo(Photo p, Account owner) {
        return obj("id", p.id, "created_at", p.createdAt / 1000, "audited", 1, "audit_status", 1,
                "is_real_shot", p.realShot ? 1 : 0, "set_as_avatar", p.id == owner.avatarPhotoId ? 1 : 0, "source", p.source,
                "type", 0, "image", obj("public_id", p.publicId, "format", "jpg", "width", 0, "height", 0));
    }

    private static JsonElement avatar(Account a) {
        for (Photo p : a.gallery) {
            if (p.id == a.avatarPhotoId) {
                return photo(p, a);
            }
        }
        return null;
    }

    private static JsonObject base(BackendServer s, Account a) {
        JsonArray tags = new JsonArray();
        for (String tag : a.hashTags) {
            tags.add(obj("name", tag));
        }
        JsonArray gallery = new JsonArray();
        for (Photo p : a.gallery) {
            gallery.add(photo(p, a));
        }
        int received = 0;
        for (Account other : s.store.accounts.values()) {
            if (other.votesGiven.containsKey(a.id)) {
                received++;
            }
        }
        return obj("user_id", a.id, "nickname", a.nickname, "gender", a.gender, "orientation", ints(a.orientation),
                "preference", ints(a.preference), "birthday", a.birthday, "age", age(a.birthday), "country_iso", a.countryIso,
                "current_city", a.city, "hometown", a.city, "lat", a.lat, "lon", a.lon, "height", a.height, "body_form", a.bodyForm,
                "smoking", a.smoking, "occupation", a.occupation, "profession", a.profession, "avatar", avatar(a),
                "gallery", gallery, "gallery_total", a.gallery.size(), "received_votes", received,
                "online", s.now() - a.lastLogin < 15 * 60 * 1000 ? 1 : 0, "is_new", s.now() - a.signUp < 7L * 86400 * 1000 ? 1 : 0,
                "vote_for_me", a.voteForMe, "quiz_personalities", s.gson().toJsonTree(Catalog.personalities(a)),
                "detail_info", obj("interview1", a.interviews[0], "interview2", a.interviews[1], "interview3", a.interviews[2],
                        "interview4", a.interviews[3], "interview5", a.interviews[4], "vote_for_me", a.voteForMe, "hash_tags", tags));
    }

    private static JsonObject profile(BackendServer s, Account a) {
        JsonObject account = base(s, a);
        account.addProperty("email", a.email);
        account.addProperty("accepted_policy", a.acceptedPolicy);
        account.addProperty("deactivate", a.deactivate);
        account.addProperty("sign_up_date", date(a.signUp).substring(0, 10));
        account.addProperty("last_login_time", date(a.lastLogin));
        account.addProperty("convo_credits", a.convoCredits);
        account.addProperty("diamonds", a.diamonds);
        account.addProperty("paid_before", a.paidBefore);
        account.addProperty("is_top_list", a.topList ? 1 : 0);
        account.addProperty("show_vote_for_me", a.voteForMe != null ? 1 : 0);
        account.add("flatrate", obj("flatrate", a.flatrate, "months", a.flatrate == 1 ? "1" : null));
        account.addProperty("have_password", a.passwordHash != null ? 1 : 0);
        account.addProperty("have_facebook", a.fbToken != null ? 1 : 0);
        account.addProperty("have_google", a.googleToken != null ? 1 : 0);
        account.add("quiz_entrance", new JsonArray());
        boolean chatted = false;
        for (Thread t : s.store.threads.values()) {
            for (Message m : t.messages) {
                chatted |= m.author == a.id;
            }
        }
        int[] done = {1, a.gallery.isEmpty() ? 0 : 1,
                java.util.Arrays.stream(a.interviews).allMatch(text -> text != null && !text.trim().isEmpty()) ? 1 : 0,
                a.votesGiven.isEmpty() ? 0 : 1, Catalog.personalities(a).isEmpty() ? 0 : 1, chatted ? 1 : 0, 0};
        account.add("profile_completion", obj("completion", obj("register", done[0], "pictures", done[1], "about_me", done[2],
                "vote", done[3], "quiz", done[4], "convos", done[5], "invite", done[6])));
        account.addProperty("profile_completion_percentage", java.util.Arrays.stream(done).sum() * 100.0 / done.length);
        return obj("account", account, "reward_login", obj("day", 0, "success", 0));
    }

    private static JsonObject user(BackendServer s, Account me, Account a, boolean detail) {
        JsonObject u = base(s, a);
        u.addProperty("distance", distanceKm(me, a));
        u.addProperty("blocked", me.blocked.contains(a.id) ? 1 : 0);
        u.addProperty("deleted", a.deleted ? 1 : 0);
        u.addProperty("chatted", s.store.threadBetween(me.id, a.id) != null ? 1 : 0);
        int match = Catalog.match(me, a, null);
        u.addProperty("match_percentage", Math.max(0, match));
        u.addProperty("match_percentage_raw", match);
        if (a.votesGiven.containsKey(me.id)) {
            u.add("received_vote", obj("category", a.votesGiven.get(me.id)));
        }
        if (me.votesGiven.containsKey(a.id)) {
            u.add("existent_vote", obj("category", me.votesGiven.get(a.id)));
        }
        if (detail) {
            u.add("quiz_overview", Catalog.overview(me, a));
            Thread t = s.store.threadBetween(me.id, a.id);
            if (t != null) {
                u.add("existent_thread", obj("id", t.id, "updated_at", date(t.updatedAt)));
            }
        }
        return u;
    }

    private static double distanceKm(Account a, Account b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static List<Account> visible(Store st, Account me) {
        List<Account> out = new ArrayList<>();
        for (Account a : st.accounts.values()) {
            if (a.id != me.id && !a.deleted && !me.blocked.contains(a.id) && !a.blocked.contains(me.id)) {
                out.add(a);
            }
        }
        return out;
    }

    private static Account other(Store st, Call c, String key) throws ApiError {
        Account a = st.accounts.get(c.num(key, 0));
        if (a == null || a.deleted) {
            throw new ApiError(20004, 404, "user not found");
        }
        return a;
    }

    private static <T> List<T> page(List<T> all, Call c) {
        int offset = (int) Math.min(c.num("offset", 0), all.size());
        int limit = (int) c.num("limit", all.size());
        return all.subList(offset, (int) Math.min(all.size(), (long) offset + limit));
    }

    /** A value of the search condition: community/search sends each as filter[name], the feed and tag lists top-level. */
    private static String key(Call c, String name) {
        return c.get("filter[" + name + "]") != null || c.values.containsKey("filter[" + name + "][0]") ? "filter[" + name + "]" : name;
    }

    private static JsonElement community(BackendServer s, Call c, Account me) {
        double lat = c.get(key(c, "lat")) != null ? c.dbl(key(c, "lat")) : me.lat;
        double lon = c.get(key(c, "lon")) != null ? c.dbl(key(c, "lon")) : me.lon;
        Account here = new Account();
        here.lat = lat;
        here.lon = lon;
        String keyword = c.text("keyword").toLowerCase();
        String query = c.text(key(c, "query")).toLowerCase();
        // a hashtag picked in the name/hashtag search comes as "#tag"
        String tag = query.startsWith("#") ? query.substring(1) : query;
        // gender is the searcher's own (the other's orientation, where given, must include it); orientation the genders sought
        long gender = c.num(key(c, "gender"), 0);
        Set<Integer> orientation = intSet(c.list(key(c, "orientation")));
        Set<Integer> preference = intSet(c.list(key(c, "preference")));
        Set<Integer> bodyForm = intSet(c.list(key(c, "body_form")));
        long ageMin = c.num(key(c, "age_min"), 0);
        long ageMax = c.num(key(c, "age_max"), 0);
        long heightMin = c.num(key(c, "height_min"), 0);
        long heightMax = c.num(key(c, "height_max"), 0);
        String personality = c.text(key(c, "personality_category_id"));
        // km; the tag list sends radius, the search its range (-1: unlimited)
        double radius = c.get("radius") != null ? c.dbl("radius") : c.dbl(key(c, "range"));
        List<Account> found = new ArrayList<>();
        for (Account a : visible(s.store, me)) {
            if (!keyword.isEmpty() && !a.hashTags.stream().anyMatch(t -> t.toLowerCase().contains(keyword))) {
                continue;
            }
            if (!query.isEmpty() && (a.nickname == null || !a.nickname.toLowerCase().contains(query))
                    && !a.hashTags.stream().anyMatch(t -> t.toLowerCase().contains(tag))) {
                continue;
            }
            int age = age(a.birthday);
            if ((ageMin > 0 && age < ageMin) || (ageMax > 0 && age > ageMax)) {
                continue;
            }
            if ((gender > 0 && !a.orientation.isEmpty() && !a.orientation.contains((int) gender))
                    || (!orientation.isEmpty() && !orientation.contains(a.gender))) {
                continue;
            }
            if ((!preference.isEmpty() && Collections.disjoint(preference, a.preference))
                    || (!bodyForm.isEmpty() && !bodyForm.contains(a.bodyForm))
                    || (a.height > 0 && ((heightMin > 0 && a.height < heightMin) || (heightMax > 0 && a.height > heightMax)))
                    || (!personality.isEmpty() && !Catalog.personalities(a).contains(personality))) {
                continue;
            }
            if (radius > 0 && distanceKm(here, a) > radius) {
                continue;
            }
            found.add(a);
        }
        // sort 4: last login first; otherwise nearest first
        if (c.num(key(c, "sort"), 0) == 4) {
            found.sort((a, b) -> Long.compare(b.lastLogin, a.lastLogin));
        } else {
            found.sort((a, b) -> Double.compare(distanceKm(here, a), distanceKm(here, b)));
        }
        JsonArray users = new JsonArray();
        for (Account a : page(found, c)) {
            users.add(user(s, me, a, false));
        }
        JsonArray top = new JsonArray();
        for (Account a : found) {
            if (a.topList) {
                top.add(obj("user_id", a.id, "nickname", a.nickname, "age", age(a.birthday), "gender", a.gender, "city", a.city,
                        "distance", distanceKm(here, a), "online", s.now() - a.lastLogin < 15 * 60 * 1000 ? 1 : 0,
                        "gps_enabled", 1, "avatar", avatar(a)));
            }
        }
        return obj("users", users, "total", found.size(), "top_list", top, "total_top_list", top.size());
    }

    private static Thread newThread(BackendServer s, Account me, Account other) {
        Thread t = new Thread();
        t.id = s.store.id();
        t.userA = me.id;
        t.userB = other.id;
        t.updatedAt = s.now();
        s.store.threads.put(t.id, t);
        return t;
    }

    private static JsonObject thread(BackendServer s, Account me, Thread t) {
        Message last = null;
        for (Message m : t.messages) {
            if (!m.deleted) {
                last = m;
            }
        }
        Account other = s.store.accounts.get(t.other(me.id));
        boolean replied = false;
        for (Message m : t.messages) {
            replied |= m.author == other.id;
        }
        return obj("id", t.id, "last_message_id", last == null ? 0 : last.id, "last_user_id", last == null ? 0 : last.author,
                "preview", last == null ? "" : last.text, "is_replied", replied ? 1 : 0,
                "is_crushed", me.votesGiven.containsKey(other.id) && other.votesGiven.containsKey(me.id) ? 1 : 0,
                "unlock_type", t.unlockType.getOrDefault(me.id, 0), "unread_msg_num", unread(t, me.id), "updated_at", date(t.updatedAt),
                "user", user(s, me, other, false));
    }

    private static JsonObject message(BackendServer s, Thread t, Message m) {
        JsonArray attachment = new JsonArray();
        if (m.image != null) {
            attachment.add(obj("type", "image", "origin", m.image, "preview_big", m.image, "preview_small", m.image));
        }
        return obj("id", m.id, "thread_id", t.id, "author", m.author, "message", m.text, "created_at", date(m.createdAt),
                "message_date", m.createdAt / 1000, "preview", m.text, "attachment", attachment);
    }

    private static byte[] sha1(byte[] data) {
        try {
            return java.security.MessageDigest.getInstance("SHA-1").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
