/*
 * Decodes sample server JSON through the app's shared Json instance and generated serializers. The
 * tests check which loose input forms are accepted, which defaults fill absent keys, and which
 * fields are required. decode wraps the raw serializer call. assertMissing expects decoding to
 * fail, naming exactly one missing field.
 */
package cometd.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.MissingFieldException;
import model.ActionType;
import model.DisplayMessage;
import model.DisplayMessageType;
import model.ItemType;
import model.NextWindow;
import model.Player;
import model.PlayerId;
import model.WindowStyle;
import org.junit.Test;
import serialization.SlimJsonKt;

/** Server replies decoded with the app's Json and serializers. */
public class ResponseDecodingTest {
    /**
     * The serializer is a raw type, so any response class fits and each caller casts the result.
     */
    private static Object decode(KSerializer serializer, String text) {
        return SlimJsonKt.getJson().decodeFromString(serializer, text);
    }

    @Test
    public void serverStatusListsPlayers() {
        // The players send their flags as numbers, a numeric string and a boolean, and all must
        // decode. The second player has no power key and the empty reply has no uuid, so neither
        // is required.
        ServerStatusResponse status = (ServerStatusResponse) decode(ServerStatusResponse.Companion.serializer(), """
                {"version": "9.0.2", "uuid": "x", "mediadirs": ["/music"], "players_loop": [
                  {"playerid": "00:04:20:ab:cd:ef", "ip": "127.0.0.1:41234", "name": "Kitchen",
                   "model": "squeezelite", "canpoweroff": 1, "connected": "1", "power": 0},
                  {"playerid": "aa:bb", "ip": "127.0.0.1:41235", "name": "Den", "model": "baby",
                   "canpoweroff": true, "connected": 0}]}""");
        assertEquals("9.0.2", status.version);
        List<Player> players = status.players;
        // canpoweroff 1 and connected "1" both decode to true.
        assertEquals(new Player(new PlayerId("00:04:20:ab:cd:ef"), "127.0.0.1:41234", "Kitchen", "squeezelite", true, true),
                players.get(0));
        // sanitizedId is the id with its colons removed.
        assertEquals("000420abcdef", players.get(0).playerId.sanitizedId);
        assertTrue(players.get(1).canPowerOff);
        assertEquals(false, players.get(1).connected);
        // players_loop is absent here, and the list defaults to empty rather than null.
        ServerStatusResponse empty = (ServerStatusResponse) decode(ServerStatusResponse.Companion.serializer(),
                "{\"version\": \"9\", \"mediadirs\": []}");
        assertEquals(List.of(), empty.players);
    }

    @Test
    public void browseListKeepsItemsWindowAndBase() {
        SlimBrowseListResponse list = (SlimBrowseListResponse) decode(SlimBrowseListResponse.Companion.serializer(), """
                {"title": "Albums", "offset": "10", "count": 42,
                 "window": {"windowStyle": "icon_list", "textarea": "Hello"},
                 "base": {"actions": {"go": {"cmd": ["browselibrary", "items"], "itemsParams": "params"}}},
                 "item_loop": [
                   {"text": "Abbey Road", "icon-id": 1234, "type": "playlist", "nextWindow": "parent",
                    "params": {"album_id": 7}, "actions": {"play": {"cmd": ["playlistcontrol"]}}},
                   {"type": "menu-of-the-future", "trackType": "radio", "weblink": "http://127.0.0.1/",
                    "item_loop": [{"text": "Sub"}]}]}""");
        assertEquals("Albums", list.title);
        // offset arrives as the string "10" and is read as the number 10.
        assertEquals(10, list.offset);
        assertEquals(42, list.count);
        assertEquals(WindowStyle.IconList, list.window.windowStyle);
        assertEquals("Hello", list.window.textArea);
        assertTrue(list.base.containsKey("actions"));
        Item first = (Item) list.items.get(0);
        assertEquals("Abbey Road", first.text);
        // A numeric icon-id is kept as the string "1234".
        assertEquals("1234", first.iconId);
        assertEquals(ItemType.Playlist, first.type);
        assertEquals(NextWindow.Parent, first.nextWindow);
        Item second = (Item) list.items.get(1);
        // This item has no text key, so text defaults to the empty string. Its unknown type
        // becomes null instead of failing the whole list.
        assertEquals("", second.text);
        assertNull(second.type);
        // A nested item_loop decodes into subItems, items of the same kind.
        assertEquals("Sub", ((Item) second.subItems.get(0)).text);
        assertEquals("http://127.0.0.1/", second.webLink);
    }

