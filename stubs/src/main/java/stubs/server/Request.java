// Stand-in for the music server, for runs and tests on this machine: one command as the app sends it.
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.List;

/**
 * The "request" of a /slim/request or /slim/subscribe message: [playerid, [word, ...]]. Words
 * may come as strings or numbers; tagged words are "key:value".
 */
record Request(String playerId, List<String> words) {

    static Request from(JsonNode data) {
        JsonNode request = data.path("request");
        List<String> words = new ArrayList<>();
        for (JsonNode word : request.path(1)) {
            words.add(word.asText());
        }
        return new Request(request.path(0).asText(""), words);
    }

    /** The word at index, or "" past the end. */
    String word(int index) {
        return index < words.size() ? words.get(index) : "";
    }

    int number(int index, int fallback) {
        try {
            return Integer.parseInt(word(index));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value of the first "key:value" word, or null. */
    String param(String key) {
        for (String word : words) {
            if (word.startsWith(key + ":")) {
                return word.substring(key.length() + 1);
            }
        }
        return null;
    }
}
