// Part of the stand-in REST backend (see BackendServer): the data it holds rather than stores — the
// profession list, the quiz (24 sub-categories "0101".."0406" of 25 questions, five of each retired,
// four answers each; personalities and matches computed from a user's answers) and the stock photos
// offered as date covers (images served by the backend itself under /static/).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Store.Account;

import static backend.BackendServer.obj;

final class Catalog {
    private Catalog() {
    }

    // ---------------------------------------------------------------- professions

    /** Students (type 2, ids 1-19) and jobs (type 3, ids 20-38); names are the app's string resource names. */
    static JsonObject professions() {
        JsonArray list = new JsonArray();
        String subjects = "abcdfghijklmnopqrst";
        for (int i = 0; i < subjects.length(); i++) {
            String key = "ls_profile_answer_profession_2_" + subjects.charAt(i);
            list.add(obj("id", i + 1, "type", 2, "i18n", key));
        }
        String jobs = "abcdefghijklmnopqrs";
        for (int i = 0; i < jobs.length(); i++) {
            String key = "ls_profile_answer_profession_3_" + jobs.charAt(i);
            list.add(obj("id", 20 + i, "type", 3, "i18n", key + "_m", "i18n_male", key + "_m", "i18n_female", key + "_f",
                    "i18n_queer", jobs.charAt(i) == 'n' ? null : key + "_q"));
        }
        return obj("i18n", list);
    }

    // ---------------------------------------------------------------- quiz

    static final int QUESTIONS_PER_QUIZ = 20;
    static final int ANSWERS = 4;
    private static final Map<String, List<String>> RETIRED = new LinkedHashMap<>();

    static {
        String[] retired = {
                "15 18 19 20 21", "07 08 11 12 14", "02 07 19 23 25", "08 13 16 17 19", "09 10 12 13 24", "03 08 11 13 17",
                "01 07 08 23 24", "01 02 04 19 23", "04 08 12 15 19", "10 12 13 21 25", "03 04 06 10 15", "03 04 08 18 23",
                "04 13 14 15 21", "07 11 14 16 18", "04 05 12 13 23", "02 04 10 11 20", "08 13 16 18 21", "18 19 21 22 23",
                "04 05 06 08 16", "02 12 18 21 23", "05 13 14 19 25", "04 08 14 15 21", "18 19 20 24 25", "09 10 15 16 23"};
        int i = 0;
        for (int category = 1; category <= 4; category++) {
            for (int sub = 1; sub <= 6; sub++) {
                RETIRED.put("0" + category + "0" + sub, Arrays.asList(retired[i++].split(" ")));
            }
        }
    }

    static List<String> quizIds() {
        return new ArrayList<>(RETIRED.keySet());
    }

    /** True for a live question id: a quiz id plus a question number 01-25 that is not retired. */
    static boolean isQuestion(String questionId) {
        if (questionId == null || questionId.length() != 6) {
            return false;
        }
        List<String> retired = RETIRED.get(questionId.substring(0, 4));
        String number = questionId.substring(4);
        return retired != null && number.matches("0[1-9]|1[0-9]|2[0-5]") && !retired.contains(number);
    }

