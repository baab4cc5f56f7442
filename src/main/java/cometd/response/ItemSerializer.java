package cometd.response;

import java.util.List;
import model.ItemType;
import model.NextWindow;
import model.TrackType;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Reads and writes Item as nine elements, each registered with true. Absent elements take their
 * defaults in the Item constructor.
 */
public final class ItemSerializer implements GeneratedSerializer {
    public static final ItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        ItemSerializer obj = new ItemSerializer();
        INSTANCE = obj;
        // The count 9 matches the names below, and each name's position is the index used in
        // serialize, deserialize and childSerializers. These names are the keys written and read; for example, "icon-id" and "item_loop"
        // differ from the field names iconId and subItems.
        PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseListResponse.Item", obj, 9);
        plugin.addElement("text", true);
        plugin.addElement("textkey", true);
        plugin.addElement("icon-id", true);
        plugin.addElement("icon", true);
        plugin.addElement("type", true);
        plugin.addElement("trackType", true);
        plugin.addElement("nextWindow", true);
        plugin.addElement("item_loop", true);
        plugin.addElement("weblink", true);
        descriptor = plugin;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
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
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        Lazy[] childSerializers = Item.childSerializers;
        // text defaults to "" rather than null, so it is skipped when it equals "" and is written
        // with encodeStringElement instead of the nullable path. Decoding an absent text restores "" in
        // the constructor, so the round trip keeps the value.
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 0) || !Intrinsics.areEqual(text, "")) {
            composite.encodeStringElement(pluginGeneratedSerialDescriptor, 0, text);
        }
        // The remaining elements are omitted when null unless shouldEncodeElementDefault returns true. Each one
        // uses the same index as in c.
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 1) || textKey != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, textKey);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || iconId != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, iconId);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || icon != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, icon);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || itemType != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), itemType);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || trackType != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, (KSerializer) childSerializers[5].getValue(), trackType);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || nextWindow != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, (KSerializer) childSerializers[6].getValue(), nextWindow);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || subItems != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, (KSerializer) childSerializers[7].getValue(), subItems);
        }
        if (composite.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || webLink != null) {
            composite.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, webLink);
        }
        composite.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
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
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        Lazy[] childSerializers = Item.childSerializers;
        // DECODE_DONE ends the loop, and any index outside 0..8 throws UnknownFieldException. A repeated index
        // overwrites the earlier value, which is passed back in as the last argument.
        while (reading != 0) {
            int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = 0;
                    break;
                case 0:
                    // Only text is read with decodeStringElement, taking no previous value and no
                    // serializer, to match the encoder's encodeStringElement.
                    text = composite.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    textKey = (String) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, textKey);
                    seen |= 2;
                    break;
                case 2:
                    iconId = (String) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 2, StringSerializer.INSTANCE, iconId);
                    seen |= 4;
                    break;
                case 3:
                    icon = (String) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 3, StringSerializer.INSTANCE, icon);
                    seen |= 8;
                    break;
                case 4:
                    itemType = (ItemType) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 4, (KSerializer) childSerializers[4].getValue(), itemType);
                    seen |= 16;
                    break;
                case 5:
                    trackType = (TrackType) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 5, (KSerializer) childSerializers[5].getValue(), trackType);
                    seen |= 32;
                    break;
                case 6:
                    nextWindow = (NextWindow) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 6, (KSerializer) childSerializers[6].getValue(), nextWindow);
                    seen |= 64;
                    break;
                case 7:
                    subItems = (List) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 7, (KSerializer) childSerializers[7].getValue(), subItems);
                    seen |= 128;
                    break;
                case 8:
                    webLink = (String) composite.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, StringSerializer.INSTANCE, webLink);
                    seen |= 256;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(pluginGeneratedSerialDescriptor);
        // Bit n of seen marks element n. For example, reading text and webLink gives 1 | 256 =
        // 257.
        return new Item(seen, text, textKey, iconId, icon, itemType, trackType, nextWindow, subItems, webLink);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = Item.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must follow the element indices. Only text is left unwrapped by getNullable,
        // since it is the one element the encoder never writes through the nullable path.
        return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[4].getValue()), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[5].getValue()), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[6].getValue()), BuiltinSerializersKt.getNullable((KSerializer) childSerializers[7].getValue()), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
