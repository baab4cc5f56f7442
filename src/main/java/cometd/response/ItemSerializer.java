/*
 * Converts Item to and from a nine-element structure whose keys come from the descriptor.
 * serialize writes text only when it differs from "" and writes every other element only when it
 * is non-null, unless the format asks for defaults. deserialize records each key it reads as a bit
 * in a mask and hands the mask and values to the Item constructor, which fills in defaults for
 * absent keys. Nested items in item_loop pass through this same serializer via the list serializer
 * in Item.childSerializers slot 7.
 */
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
 * Has no instance state apart from the static descriptor, so one INSTANCE is shared by
 * ItemCompanion, by Item.childSerializers and by nested lists.
 */
public final class ItemSerializer implements GeneratedSerializer {
    public static final ItemSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor receives
        // INSTANCE; the other order would pass null.
        INSTANCE = new ItemSerializer();
        // The count 9 matches the names below, and each name's position is the index used in
        // serialize, deserialize and childSerializers. These names are the keys written and read; for example, "icon-id" and "item_loop"
        // differ from the field names iconId and subItems.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseListResponse.Item", INSTANCE, 9);
        // Passing true marks each element as optional, so no key is required and the Item
        // constructor supplies every absent value.
        serialDescriptor.addElement("text", true);
        serialDescriptor.addElement("textkey", true);
        serialDescriptor.addElement("icon-id", true);
        serialDescriptor.addElement("icon", true);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("trackType", true);
        serialDescriptor.addElement("nextWindow", true);
        // item_loop is the key for subItems, the same key SlimBrowseListResponseSerializer uses
        // for its items list.
        serialDescriptor.addElement("item_loop", true);
        serialDescriptor.addElement("weblink", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException if value is not an Item.
        Item self = (Item) value;
        String webLink = self.webLink;
        List subItems = self.subItems;
        NextWindow nextWindow = self.nextWindow;
        TrackType trackType = self.trackType;
        ItemType itemType = self.type;
        String icon = self.icon;
        String iconId = self.iconId;
        String textKey = self.textKey;
        String text = self.text;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // serialize reads only slots 4 to 7 of this array, and the other slots are null.
        Lazy[] childSerializers = Item.childSerializers;
        // text defaults to "" rather than null, so it is skipped when it equals "" and is written
        // with encodeStringElement instead of the nullable path. Decoding an absent text restores "" in
        // the constructor, so the round trip keeps the value.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(text, "")) {
            composite.encodeStringElement(descriptor, 0, text);
        }
        // The remaining elements are omitted when null unless shouldEncodeElementDefault returns true. Each one
        // uses the same index as in deserialize.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || textKey != null) {
            // textKey goes under the key "textkey". A null value is written only when
            // shouldEncodeElementDefault returns true.
            composite.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, textKey);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || iconId != null) {
            composite.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, iconId);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || icon != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, icon);
        }
        // The type enum goes through slot 4 of Item.childSerializers rather than through a direct
        // INSTANCE reference.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || itemType != null) {
            // The first getValue call on a slot builds that serializer, and later calls return the
            // stored one.
            composite.encodeNullableSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), itemType);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || trackType != null) {
            composite.encodeNullableSerializableElement(descriptor, 5, (KSerializer) childSerializers[5].getValue(), trackType);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 6) || nextWindow != null) {
            composite.encodeNullableSerializableElement(descriptor, 6, (KSerializer) childSerializers[6].getValue(), nextWindow);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || subItems != null) {
            // Slot 7 is a list serializer over ItemSerializer.INSTANCE, so each nested item
            // recurses into this method.
            composite.encodeNullableSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), subItems);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || webLink != null) {
            composite.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, webLink);
        }
        // Elements skipped above are simply absent from the output.
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // text starts as null, but it reaches the Item field only when bit 1 is set, which means
        // decodeStringElement supplied the value.
        boolean reading = true;
        String text = null;
        String textKey = null;
        String iconId = null;
        String icon = null;
        String webLink = null;
        ItemType itemType = null;
        TrackType trackType = null;
        NextWindow nextWindow = null;
        List subItems = null;
        // Reading index n sets bit 1 << n. For example, index 7 sets 128 and index 8 sets 256.
        int seen = 0;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = Item.childSerializers;
        // DECODE_DONE ends the loop, and any index outside 0..8 throws UnknownFieldException. A repeated index
        // overwrites the earlier value, which is passed back in as the last argument.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            // Indices arrive in input order rather than descriptor order, so the switch handles
            // one element at a time.
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    reading = false;
                    break;
                case 0:
                    // Only text is read with decodeStringElement, taking no previous value and no
                    // serializer, to match the encoder's encodeStringElement.
                    text = composite.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    break;
                case 1:
                    textKey = (String) composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, textKey);
                    seen |= 2;
                    break;
                case 2:
                    iconId = (String) composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, iconId);
                    seen |= 4;
                    break;
                case 3:
                    icon = (String) composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, icon);
                    seen |= 8;
                    break;
                case 4:
                    itemType = (ItemType) composite.decodeNullableSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), itemType);
                    seen |= 16;
                    break;
                case 5:
                    trackType = (TrackType) composite.decodeNullableSerializableElement(descriptor, 5, (KSerializer) childSerializers[5].getValue(), trackType);
                    seen |= 32;
                    break;
                case 6:
                    nextWindow = (NextWindow) composite.decodeNullableSerializableElement(descriptor, 6, (KSerializer) childSerializers[6].getValue(), nextWindow);
                    seen |= 64;
                    break;
                case 7:
                    // item_loop decodes nested items through the same list serializer, which
                    // recurses into deserialize for each element.
                    subItems = (List) composite.decodeNullableSerializableElement(descriptor, 7, (KSerializer) childSerializers[7].getValue(), subItems);
                    seen |= 128;
                    break;
                case 8:
                    // Index 8 (bit 256) is the last element, and any higher index reaches the
                    // default branch.
                    webLink = (String) composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, webLink);
                    seen |= 256;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        composite.endStructure(descriptor);
        // Example: input with "text" and "type" keys gives seen 1 | 16 = 17, so Item keeps those
        // two values and sets the rest to null.
        return new Item(seen, text, textKey, iconId, icon, itemType, trackType, nextWindow, subItems, webLink);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = Item.childSerializers;
        // One StringSerializer instance serves text directly and, once wrapped, the four nullable
        // string elements.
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
