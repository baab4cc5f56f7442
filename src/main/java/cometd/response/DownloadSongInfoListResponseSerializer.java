/*
 * Converts DownloadSongInfoListResponse to and from a two-element structure: an int count at index
 * 0 and a titles list at index 1. serialize always writes both elements. deserialize collects
 * whichever elements arrive into a bit mask and passes the mask and the values to the
 * DownloadSongInfoListResponse constructor. The list serializer is read from slot 1 of that
 * class's lazy childSerializers array.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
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

public final class DownloadSongInfoListResponseSerializer implements GeneratedSerializer {
    public static final DownloadSongInfoListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        INSTANCE = new DownloadSongInfoListResponseSerializer();
        // Both elements are marked required with false. The titles field travels under the key
        // "titles_loop", not "titles".
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.DownloadSongInfoListResponse", INSTANCE, 2);
        serialDescriptor.addElement("count", false);
        serialDescriptor.addElement("titles_loop", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DownloadSongInfoListResponse self = (DownloadSongInfoListResponse) value;
        CompositeEncoder composite = encoder.beginStructure(descriptor);
        Lazy[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // count is a primitive int, so it is written with encodeIntElement and no serializer
        // object.
        composite.encodeIntElement(descriptor, 0, self.count);
        composite.encodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), self.titles);
        composite.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // count starts at 0 and titles at null. When their keys are absent, these starting values
        // reach the constructor unchanged, with the matching mask bit left clear.
        List titles = null;
        boolean reading = true;
        int seen = 0;
        int count = 0;
        CompositeDecoder composite = decoder.beginStructure(descriptor);
        Lazy[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // DECODE_DONE ends reading, and any index other than 0 or 1 throws UnknownFieldException. Bit 1 marks count
        // and bit 2 marks titles, and the constructor receives the mask to check.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                // The earlier titles list is passed back in, so a repeated key replaces it.
                titles = (List) composite.decodeSerializableElement(descriptor, 1, (KSerializer) childSerializers[1].getValue(), titles);
                seen |= 2;
            } else {
                // decodeIntElement takes no previous value, so a repeated count key simply
                // overwrites the earlier one.
                count = composite.decodeIntElement(descriptor, 0);
                seen |= 1;
            }
        }
        composite.endStructure(descriptor);
        // Example: input with only "count": 5 gives seen 1 and titles null. Input with both keys
        // gives seen 3.
        return new DownloadSongInfoListResponse(seen, count, titles);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // IntSerializer.INSTANCE serves count and slot 1 serves titles, in element order.
        return new KSerializer[]{IntSerializer.INSTANCE, (KSerializer) childSerializers[1].getValue()};
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
