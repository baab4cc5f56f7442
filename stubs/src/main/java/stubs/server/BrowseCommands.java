// Stand-in for the music server, for runs and tests on this machine: the home menu, library browsing and playing.
package stubs.server;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import stubs.server.Library.Album;
import stubs.server.Library.Track;
import stubs.server.ServerState.Topic;

/**
 * The menus a player's screens browse, as lists of items with their actions ("go" opens a page,
 * "do" runs in place, "play"/"add"/"add-hold" queue, "more" opens the item's context menu):
 * "menustatus" (the home menu, sent again when it changes), "browselibrary items" (artists,
 * albums, tracks, paged by start and count), "playbacksettings items" (a toggle and radio items),
 * and the commands the items run: "playlistcontrol", "playlist repeat|shuffle", "alarm time",
 * "titles" (an album's songs, to download).
 */
final class BrowseCommands {
    private static final String[] REPEAT = {"Off", "Song", "Playlist"};

    private final ServerState state;

    private BrowseCommands(ServerState state) {
        this.state = state;
    }

    static void register(Commands commands, ServerState state) {
        BrowseCommands browse = new BrowseCommands(state);
        commands.register("menustatus", browse::homeMenu, Topic.MENU);
        commands.register("browselibrary items", browse::library);
        commands.register("playbacksettings items", browse::playbackSettings, Topic.MENU);
        commands.register("playlistcontrol", browse::playlistControl);
        commands.register("titles", browse::titles);
        commands.register("playlist repeat", request -> browse.set(request, p -> p.repeat = request.number(2, 0)));
        commands.register("playlist shuffle", request -> browse.set(request, p -> p.shuffle = request.number(2, 0)));
        commands.register("alarm time", request -> browse.set(request, p -> p.alarm = Integer.parseInt(request.param("time"))));
    }

    /** The whole home menu of the player: nodes ("isANode") and items, each on its "node". */
    private ObjectNode homeMenu(Request request) {
        Player player = state.player(request.playerId());
        ObjectNode data = Json.object();
        ArrayNode loop = data.putArray("item_loop");
        if (player == null) {
            return data.put("count", 0);
        }
        node(loop, "myMusic", "home", 10, "My Music");
        go(item(loop, "myMusicArtists", "myMusic", 10, "Artists"), "browselibrary", "items").put("mode", "artists");
        go(item(loop, "myMusicAlbums", "myMusic", 20, "Albums"), "browselibrary", "items").put("mode", "albums");
        ObjectNode search = item(loop, "myMusicSearch", "myMusic", 30, "Search tracks");
        search.putObject("input").put("len", 1).put("title", "Search tracks");
        go(search, "browselibrary", "items").put("mode", "tracks").put("search", "__INPUT__");
        node(loop, "settings", "home", 100, "Settings");
        ObjectNode repeat = item(loop, "settingsRepeat", "settings", 10, "Repeat");
        ArrayNode choices = repeat.putObject("actions").putObject("do").putArray("choices");
        ArrayNode strings = repeat.putArray("choiceStrings");
        synchronized (state) {
            for (int i = 0; i < REPEAT.length; i++) {
                strings.add(REPEAT[i]);
                choices.add(action(null, null, "playlist", "repeat", String.valueOf(i)));
            }
            repeat.put("selectedIndex", player.repeat + 1);
            ObjectNode alarm = item(loop, "settingsAlarm", "settings", 20, "Alarm");
            alarm.putObject("input").put("len", 1).put("_inputStyle", "time").put("initialText", player.alarm);
            action(alarm.putObject("actions"), "do", "alarm", "time").putObject("params").put("time", "__INPUT__");
        }
        go(item(loop, "settingsPlayback", "settings", 30, "Playback"), "playbacksettings", "items");
        return data.put("count", loop.size());
    }