    @Test
    public void displayStatusCarriesMessage() {
        DisplayStatusResponse status = (DisplayStatusResponse) decode(DisplayStatusResponse.Companion.serializer(), """
                {"type": "showbriefly", "display": {"type": "popupplay", "duration": 3000, "is-remote": "0",
                 "text": ["Now playing", null, "Abbey Road"], "icon-id": 77, "style": "x"}}""");
        // showbriefly maps to TransientMessage, and the extra style key does not stop decoding.
        assertEquals(DisplayStatusType.TransientMessage, status.type);
        DisplayMessage message = status.display;
        assertEquals(DisplayMessageType.PopupPlay, message.type);
        assertEquals(Integer.valueOf(3000), message.duration);
        // is-remote arrives as the string "0" and becomes FALSE.
        assertEquals(Boolean.FALSE, message.isRemote);
        // The null line in the text array stays in its place rather than being dropped.
        assertEquals(java.util.Arrays.asList("Now playing", null, "Abbey Road"), message.text);
        assertEquals("77", message.getIconId());
    }

    @Test
    public void inputItemReadsStyleAndLimits() {
        SlimBrowseInputResponse time = (SlimBrowseInputResponse) decode(SlimBrowseInputResponse.Companion.serializer(),
                "{\"len\": 1, \"_inputStyle\": \"time\", \"initialText\": 25200, \"title\": \"Alarm\"}");
        assertEquals(ActionType.Time, time.inputStyle);
        // initialText is kept as a JSON primitive, so the number comes back as its content string.
        assertEquals("25200", time.initialText.getContent());
        SlimBrowseInputResponse text = (SlimBrowseInputResponse) decode(SlimBrowseInputResponse.Companion.serializer(),
                "{\"len\": \"3\", \"allowedChars\": \"abc\"}");
        // Without _inputStyle the style defaults to Text, and len given as the string "3" still
        // decodes to 3.
        assertEquals(ActionType.Text, text.inputStyle);
        assertEquals(3, text.len);
        assertEquals("abc", text.allowedChars);
    }

    @Test
    public void requiredElementsMustBePresent() {
        assertMissing("mediadirs", ServerStatusResponse.Companion.serializer(), "{\"version\": \"9\"}");
        assertMissing("connected", ServerStatusResponse.Companion.serializer(), """
                {"version": "9", "mediadirs": [], "players_loop": [
                 {"playerid": "a", "ip": "b", "name": "c", "model": "d", "canpoweroff": 0}]}""");
        assertMissing("display", DisplayStatusResponse.Companion.serializer(), "{\"type\": \"update\"}");
        assertMissing("text", DisplayStatusResponse.Companion.serializer(), "{\"type\": \"update\", \"display\": {}}");
        assertMissing("len", SlimBrowseInputResponse.Companion.serializer(), "{\"title\": \"Search\"}");
        // An empty object reports only isContextMenu, so every other ActionWindow field has a
        // default.
        assertMissing("isContextMenu", ActionWindow.Companion.serializer(), "{}");
    }

    private static void assertMissing(String field, KSerializer serializer, String text) {
        MissingFieldException e = assertThrows(MissingFieldException.class, () -> decode(serializer, text));
        // Comparing with a one-element list also proves that no other field was reported missing.
        assertEquals(List.of(field), e.getMissingFields());
    }
}
