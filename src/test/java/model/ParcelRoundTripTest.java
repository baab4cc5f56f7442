/*
 * Writes model objects into a Parcel and reads them back through their CREATOR. Each test asserts
 * that the copy equals the original: a SlimBrowseItem carrying every kind of item action and a
 * nested child, and a PlayerId with its derived form.
 */
package model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Model objects survive the Parcel that fragment arguments and the back stack use. */
@RunWith(RobolectricTestRunner.class)
public class ParcelRoundTripTest {
    /**
     * setDataPosition(0) rewinds the parcel to its start; without it, createFromParcel would start
     * reading at the end of what was written. The finally block recycles the parcel even when
     * reading throws.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void browseItemWithActionsAndSubItems() {
        // Null, true and false are spread over the nullable slots (the last argument here is true,
        // then null, then false), so a field that is written and read with different null handling
        // or in a different order makes the copy differ.
        FetchAction go = new FetchAction(List.of("browselibrary", "items"), Map.of("album_id", "7"), NextWindow.Parent, true);
        FetchAction play = new FetchAction(List.of("playlistcontrol"), Map.of("cmd", "load"), null, null);
        FetchAction search = new FetchAction(List.of("search"), Map.of("term", "__INPUT__"), null, false);
        ItemActions actions = new ItemActions(go, null, play, null, null, go,
                new DownloadRequestData(List.of("titles"), Map.of("tags", "u"), "dl"),
                new ChoiceList(1, List.of(new ChoiceOption("Off", play), new ChoiceOption("On", go))),
                new ToggleAction(true, go, play), new ChoiceAction(false, play),
                new ProgressItem(0, 100, 40, "volume", play),
                new InputAction(2, "abc", null, ActionType.Time, search, true), OnClickRefresh.RefreshParent);
        // A child holding nothing but nulls checks that an item with every optional field empty
        // comes back the same, and that nested items are written at all.
        SlimBrowseItem child = new SlimBrowseItem(0, "Child", null, null, null, null, null, null, null, null, null, null, null);
        SlimBrowseItem item = new SlimBrowseItem(3, "Abbey Road", "The Beatles", "1969", "ALBUM", ItemType.Playlist,
                TrackType.Local, "/music/1/cover.jpg", "1234", actions, NextWindow.NowPlaying, List.of(child), null);
        // The comparison relies on SlimBrowseItem's equals covering its nested actions and
        // children.
        assertEquals(item, roundTrip(item, SlimBrowseItem.CREATOR));
    }

    @Test
    public void playerIdKeepsItsSanitizedForm() {
        // Both fields are checked after the copy: the id as written, and sanitizedId with its
        // colons dropped, so "00:04:20:ab:cd:ef" gives "000420abcdef".
        PlayerId id = roundTrip(new PlayerId("00:04:20:ab:cd:ef"), PlayerId.CREATOR);
        assertEquals("00:04:20:ab:cd:ef", id.id);
        assertEquals("000420abcdef", id.sanitizedId);
    }
}
