/*
 * Reads and writes ServerStatusResponse as three elements: version, players_loop and mediadirs.
 * Decoding accepts them in any order and sets mask bits 1, 2 and 4 as each one arrives. The
 * constructor then rejects a missing version or mediadirs and fills in an empty players list.
 * Encoding always writes version and mediadirs but drops an empty players list unless the encoder
 * asks for defaults, so a round trip yields an equal object. Both directions fetch the list
 * serializers from ServerStatusResponse.childSerializers.
 */
package cometd.response;

import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ServerStatusResponseSerializer implements GeneratedSerializer {

    public static final ServerStatusResponseSerializer INSTANCE = new ServerStatusResponseSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        Lazy[] serializers = ServerStatusResponse.childSerializers;

        boolean moreElements = true;
        int index = 0;
        int mask = 0;
        String version = null;
        List players = null;
        List mediaDirs = null;

        while (moreElements) {
            // DECODE_DONE ends the loop. The indices follow the addElement order in the static
            // block, and any other index throws UnknownFieldException.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    moreElements = false;
                    break;
                case 0:
                    version = input.decodeStringElement(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    // The previous players value is handed in as the old value and the result
                    // replaces it, so a repeated entry keeps the last decoded list.
                    players = (List) input.decodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), players);
                    mask |= 2;
                    break;
                case 2:
                    mediaDirs = (List) input.decodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), mediaDirs);
                    mask |= 4;
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(descriptor);

        // Example: input with version and mediadirs only gives mask 5, which passes the
        // constructor check and yields an empty players list.
        return new ServerStatusResponse(mask, version, players, mediaDirs);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ServerStatusResponse source = (ServerStatusResponse) value;
        Intrinsics.checkNotNullParameter(source, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        Lazy[] serializers = ServerStatusResponse.childSerializers;
        output.encodeStringElement(descriptor, 0, source.version);
        // Players is left out when it equals the CollectionsKt.emptyList() value that the constructor fills in for
        // a missing entry, unless shouldEncodeElementDefault returns true.
        if (output.shouldEncodeElementDefault(descriptor, 1) || !Intrinsics.areEqual(source.players, CollectionsKt.emptyList())) {
            output.encodeSerializableElement(descriptor, 1, (KSerializer) serializers[1].getValue(), source.players);
        }
        // mediadirs is required by the descriptor, so it is written without a default check.
        output.encodeSerializableElement(descriptor, 2, (KSerializer) serializers[2].getValue(), source.mediaDirectories);
        output.endStructure(descriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = ServerStatusResponse.childSerializers;
        // Entries follow descriptor order: StringSerializer for version, then the list serializers
        // from slots 1 and 2.
        return new KSerializer[]{StringSerializer.INSTANCE, (KSerializer) serializers[1].getValue(), (KSerializer) serializers[2].getValue()};
    }

    static {
        // INSTANCE is already set when this block runs because its field comes first. The 3
        // matches the three addElement calls.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("de.cydator.squeezeclient.cometd.response.ServerStatusResponse", INSTANCE, 3);
        serialDescriptor.addElement("version", false);
        // Only players_loop is optional, matching the constructor's empty-list default.
        serialDescriptor.addElement("players_loop", true);
        serialDescriptor.addElement("mediadirs", false);
        descriptor = serialDescriptor;
    }
}