    /** The user's answers within one quiz (all quizzes for null, "0" or ""). */
    static Map<String, String> answers(Account a, String quizId) {
        Map<String, String> out = new LinkedHashMap<>();
        boolean all = quizId == null || quizId.isEmpty() || "0".equals(quizId);
        for (Map.Entry<String, String> e : a.quizAnswers.entrySet()) {
            if (all || e.getKey().startsWith(quizId)) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /**
     * The personality of a completed quiz: the quiz id plus the letter of the answer given most
     * often (a-d, the lower one on a tie); "" until all 20 questions are answered.
     */
    static String personality(Account a, String quizId) {
        Map<String, String> answers = answers(a, quizId);
        if (answers.size() < QUESTIONS_PER_QUIZ) {
            return "";
        }
        int[] counts = new int[ANSWERS + 1];
        for (String answer : answers.values()) {
            counts[Integer.parseInt(answer)]++;
        }
        int best = 1;
        for (int i = 2; i <= ANSWERS; i++) {
            if (counts[i] > counts[best]) {
                best = i;
            }
        }
        return quizId + (char) ('a' + best - 1);
    }

    static List<String> personalities(Account a) {
        List<String> out = new ArrayList<>();
        for (String quizId : RETIRED.keySet()) {
            String p = personality(a, quizId);
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    /** Share of the questions both answered (within quizId, or all) that they answered alike, in percent; -1 when none. */
    static int match(Account a, Account b, String quizId) {
        int both = 0;
        int same = 0;
        for (Map.Entry<String, String> e : answers(a, quizId).entrySet()) {
            String other = b.quizAnswers.get(e.getKey());
            if (other != null) {
                both++;
                same += other.equals(e.getValue()) ? 1 : 0;
            }
        }
        return both == 0 ? -1 : same * 100 / both;
    }

    /** Per quiz either user answered: counts, personalities and the match between viewer and target. */
    static JsonObject overview(Account viewer, Account target) {
        JsonArray list = new JsonArray();
        for (String quizId : RETIRED.keySet()) {
            int mine = answers(viewer, quizId).size();
            int theirs = answers(target, quizId).size();
            if (mine == 0 && theirs == 0) {
                continue;
            }
            list.add(obj("id", quizId, "match_percentage", Math.max(0, match(viewer, target, quizId)),
                    "user", obj("answer", mine, "personality", personality(viewer, quizId)),
                    "target", obj("answer", theirs, "personality", personality(target, quizId))));
        }
        return obj("overall_percentage", Math.max(0, match(viewer, target, null)), "overview", list);
    }

    // ---------------------------------------------------------------- stock photos for date covers

    static final class StockPhoto {
        final String id;
        final String description;
        final String author;

        StockPhoto(String id, String description, String author) {
            this.id = id;
            this.description = description;
            this.author = author;
        }
    }

    static final List<StockPhoto> PHOTOS = new ArrayList<>();

    static {
        String[][] photos = {
                {"coffee", "Two cups of coffee on a wooden cafe table", "Mara Lind"},
                {"espresso", "Espresso bar counter in the morning", "Mara Lind"},
                {"beach", "Sunset over a quiet sandy beach", "Jonas Feld"},
                {"lake", "Rowing boat on a calm mountain lake", "Jonas Feld"},
                {"park", "Picnic blanket in a green city park", "Ada Nowak"},
                {"bike", "Bicycles leaning on a bridge railing by the river", "Ada Nowak"},
                {"cinema", "Empty cinema seats before the movie", "Luca Brandt"},
                {"concert", "Crowd and lights at an open air concert", "Luca Brandt"},
                {"dinner", "Candle light dinner table for two", "Elif Sahin"},
                {"pizza", "Fresh pizza straight from the oven", "Elif Sahin"},
                {"wine", "Two glasses of red wine at a bar", "Noah Weiss"},
                {"cocktail", "Colourful cocktails on a rooftop bar", "Noah Weiss"},
                {"museum", "Visitors in a bright art museum hall", "Ines Roth"},
                {"hiking", "Hiking trail through autumn forest", "Ines Roth"},
                {"city", "City skyline at night from a rooftop", "Paul Kern"},
                {"market", "Stalls at a busy street food market", "Paul Kern"},
                {"icecream", "Ice cream cones on a summer street", "Lea Vogt"},
                {"bowling", "Bowling pins and a ball on the lane", "Lea Vogt"}};
        for (String[] p : photos) {
            PHOTOS.add(new StockPhoto("stock-" + p[0], p[1], p[2]));
        }
    }

    static StockPhoto photo(String id) {
        for (StockPhoto p : PHOTOS) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    static final int PHOTOS_PER_PAGE = 10;

    /** Photos whose description holds every word of the term, one page (from 1) of them. */
    static JsonObject searchPhotos(String staticUrl, String term, int page) {
        List<StockPhoto> found = new ArrayList<>();
        String q = Places.fold(term == null ? "" : term).trim();
        for (StockPhoto p : PHOTOS) {
            boolean all = true;
            for (String word : q.split("\\s+")) {
                all &= Places.fold(p.description).contains(word);
            }
            if (all) {
                found.add(p);
            }
        }
        int current = Math.max(1, page);
        JsonArray results = new JsonArray();
        for (int i = (current - 1) * PHOTOS_PER_PAGE; i < found.size() && i < current * PHOTOS_PER_PAGE; i++) {
            StockPhoto p = found.get(i);
            String username = p.author.toLowerCase().replace(' ', '_');
            results.add(obj("id", p.id, "description", p.description,
                    "user", obj("link", staticUrl + "photographers/" + username, "name", p.author, "username", username),
                    "urls", obj("fhd", staticUrl + "photos/" + p.id + ".png", "thumb", staticUrl + "photos/" + p.id + "_thumb.png")));
        }
        int pages = (found.size() + PHOTOS_PER_PAGE - 1) / PHOTOS_PER_PAGE;
        return obj("provider", obj("link", staticUrl + "photos/", "logo", staticUrl + "provider_logo.png", "name", "Backend photos"),
                "results", results, "total", found.size(), "total_pages", pages, "current_page", current);
    }
}
