/*
 * Reads and writes a single AlbumInfo as a structure of id (long) then year (int), both marked
 * required. Decoding collects the fields in any order into locals plus a seen-mask. It passes the
 * mask to the AlbumInfo constructor, which throws unless both bits are set. Encoding writes both
 * fields every time and skips nothing as a default.
 */
package cometd.response;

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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class AlbumInfoSerializer implements GeneratedSerializer {

    public static final AlbumInfoSerializer INSTANCE = new AlbumInfoSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);

        boolean moreElements = true;
        long id = 0L;
        int mask = 0;
        int year = 0;

        while (moreElements) {
            // Element index 0 is id and 1 is year, as declared in the static block. Any other
            // index throws UnknownFieldException.
            int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    moreElements = false;
                    break;
                case 0:
                    id = input.decodeLongElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    year = input.decodeIntElement(descriptor, 1);
                    mask |= 2;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);

        // Mask 3 means both fields arrived; mask 1 (id only) makes the constructor throw a
        // missing-field exception. The constructor takes year before id.
        return new AlbumInfo(mask, year, id);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AlbumInfo albumInfo = (AlbumInfo) value;
        Intrinsics.checkNotNullParameter(albumInfo, "value");
        CompositeEncoder compositeOutput = encoder.beginStructure(descriptor);
        // There is no shouldEncodeElementDefault check here because neither element is optional.
        compositeOutput.encodeLongElement(descriptor, 0, albumInfo.id);
        compositeOutput.encodeIntElement(descriptor, 1, albumInfo.year);
        compositeOutput.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // LongSerializer and IntSerializer are listed in descriptor order. No lazy slots are
        // needed since both fields are primitives.
        return new KSerializer[]{LongSerializer.INSTANCE, IntSerializer.INSTANCE};
    }

    static {
        // INSTANCE is assigned before this block runs, so the descriptor receives a non-null
        // serializer. The element count 2 matches the two addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.AlbumInfoListResponse.AlbumInfo", INSTANCE, 2);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("year", false);
        descriptor = serialDescriptor;
    }
}
