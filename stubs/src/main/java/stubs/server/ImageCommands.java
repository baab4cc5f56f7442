// Stand-in for the music server, for runs and tests on this machine: album artwork and song files over HTTP.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/**
 * GET /music/&lt;album id&gt;/cover[.jpg|.png]: a 64x64 picture drawn for that album of the library
 * (its colour from the id), 404 for an album the library doesn't hold. GET /music/&lt;track
 * id&gt;/download: that track's file (a WAV, as the local player's stream).
 */
final class ImageCommands implements HttpHandler {
    private static final Pattern PATH = Pattern.compile("/music/(\\d+)/cover(?:\\.(jpg|png))?");
    private static final Pattern SONG = Pattern.compile("/music/(\\d+)/download");
    private final ServerState state;

    ImageCommands(ServerState state) {
        this.state = state;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher song = SONG.matcher(exchange.getRequestURI().getPath());
        if (song.matches() && state.library.tracks.stream().anyMatch(track -> track.id() == Integer.parseInt(song.group(1)))) {
            SlimProto.wav(exchange, PlaybackCommands.track(state.library, Integer.parseInt(song.group(1))));
            return;
        }
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        int id = m.matches() ? Integer.parseInt(m.group(1)) : -1;
        if (state.library.albums.stream().noneMatch(album -> album.id() == id)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Each album gets a flat square of one colour, where the real server sends the album's own
        // artwork.
        String format = "png".equals(m.group(2)) ? "png" : "jpg";
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor(id / 16f, 0.6f, 0.9f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        exchange.getResponseHeaders().set("Content-Type", "png".equals(format) ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}
