/*
 * Converts SlimBrowseListResponse to and from a six-element structure: title, window, offset,
 * count, item_loop and base. serialize skips any element that equals its default unless the format
 * asks for defaults. deserialize records the keys it reads as mask bits and passes the mask and
 * the values to the SlimBrowseListResponse constructor. The items serializer is read from slot 4
 * of that class's lazy childSerializers array, and base is kept as a JsonObject tree.
 */
package cometd.response;

import java.util.List;
import model.Window;
import model.WindowSerializer;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectSerializer;

/**
 * Holds no instance state, so one INSTANCE can be shared.
 */
public final class SlimBrowseListResponseSerializer implements GeneratedSerializer {
    public static final SlimBrowseListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is assigned first because the descriptor below receives it; the reverse order
        // would pass null.
        INSTANCE = new SlimBrowseListResponseSerializer();
        // The count 6 must equal the number of names added below. Each name's position is its
        // element index, which serialize, deserialize and childSerializers all rely on.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlimBrowseListResponse", INSTANCE, 6);
        // Passing true marks every element as optional, so input may omit any key.
        serialDescriptor.addElement("title", true);
        serialDescriptor.addElement("window", true);
        serialDescriptor.addElement("offset", true);
        serialDescriptor.addElement("count", true);
        // The items field travels under the key item_loop.
        serialDescriptor.addElement("item_loop", true);
        serialDescriptor.addElement("base", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SlimBrowseListResponse self = (SlimBrowseListResponse) value;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        // serialize reads only slot 4 of this array.
        Lazy[] childSerializers = SlimBrowseListResponse.childSerializers;
        // An element is written when shouldEncodeElementDefault returns true or the field differs from its
        // default. The defaults are null for objects, 0 for the ints and CollectionsKt.emptyList() for items.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || self.title != null) {
            // title is nullable, so it goes through encodeNullableSerializableElement with
            // StringSerializer.
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, self.title);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || self.window != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, WindowSerializer.INSTANCE, self.window);
        }
        // Example: an offset of 0 is omitted by default, while an offset of 20 is written as an
        // int.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || self.offset != 0) {
            composite.encodeIntElement(descriptor, 2, self.offset);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 3) || self.count != 0) {
            composite.encodeIntElement(descriptor, 3, self.count);
        }
        // The comparison uses Intrinsics.areEqual, so any empty List equals emptyList() and is
        // omitted, whatever its implementation.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || !Intrinsics.areEqual(self.items, CollectionsKt.emptyList())) {
            // items uses the non-nullable path, unlike title, window and base.
            composite.encodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), self.items);
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || self.base != null) {
            // base is written with JsonObjectSerializer, which works only with a JSON format.
            composite.encodeNullableSerializableElement(descriptor, 5, JsonObjectSerializer.INSTANCE, self.base);
        }
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String title = null;
        Window window = null;
        // offset and count start at 0 and items at null. When their bits are clear, the
        // constructor receives these starting values.
        int offset = 0;
        int count = 0;
        List items = null;
        JsonObject base = null;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = SlimBrowseListResponse.childSerializers;
        boolean reading = true;
        // one bit per element that was present in the input
        int seen = 0;
        while (reading) {
            // DECODE_DONE ends the loop, and an index above 5 throws UnknownFieldException carrying that index. A
            // repeated index overwrites the field, and the earlier value is passed back in.
            int index = composite.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index == 0) {
                title = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, title);
                seen |= 1;
            } else if (index == 1) {
                window = (Window) composite.decodeNullableSerializableElement(descriptor, 1, WindowSerializer.INSTANCE, window);
                seen |= 2;
            } else if (index == 2) {
                // The ints are read with decodeIntElement, which takes no previous value, so a
                // repeated key just overwrites the earlier value.
                offset = composite.decodeIntElement(descriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                count = composite.decodeIntElement(descriptor, 3);
                seen |= 8;
            } else if (index == 4) {
                // items is read through the non-nullable path, matching encodeSerializableElement
                // in serialize.
                items = (List) composite.decodeSerializableElement(descriptor, 4, (KSerializer) childSerializers[4].getValue(), items);
                seen |= 16;
            } else if (index != 5) {
                throw new UnknownFieldException(index);
            } else {
                base = (JsonObject) composite.decodeNullableSerializableElement(descriptor, 5, JsonObjectSerializer.INSTANCE, base);
                seen |= 32;
            }
        }
        composite.endStructure(descriptor);
        // Example: input with only "count": 3 and "item_loop" gives seen 8 | 16 = 24, with title,
        // window and base null and offset 0.
        return new SlimBrowseListResponse(seen, title, window, offset, count, items, base);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = SlimBrowseListResponse.childSerializers;
        // One IntSerializer instance serves both offset and count, at indices 2 and 3.
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The order must match the element indices. title, window and base are wrapped by
        // getNullable, the same three fields the encoder compares with null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(WindowSerializer.INSTANCE), intSerializer, intSerializer, (KSerializer) childSerializers[4].getValue(), BuiltinSerializersKt.getNullable(JsonObjectSerializer.INSTANCE)};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
