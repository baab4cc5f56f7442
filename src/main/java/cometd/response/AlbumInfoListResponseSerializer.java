/*
 * Reads and writes AlbumInfoListResponse as a two-element structure: a count, then a list of
 * AlbumInfo under the key albums_loop. Decoding takes elements in whatever order the decoder
 * reports them and records each one as a mask bit. It hands that mask to the response constructor,
 * which enforces the required list and defaults count. Encoding mirrors this by leaving out a zero
 * count. The element list in the static descriptor fixes the indices that both directions rely on.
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

public final class AlbumInfoListResponseSerializer implements GeneratedSerializer {

    public static final AlbumInfoListResponseSerializer INSTANCE = new AlbumInfoListResponseSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] serializers = AlbumInfoListResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        int mask = 0;
        int count = 0;
        List items = null;

        while (moreElements) {
            // decodeElementIndex returns DECODE_DONE once no elements remain. Any index other than
            // 0 or 1 ends decoding with UnknownFieldException.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    moreElements = false;
                    break;
                case 0:
                    count = input.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    // The current items value is passed as the old value. If albums_loop appears
                    // twice, the later decode is the one stored, and ORing the mask bit again
                    // changes nothing.
                    items = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), items);
                    mask |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);

        // Example: input with only albums_loop gives mask 2, so the constructor sets count to 0.
        // Input with only count gives mask 1, and the constructor throws.
        return new AlbumInfoListResponse(mask, count, items);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AlbumInfoListResponse obj = (AlbumInfoListResponse) value;
        Intrinsics.checkNotNullParameter(obj, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] serializers = AlbumInfoListResponse.childSerializers;
        // A zero count is skipped unless shouldEncodeElementDefault returns true, since decoding a missing count
        // yields 0 again.
        if (output.shouldEncodeElementDefault(descriptor, 0) || obj.count != 0) {
            output.encodeIntElement(descriptor, 0, obj.count);
        }
        // items is written every time because the descriptor marks albums_loop as not optional.
        output.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), obj.items);
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = AlbumInfoListResponse.childSerializers;
        // The order must match the descriptor: IntSerializer for count, then the lazily built list
        // serializer.
        return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) serializers[1].getValue()};
    }

    static {
        // INSTANCE is declared before this block, so it is already set when passed here. The 2
        // matches the two addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.AlbumInfoListResponse", INSTANCE, 2);
        // The true flag marks count as optional, matching the 0 default that the constructor fills
        // in.
        serialDescriptor.addElement("count", true);
        serialDescriptor.addElement("albums_loop", false);
        descriptor = serialDescriptor;
    }
}
