// Stand-in for the music server, for runs and tests on this machine: UDP discovery.
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

/**
 * Answers a request 'e' + tags (each 4 ASCII bytes, a length byte and that many value bytes) to
 * its sender with 'E' + each known requested tag, a length byte and the value: NAME (server
 * name), JSON (HTTP port), VERS, UUID. Other packets get no answer.
 */
final class Discovery implements Runnable {
    private final DatagramSocket socket;
    private final ServerState state;
    private final Thread thread;

    Discovery(String address, int port, ServerState state) throws SocketException {
        this.socket = new DatagramSocket(new InetSocketAddress(address, port));
        this.state = state;
        thread = new Thread(this, "stand-in discovery");
        thread.setDaemon(true);
        thread.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[1500];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] answer = answer(packet.getData(), packet.getLength());
                if (answer != null) {
                    socket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // Closed by close(), or one packet that could not be answered.
            }
        }
    }

    private byte[] answer(byte[] data, int length) {
        if (length < 1 || data[0] != 'e') {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('E');
        for (int offset = 1; offset + 5 <= length; offset += 5 + (data[offset + 4] & 0xFF)) {
            String tag = new String(data, offset, 4, StandardCharsets.US_ASCII);
            String value = switch (tag) {
                case "NAME" -> state.name;
                case "JSON" -> String.valueOf(state.httpPort);
                case "VERS" -> state.version;
                case "UUID" -> state.uuid;
                default -> null;
            };
            if (value != null) {
                byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
                int size = Math.min(bytes.length, 255);
                out.write(data, offset, 4);
                out.write(size);
                out.write(bytes, 0, size);
            }
        }
        return out.toByteArray();
    }

    /** Returns once the port is free: a socket closed while a receive waits frees it when that ends. */
    void close() throws InterruptedException {
        socket.close();
        thread.join();
    }
}
