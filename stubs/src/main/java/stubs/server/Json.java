// Stand-in for the music server, for runs and tests on this machine: JSON reading and writing.
package stubs.server;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.util.MinimalPrettyPrinter;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;

final class Json {
    static final ObjectMapper MAPPER =
            new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Compact output, except that an empty array is written "[ ]": the app's stream reader takes
     * a read that ends in "[]" for an empty keep-alive batch and drops what it buffered, so no
     * message may hold that text where a read could end.
     */
    private static final ObjectWriter WRITER = MAPPER.writer(new MinimalPrettyPrinter() {
        @Override
        public void writeEndArray(JsonGenerator generator, int values) throws IOException {
            if (values == 0) {
                generator.writeRaw(' ');
            }
            super.writeEndArray(generator, values);
        }
    });

    private Json() {}

    static ObjectNode object() {
        return MAPPER.createObjectNode();
    }

    static ArrayNode array() {
        return MAPPER.createArrayNode();
    }

    static byte[] bytes(JsonNode node) throws IOException {
        return WRITER.writeValueAsBytes(node);
    }
}
