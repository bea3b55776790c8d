/*
 * Checks LocalTileTileProvider against a local HTTP server that answers each request with its own
 * path as the body, or 404 when the query holds x=9. The test checks three things: that getTile
 * fills the URL template, that a second provider with the same "testtiles" name reuses the stored
 * tile without a new request, and that a missing tile gives NO_TILE.
 */
package com.fw.map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocalTileTileProviderTest {

    private HttpServer server;

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void templateFilledTileKeptAndServedFromCache() throws Exception {
        List<String> asked = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            byte[] body = uri.getBytes(StandardCharsets.UTF_8);
            // In the JDK server, a length of -1 in sendResponseHeaders means a 404 with no body,
            // while 200 sends the echoed path.
            boolean missing = uri.contains("x=9");
            exchange.sendResponseHeaders(missing ? 404 : 200, missing ? -1 : body.length);
            exchange.getResponseBody().write(missing ? new byte[0] : body);
            exchange.close();
        });
        server.start();
        String template = "http://127.0.0.1:" + server.getAddress().getPort() + "/t{$s}/tile?x=%d&y=%d&z=%d";
        LocalTileTileProvider provider = new LocalTileTileProvider(RuntimeEnvironment.getApplication(),
                "testtiles", template, 4);
        Tile tile = provider.getTile(5, 2, 3);
        assertEquals(1, asked.size());
        // For tile (5, 2, 3) the template's %d slots take 5, 2 and 3, and {$s} comes out as 3.
        assertEquals("/t3/tile?x=5&y=2&z=3", asked.get(0));
        assertEquals(256, tile.width);
        assertArrayEquals(asked.get(0).getBytes(StandardCharsets.UTF_8), tile.data);
        // A fresh provider with the same cache name serves (5, 2, 3) with no new request, so the
        // tile was kept beyond the first instance.
        Tile cached = new LocalTileTileProvider(RuntimeEnvironment.getApplication(), "testtiles", template, 4)
                .getTile(5, 2, 3);
        assertEquals(1, asked.size());
        assertArrayEquals(tile.data, cached.data);
        assertSame(TileProvider.NO_TILE, provider.getTile(9, 9, 3));
        assertSame(TileProvider.NO_TILE, provider.getTile(9, 9, 3));
        // Both NO_TILE lookups reach the server (1 + 2 = 3 requests), so a failed tile is not
        // stored.
        assertEquals(3, asked.size());
    }
}
