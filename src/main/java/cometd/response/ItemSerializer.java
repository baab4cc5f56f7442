package cometd.response;

import java.util.List;
import model.ItemType;
import model.NextWindow;
import model.TrackType;

/**
 * Reads and writes Item as nine elements, each registered with true. Absent elements take their
 * defaults in the Item constructor.
 */
public final class ItemSerializer implements L4.A_2 {
    public static final ItemSerializer INSTANCE;
    private static final J4.e_2 descriptor;

    static {
        ItemSerializer obj = new ItemSerializer();
        INSTANCE = obj;
        // The count 9 matches the names below, and each name's position is the index used in a, c
        // and b. These names are the keys written and read; for example, "icon-id" and "item_loop"
        // differ from the field names iconId and subItems.
        L4.V_2 plugin = new L4.V_2("de.example.squeezeclient.cometd.response.SlimBrowseListResponse.Item", obj, 9);
        plugin.l("text", true);
        plugin.l("textkey", true);
        plugin.l("icon-id", true);
        plugin.l("icon", true);
        plugin.l("type", true);
        plugin.l("trackType", true);
        plugin.l("nextWindow", true);
        plugin.l("item_loop", true);
        plugin.l("weblink", true);
        descriptor = plugin;
    }

    @Override
    public final void a(N4.u_2 encoder, Object value) {
        Item self = (Item) value;
        // Fields are copied to locals before the composite is opened, and the writes below read
        // only those locals.
        String webLink = self.webLink;
        List subItems = self.subItems;
        NextWindow nextWindow = self.nextWindow;
        TrackType trackType = self.trackType;
        ItemType itemType = self.type;
        String icon = self.icon;
        String iconId = self.iconId;
        String textKey = self.textKey;
        String text = self.text;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        N4.u_2 composite = encoder.a(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = Item.childSerializers;
        // text defaults to "" rather than null, so it is skipped when it equals "" and is written
        // with composite.t instead of the nullable path. Decoding an absent text restores "" in
        // the constructor, so the round trip keeps the value.
        if (composite.v(pluginGeneratedSerialDescriptor) || !e4.h_2.a(text, "")) {
            composite.t(pluginGeneratedSerialDescriptor, 0, text);
        }
        // The remaining elements are omitted when null unless composite.v returns true. Each one
        // uses the same index as in c.
        if (composite.v(pluginGeneratedSerialDescriptor) || textKey != null) {
            composite.o(pluginGeneratedSerialDescriptor, 1, L4.g0_2.a, textKey);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || iconId != null) {
            composite.o(pluginGeneratedSerialDescriptor, 2, L4.g0_2.a, iconId);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || icon != null) {
            composite.o(pluginGeneratedSerialDescriptor, 3, L4.g0_2.a, icon);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || itemType != null) {
            composite.o(pluginGeneratedSerialDescriptor, 4, (H4.a_2) childSerializers[4].getValue(), itemType);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || trackType != null) {
            composite.o(pluginGeneratedSerialDescriptor, 5, (H4.a_2) childSerializers[5].getValue(), trackType);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || nextWindow != null) {
            composite.o(pluginGeneratedSerialDescriptor, 6, (H4.a_2) childSerializers[6].getValue(), nextWindow);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || subItems != null) {
            composite.o(pluginGeneratedSerialDescriptor, 7, (H4.a_2) childSerializers[7].getValue(), subItems);
        }
        if (composite.v(pluginGeneratedSerialDescriptor) || webLink != null) {
            composite.o(pluginGeneratedSerialDescriptor, 8, L4.g0_2.a, webLink);
        }
        composite.u(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object c(K4.b_2 decoder) {
        int reading = 1;
        String text = null;
        String textKey = null;
        String iconId = null;
        String icon = null;
        String webLink = null;
        ItemType itemType = null;
        TrackType trackType = null;
        NextWindow nextWindow = null;
        List subItems = null;
        int seen = 0;
        J4.e_2 pluginGeneratedSerialDescriptor = descriptor;
        K4.a_2 composite = decoder.w(pluginGeneratedSerialDescriptor);
        P3.e_2[] childSerializers = Item.childSerializers;
        // Index -1 ends the loop, and any index outside 0..8 throws H4.f_2. A repeated index
        // overwrites the earlier value, which is passed back in as the last argument.
        while (reading != 0) {
            int index = composite.d(pluginGeneratedSerialDescriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    // Only text is read with composite.n, taking no previous value and no
                    // serializer, to match the encoder's composite.t.
                    text = composite.n(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    textKey = (String) composite.a(pluginGeneratedSerialDescriptor, 1, L4.g0_2.a, textKey);
                    seen |= 2;
                    break;
                case 2:
                    iconId = (String) composite.a(pluginGeneratedSerialDescriptor, 2, L4.g0_2.a, iconId);
                    seen |= 4;
                    break;
                case 3:
                    icon = (String) composite.a(pluginGeneratedSerialDescriptor, 3, L4.g0_2.a, icon);
                    seen |= 8;
                    break;
                case 4:
                    itemType = (ItemType) composite.a(pluginGeneratedSerialDescriptor, 4, (H4.a_2) childSerializers[4].getValue(), itemType);
                    seen |= 16;
                    break;
                case 5:
                    trackType = (TrackType) composite.a(pluginGeneratedSerialDescriptor, 5, (H4.a_2) childSerializers[5].getValue(), trackType);
                    seen |= 32;
                    break;
                case 6:
                    nextWindow = (NextWindow) composite.a(pluginGeneratedSerialDescriptor, 6, (H4.a_2) childSerializers[6].getValue(), nextWindow);
                    seen |= 64;
                    break;
                case 7:
                    subItems = (List) composite.a(pluginGeneratedSerialDescriptor, 7, (H4.a_2) childSerializers[7].getValue(), subItems);
                    seen |= 128;
                    break;
                case 8:
                    webLink = (String) composite.a(pluginGeneratedSerialDescriptor, 8, L4.g0_2.a, webLink);
                    seen |= 256;
                    break;
                default:
                    throw new H4.f_2(index);
            }
        }
        composite.p(pluginGeneratedSerialDescriptor);
        // Bit n of seen marks element n. For example, reading text and webLink gives 1 | 256 =
        // 257.
        return new Item(seen, text, textKey, iconId, icon, itemType, trackType, nextWindow, subItems, webLink);
    }

    @Override
    public final H4.a_2[] b() {
        P3.e_2[] childSerializers = Item.childSerializers;
        L4.g0_2 stringSerializer = L4.g0_2.a;
        // The order must follow the element indices. Only text is left unwrapped by a2.f_2.w,
        // since it is the one element the encoder never writes through the nullable path.
        return new H4.a_2[]{stringSerializer, a2.f_2.w(stringSerializer), a2.f_2.w(stringSerializer), a2.f_2.w(stringSerializer), a2.f_2.w((H4.a_2) childSerializers[4].getValue()), a2.f_2.w((H4.a_2) childSerializers[5].getValue()), a2.f_2.w((H4.a_2) childSerializers[6].getValue()), a2.f_2.w((H4.a_2) childSerializers[7].getValue()), a2.f_2.w(stringSerializer)};
    }

    @Override
    public final J4.e_2 d() {
        return descriptor;
    }
}
