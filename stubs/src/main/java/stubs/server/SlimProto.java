// Stand-in for the music server, for runs and tests on this machine: the SlimProto link of players (TCP) and their stream.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import stubs.server.ServerState.Topic;

/**
 * SlimProto on TCP (Settings.slimprotoPort, loopback). A player says HELO and becomes one of the
 * server's players (its name comes from its answer to setd). As its mode, track and volume change,
 * the server sends strm (s start, p pause, u unpause, q stop), audg and aude, and a strm t every
 * two seconds; it reads the player's STAT (elapsed time; an underrun after the track is decoded
 * plays the next one), SETD and RESP. The stream of strm s is a WAV of the track's length, served
 * at /stream.wav on the HTTP port.
 */
final class SlimProto implements AutoCloseable {
    private static final int RATE = 8000;

    private final ServerState state;
    private final ServerSocket server;
    private final Set<Link> links = ConcurrentHashMap.newKeySet();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(SlimProto::daemon);

    SlimProto(Settings settings, ServerState state, HttpServer http) throws IOException {
        this.state = state;
        server = new ServerSocket(settings.slimprotoPort, 50, InetAddress.getByName(settings.bindAddress));
        http.createContext("/stream.wav", this::stream);
        state.onChange(change -> links.forEach(Link::sync));
        daemon(this::accept).start();
        timer.scheduleAtFixedRate(() -> links.forEach(Link::status), 2, 2, TimeUnit.SECONDS);
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stand-in slimproto");
        thread.setDaemon(true);
        return thread;
    }

    private void accept() {
        try {
            while (true) {
                Link link = new Link(server.accept());
                daemon(link::run).start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    /** GET /stream.wav?track=id: the track's file ({@link #wav}). */
    private void stream(HttpExchange exchange) throws IOException {
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        wav(exchange, PlaybackCommands.track(state.library, Integer.parseInt(query.replaceAll(".*track=(\\d+).*", "$1"))));
    }

    /** 16-bit mono PCM of a tone, as long as the track. */
    static void wav(HttpExchange exchange, Library.Track track) throws IOException {
        try (exchange) {
            // The body is a sine tone whose pitch is set only by the track number, so no audio
            // file is ever read, unlike the real server, which streams the track's own file.
            int samples = track.duration() * RATE;
            ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + 2 * samples)
                    .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(2 * RATE)
                    .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(2 * samples);
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            exchange.sendResponseHeaders(200, 44 + 2L * samples);
            OutputStream out = exchange.getResponseBody();
            out.write(header.array());
            ByteBuffer second = ByteBuffer.allocate(2 * RATE).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < samples; i++) {
                second.putShort((short) (8000 * Math.sin(2 * Math.PI * (200 + 20 * track.tracknum()) * i / RATE)));
                if (!second.hasRemaining()) {
                    out.write(second.array());
                    second.clear();
                }
            }
        } catch (IOException e) {
            // the player stopped reading
        }
    }

    @Override
    public void close() {
        timer.shutdownNow();
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        links.forEach(Link::close);
    }

    /** One player's connection, and what the server last told it. */
    private final class Link {
        private final Socket socket;
        private final DataOutputStream out;
        private final long start = System.currentTimeMillis();
        private volatile String playerId;
        private String mode = "stop";
        private int track = -1;
        private int volume = -1;
        private boolean decoded;

        Link(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(socket.getOutputStream());
        }

        /** Messages from the player: opcode, length (u32), payload. */
        void run() {
            links.add(this);
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    String opcode = new String(in.readNBytes(4), StandardCharsets.US_ASCII);
                    byte[] data = in.readNBytes(in.readInt());
                    switch (opcode) {
                        case "HELO" -> helo(data);
                        case "STAT" -> stat(data);
                        case "SETD" -> setd(data);
                        case "RESP" -> event("RESP");
                        case "BYE!" -> {
                            return;
                        }
                        // Any other opcode is read and dropped here, while the real server also
                        // acts on other player messages such as IR and DSCO.
                        default -> { }
                    }
                }
            } catch (IOException e) {
                // the player went away
            } finally {
                close();
            }
        }

        /** Device id, revision, MAC (the player's id), …, channel list with 0x4000 on a reconnect. */
        private void helo(byte[] data) throws IOException {
            StringBuilder id = new StringBuilder();
            for (int i = 2; i < 8; i++) {
                id.append(i > 2 ? ":" : "").append(String.format("%02x", data[i]));
            }
            boolean known = state.player(id.toString()) != null;
            if (known) {
                state.updatePlayer(id.toString(), Topic.PLAYERS, player -> player.connected = true);
            } else {
                state.addPlayer(id.toString(), id.toString());
            }
            synchronized (this) {
                playerId = id.toString();
                // A reconnecting player goes on with what it was told.
                if ((ByteBuffer.wrap(data).getShort(24) & 0x4000) == 0) {
                    mode = "stop";
                    track = -1;
                }
                send("setd", new byte[] {0});
                send("aude", new byte[] {1, 1});
            }
            sync();
        }