    /** ["browselibrary", "items", start, count, "mode:artists|albums|tracks", filters...]. */
    private ObjectNode library(Request request) {
        Library library = state.library;
        String mode = String.valueOf(request.param("mode"));
        List<ObjectNode> items = new ArrayList<>();
        ObjectNode page = Json.object();
        switch (mode) {
            case "artists" -> library.artists.forEach(artist -> {
                ObjectNode item = Json.object().put("text", artist.name());
                go(item, "browselibrary", "items").put("mode", "albums").put("artist_id", String.valueOf(artist.id()));
                items.add(item);
            });
            case "albums" -> {
                page.putObject("window").put("windowStyle", "icon_list");
                for (Album album : library.albums) {
                    if (request.param("artist_id") != null && !request.param("artist_id").equals(String.valueOf(album.artist()))) {
                        continue;
                    }
                    ObjectNode item = Json.object().put("text", album.title()).put("icon-id", String.valueOf(album.id()));
                    go(item, "browselibrary", "items").put("mode", "tracks").put("album_id", String.valueOf(album.id()));
                    item.putObject("params").put("album_id", String.valueOf(album.id()));
                    items.add(item);
                }
                queueActions(page, "download", "titles");
            }
            case "tracks" -> {
                String search = request.param("search");
                for (Track track : tracks(request.param("album_id"), null)) {
                    if (search != null && !track.title().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                        continue;
                    }
                    ObjectNode item = Json.object().put("text", track.tracknum() + ". " + track.title()).put("type", "audio");
                    item.putObject("params").put("track_id", String.valueOf(track.id()));
                    items.add(item);
                }
                queueActions(page, "more", "trackinfo", "items");
            }
            // Any other mode gives an empty page titled after the mode, whereas the music server
            // this imitates also browses modes such as genres and years here.
            default -> { }
        }
        page.put("title", mode.substring(0, 1).toUpperCase(Locale.ROOT) + mode.substring(1));
        return page(request, page, items);
    }

    /** A toggle ("checkbox", actions "on"/"off") and one radio item per repeat mode. */
    private ObjectNode playbackSettings(Request request) {
        Player player = state.player(request.playerId());
        List<ObjectNode> items = new ArrayList<>();
        if (player != null) {
            synchronized (state) {
                ObjectNode shuffle = Json.object().put("text", "Shuffle").put("checkbox", player.shuffle);
                ObjectNode actions = shuffle.putObject("actions");
                action(actions, "on", "playlist", "shuffle", "1");
                action(actions, "off", "playlist", "shuffle", "0");
                items.add(shuffle);
                for (int i = 0; i < REPEAT.length; i++) {
                    ObjectNode radio = Json.object().put("text", "Repeat " + REPEAT[i].toLowerCase(Locale.ROOT))
                            .put("radio", player.repeat == i ? 1 : 0);
                    action(radio.putObject("actions"), "do", "playlist", "repeat", String.valueOf(i));
                    items.add(radio);
                }
            }
        }
        return page(request, Json.object().put("title", "Playback"), items);
    }

    /** "cmd:load|add|insert" with "track_id:", "album_id:" or "artist_id:": changes the playlist. */
    private ObjectNode playlistControl(Request request) {
        String trackId = request.param("track_id");
        List<Integer> ids = tracks(request.param("album_id"), request.param("artist_id")).stream()
                .filter(track -> trackId == null || trackId.equals(String.valueOf(track.id())))
                .map(Track::id).toList();
        String cmd = String.valueOf(request.param("cmd"));
        state.updatePlayer(request.playerId(), Topic.PLAYLIST, player -> {
            switch (cmd) {
                case "load" -> {
                    player.playlist.clear();
                    player.playlist.addAll(ids);
                    player.currentIndex = 0;
                    player.mode = ids.isEmpty() ? "stop" : "play";
                }
                case "insert" -> player.playlist.addAll(Math.min(player.currentIndex + 1, player.playlist.size()), ids);
                default -> player.playlist.addAll(ids);
            }
        });
        return Json.object().put("count", ids.size());
    }

