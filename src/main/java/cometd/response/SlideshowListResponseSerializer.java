/*
 * Reads and writes SlideshowListResponse as an offset, a title and a data list of JSON elements,
 * all three required. Decoding takes the elements in any order and ORs bits 1, 2 and 4 into a
 * mask. It leaves the missing-field check to the response constructor. Encoding writes every field
 * unconditionally since none is optional. The list serializer comes from the shared lazy array on
 * SlideshowListResponse.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SlideshowListResponseSerializer implements GeneratedSerializer {

    public static final SlideshowListResponseSerializer INSTANCE = new SlideshowListResponseSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] serializers = SlideshowListResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        int mask = 0;
        int offset = 0;
        String title = null;
        List items = null;

        while (moreElements) {
            // DECODE_DONE stops the loop. Indices 0 to 2 follow the addElement order below, and
            // anything else throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    moreElements = false;
                    break;
                case 0:
                    offset = input.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    title = input.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    // The current items value is passed as the old value, and the returned list
                    // replaces it.
                    items = (List) input.decodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), items);
                    mask |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);

        // Example: offset and title without data give mask 3, which the constructor rejects with a
        // missing-field exception.
        return new SlideshowListResponse(mask, offset, title, items);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        SlideshowListResponse source = (SlideshowListResponse) value;
        Intrinsics.checkNotNullParameter(source, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] serializers = SlideshowListResponse.childSerializers;
        // The fields are written in descriptor index order with no shouldEncodeElementDefault
        // checks, because none of the three elements is optional.
        output.encodeIntElement(descriptor, 0, source.offset);
        output.encodeStringElement(descriptor, 1, source.title);
        output.encodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), source.items);
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = SlideshowListResponse.childSerializers;
        // The order follows the descriptor: IntSerializer, StringSerializer, then the lazily built
        // list serializer from slot 2.
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, (KSerializer) serializers[2].getValue()};
    }

    static {
        // INSTANCE is already assigned because its field comes before this block. The 3 matches
        // the three addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.SlideshowListResponse", INSTANCE, 3);
        serialDescriptor.addElement("offset", false);
        serialDescriptor.addElement("title", false);
        // The items list is read and written under the key data.
        serialDescriptor.addElement("data", false);
        descriptor = serialDescriptor;
    }
}
