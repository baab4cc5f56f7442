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

/**
 * Reads and writes DownloadSongInfoListResponse. count and titles_loop are both registered with
 * false, and the encoder writes both every time.
 */
public final class DownloadSongInfoListResponseSerializer implements GeneratedSerializer {
    public static final DownloadSongInfoListResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        DownloadSongInfoListResponseSerializer obj = new DownloadSongInfoListResponseSerializer();
        INSTANCE = obj;
        PluginGeneratedSerialDescriptor plugin = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.DownloadSongInfoListResponse", obj, 2);
        plugin.addElement("count", false);
        plugin.addElement("titles_loop", false);
        descriptor = plugin;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DownloadSongInfoListResponse self = (DownloadSongInfoListResponse) value;
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeEncoder composite = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        Lazy[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // count is written as stored; nothing here checks it against the size of titles.
        composite.encodeIntElement(pluginGeneratedSerialDescriptor, 0, self.count);
        composite.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, (KSerializer) childSerializers[1].getValue(), self.titles);
        composite.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        List titles = null;
        SerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        boolean reading = true;
        int seen = 0;
        int count = 0;
        CompositeDecoder composite = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        Lazy[] childSerializers = DownloadSongInfoListResponse.childSerializers;
        // DECODE_DONE ends reading, and any index other than 0 or 1 throws UnknownFieldException. Bit 1 marks count
        // and bit 2 marks titles, and the constructor receives the mask to check.
        while (reading) {
            int index = composite.decodeElementIndex(pluginGeneratedSerialDescriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                reading = false;
            } else if (index != 0) {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                titles = (List) composite.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, (KSerializer) childSerializers[1].getValue(), titles);
                seen |= 2;
            } else {
                count = composite.decodeIntElement(pluginGeneratedSerialDescriptor, 0);
                seen |= 1;
            }
        }
        composite.endStructure(pluginGeneratedSerialDescriptor);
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