    /** "titles" with "album_id:" or "artist_id:": count and titles_loop, the songs' id and title. */
    private ObjectNode titles(Request request) {
        List<Track> tracks = tracks(request.param("album_id"), request.param("artist_id"));
        ObjectNode data = Json.object().put("count", tracks.size());
        ArrayNode loop = data.putArray("titles_loop");
        // Each song carries only its id and title, fewer fields than the music server's titles
        // command returns by default.
        tracks.forEach(track -> loop.addObject().put("id", track.id()).put("title", track.title()));
        return data;
    }

    private ObjectNode set(Request request, java.util.function.Consumer<Player> change) {
        state.updatePlayer(request.playerId(), Topic.MENU, change);
        return Json.object();
    }

    /** The tracks of an album, of an artist, or all, in album and track order. */
    private List<Track> tracks(String albumId, String artistId) {
        Library library = state.library;
        return library.tracks.stream().filter(track -> {
            Album album = library.albums.stream().filter(a -> a.id() == track.album()).findFirst().orElseThrow();
            return (albumId == null || albumId.equals(String.valueOf(album.id())))
                    && (artistId == null || artistId.equals(String.valueOf(album.artist())));
        }).sorted(Comparator.comparingInt(Track::album).thenComparingInt(Track::tracknum)).toList();
    }

    /**
     * The base actions of a list of tracks or albums, whose "params" say which one; a track's
     * "more" opens its context menu, an album's "download" lists its songs ("titles").
     */
    private static void queueActions(ObjectNode page, String name, String... cmd) {
        ObjectNode actions = page.putObject("base").putObject("actions");
        action(actions, "go", "playlistcontrol").put("nextWindow", "nowPlaying").put("itemsParams", "params")
                .putObject("params").put("cmd", "load");
        action(actions, "play", "playlistcontrol").put("nextWindow", "nowPlaying").put("itemsParams", "params")
                .putObject("params").put("cmd", "load");
        action(actions, "add", "playlistcontrol").put("itemsParams", "params").putObject("params").put("cmd", "add");
        action(actions, "add-hold", "playlistcontrol").put("itemsParams", "params").putObject("params").put("cmd", "insert");
        ObjectNode last = action(actions, name, cmd).put("itemsParams", "params");
        if (name.equals("more")) {
            last.putObject("window").put("isContextMenu", 1);
        }
    }

    /** The items from word 2 (start) on, at most word 3 (count) of them. */
    private static ObjectNode page(Request request, ObjectNode page, List<ObjectNode> items) {
        int start = Math.max(0, request.number(2, 0));
        int end = Math.min(items.size(), start + Math.max(0, request.number(3, items.size())));
        ArrayNode loop = page.put("count", items.size()).put("offset", start).putArray("item_loop");
        for (int i = start; i < end; i++) {
            loop.add(items.get(i));
        }
        return page;
    }

    private static ObjectNode item(ArrayNode loop, String id, String node, int weight, String text) {
        return loop.addObject().put("id", id).put("node", node).put("weight", weight).put("text", text);
    }

    private static void node(ArrayNode loop, String id, String node, int weight, String text) {
        item(loop, id, node, weight, text).put("isANode", 1);
    }

    /** Gives the item a "go" action with the command; returns its params. */
    private static ObjectNode go(ObjectNode item, String... cmd) {
        return action(item.withObjectProperty("actions"), "go", cmd).putObject("params");
    }

    /** An action {"cmd": [...]}, put under name into actions, or on its own when actions is null. */
    private static ObjectNode action(ObjectNode actions, String name, String... cmd) {
        ObjectNode action = actions == null ? Json.object() : actions.putObject(name);
        ArrayNode words = action.putArray("cmd");
        for (String word : cmd) {
            words.add(word);
        }
        return action;
    }
}
