package com.fw.map;

import android.content.Context;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * Tiles of 256 pixels from a URL template, kept in a cache folder: a cached tile is read from
 * there, any other is fetched once and kept. A tile that can't be had is no tile.
 */
public class LocalTileTileProvider implements TileProvider {

    private static final int TILE_SIZE = 256;
    private final File cacheDir;
    private final String urlTemplate;
    private final int serverCount;

    /**
     * @param urlTemplate {$s} is replaced by a server number below serverCount, then x, y and
     *                    zoom fill its three %d
     */
    public LocalTileTileProvider(Context context, String cacheName, String urlTemplate, int serverCount) {
        this.cacheDir = new File(context.getCacheDir(), cacheName);
        this.urlTemplate = urlTemplate;
        this.serverCount = serverCount;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // The cache file is named zoom_x_y, e.g. zoom 12, x 3370, y 1552 gives 12_3370_1552. Each
        // cacheName gets its own folder, which keeps tile sets apart.
        File file = new File(cacheDir, zoom + "_" + x + "_" + y);
        try {
            byte[] data;
            if (file.isFile()) {
                try (InputStream in = new FileInputStream(file)) {
                    data = readAll(in);
                }
            } else {
                // Neighbouring tiles go to different servers.
                String url = String.format(Locale.US, urlTemplate.replace("{$s}",
                        String.valueOf((x + y) % serverCount)), x, y, zoom);
                // With serverCount 4, tile x 5, y 3 goes to server (5 + 3) % 4 = 0. serverCount
                // must be at least 1: 0 throws ArithmeticException, which the IOException catch
                // does not take.
                data = fetch(url);
                // A non-200 reply or an empty body caches nothing, so the tile is asked for again
                // next time.
                if (data == null)
                    return NO_TILE;
                // The folder is made only when there is a tile to write. Its result is ignored,
                // and a failure shows as the IOException from the stream below.
                cacheDir.mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                }
            }
            return new Tile(TILE_SIZE, TILE_SIZE, data);
        } catch (IOException e) {
            // Any read, fetch or write failure gives NO_TILE instead of throwing into the map.
            e.printStackTrace();
            return NO_TILE;
        }
    }

    private static byte[] fetch(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        // Each limit is 10 s, one to connect and one for any single read to wait.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Non-HTTP URLs have no status to check and go straight to reading.
        if (connection instanceof HttpURLConnection
                && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK)
            return null;
        try (InputStream in = connection.getInputStream()) {
            byte[] data = readAll(in);
            return data.length > 0 ? data : null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // read blocks for at least one byte with this non-empty buffer, so the loop ends only on
        // -1 at end of stream.
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    @Override
    public int getTileWidth() {
        return TILE_SIZE;
    }

    @Override
    public int getTileHeight() {
        return TILE_SIZE;
    }
}