        /** Event code, …, elapsed ms at 43, the server timestamp at 47. */
        private void stat(byte[] data) {
            String code = new String(data, 0, 4, StandardCharsets.US_ASCII);
            long elapsed = ByteBuffer.wrap(data).getInt(43) & 0xffffffffL;
            if (!"STMt".equals(code)) {
                event(code);
            }
            boolean ended;
            synchronized (this) {
                decoded = "STMd".equals(code) || decoded && !"STMs".equals(code);
                ended = "STMu".equals(code) && decoded && "play".equals(mode);
            }
            synchronized (state) {
                Player player = state.player(playerId);
                if (player != null) {
                    player.elapsed = elapsed / 1000.0;
                    player.since = System.currentTimeMillis();
                }
            }
            if (ended) {
                state.updatePlayer(playerId, Topic.PLAYERS, player -> {
                    player.elapsed = 0;
                    if (player.currentIndex + 1 < player.playlist.size()) {
                        player.currentIndex++;
                    } else {
                        player.mode = "stop";
                    }
                });
            }
        }

        /** Setting id, then the value: 0 is the player's name. */
        private void setd(byte[] data) {
            if (data.length > 1 && data[0] == 0) {
                String name = new String(data, 1, data.length - 1, StandardCharsets.UTF_8).replace("\0", "");
                state.updatePlayer(playerId, Topic.PLAYERS, player -> player.name = name);
            }
        }

        private void event(String code) {
            Player player = state.player(playerId);
            if (player != null) {
                player.events.add(code);
            }
        }

        /** Tells the player what changed since it was last told. */
        synchronized void sync() {
            String mode;
            int track;
            int volume;
            synchronized (state) {
                Player player = playerId == null ? null : state.player(playerId);
                if (player == null) {
                    return;
                }
                mode = player.mode;
                track = player.playlist.isEmpty() ? -1 : player.playlist.get(player.currentIndex);
                volume = player.volume;
            }
            try {
                if (volume != this.volume) {
                    // old left and right gain (0-128), digital volume control, preamp, new left and right gain (16.16)
                    int gain = volume * 65536 / 100;
                    send("audg", ByteBuffer.allocate(18).putInt(volume * 128 / 100).putInt(volume * 128 / 100)
                            .put((byte) 1).put((byte) 255).putInt(gain).putInt(gain).array());
                }
                // A stopped player is told of a new track only when it plays.
                if (!mode.equals(this.mode) || track != this.track && "play".equals(mode)) {
                    switch (mode) {
                        case "play" -> {
                            if ("pause".equals(this.mode) && track == this.track) {
                                strm('u', 0, "");
                            } else {
                                decoded = false;
                                strm('s', 0, "GET /stream.wav?player=" + playerId + "&track=" + track + " HTTP/1.0\r\nConnection: close\r\n\r\n");
                            }
                        }
                        case "pause" -> strm('p', 0, "");
                        default -> strm('q', 0, "");
                    }
                }
            } catch (IOException e) {
                drop();
            }
            this.mode = mode;
            this.track = track;
            this.volume = volume;
        }

        /** strm t: the player answers STMt with its elapsed time. */
        void status() {
            try {
                if (playerId != null) {
                    strm('t', (int) (System.currentTimeMillis() - start), "");
                }
            } catch (IOException e) {
                drop();
            }
        }

        /**
         * Command, autostart ('1'), format ('p': PCM, its details '?' from the WAV header),
         * threshold, spdif, transition, flags, output threshold, reserved, a u32 value, the HTTP
         * port, server address 0 (this one), the HTTP request.
         */
        private void strm(char command, int value, String request) throws IOException {
            ByteBuffer data = ByteBuffer.allocate(24 + request.length()).put((byte) command).put((byte) '1').put((byte) 'p')
                    .put("????".getBytes()).put(new byte[7]).putInt(value).putShort((short) state.httpPort).putInt(0)
                    .put(request.getBytes(StandardCharsets.US_ASCII));
            send("strm", data.array());
        }

        /** Length (u16, of opcode and payload), opcode, payload. */
        private synchronized void send(String opcode, byte[] data) throws IOException {
            out.writeShort(4 + data.length);
            out.writeBytes(opcode);
            out.write(data);
            out.flush();
        }

        void close() {
            if (links.remove(this) && playerId != null && state.player(playerId) != null) {
                state.updatePlayer(playerId, Topic.PLAYERS, player -> player.connected = false);
            }
            drop();
        }

        /** Ends the connection; the reading thread then closes the link. */
        private void drop() {
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
