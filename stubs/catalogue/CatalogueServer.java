// Stand-in for the app's catalogue servers (moreapps.example, api.example, stickers.example and
// music-api.example, which cannot be had): a small HTTP server on loopback that answers their four
// POST endpoints with the JSON the app parses, built from a folder of items, and serves the files
// those entries point at. Used by the start harness and the tests, which point the app's base URLs
// at baseUrl().
//
// Folder of items:
//   apps.json            JSON array of {name, url, description, rating, logo}; logo names a file
//                        in the folder (e.g. "apps/one.png") and is served as a full URL
//   themes/<Title>.zip   theme packs, each with thumbnail themes/<Title>.png
//   stickers/<Title>.zip sticker packs, each with thumbnail stickers/<Title>.png
//   music/<title>.mp3    songs
// makeSampleItems(dir) fills an empty folder with small placeholders of each kind.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class CatalogueServer {
    private final File dir;
    private final HttpServer server;
    /** The "flag" every list answers with; false makes the app fall back to its saved copy. */
    public volatile boolean flag = true;

    private CatalogueServer(File dir) throws IOException {
        this.dir = dir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Get_More_App", ex -> answer(ex, moreApps()));
        server.createContext("/Get_Theme", ex -> answer(ex, packs("themes")));
        server.createContext("/Get_Sticker", ex -> answer(ex, packs("stickers")));
        server.createContext("/Get_Music", ex -> answer(ex, music()));
        server.createContext("/files/", this::file);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts serving the folder on a free loopback port. */
    public static CatalogueServer start(File dir) throws IOException {
        CatalogueServer s = new CatalogueServer(dir);
        s.server.start();
        return s;
    }

    /** e.g. http://127.0.0.1:40123 (no trailing slash); every endpoint and file is under it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- the four lists

    private String moreApps() throws IOException {
        File apps = new File(dir, "apps.json");
        String data = apps.isFile() ? new String(Files.readAllBytes(apps.toPath()), StandardCharsets.UTF_8) : "[]";
        // logo file names become URLs of this server
        data = data.replaceAll("\"logo\"\\s*:\\s*\"(?!http)", "\"logo\":\"" + baseUrl() + "/files/");
        return "{\"flag\":" + flag + ",\"message\":\"ok\",\"update\":{\"id\":\"0\",\"status\":\"0\",\"url\":\"\","
                + "\"version_code\":\"1\",\"message\":\"\"},\"data\":" + data + "}";
    }

    /** {flag, message, data:[{title, thumbnail, assets, assets_size}]} from <kind>/<Title>.zip. */
    private String packs(String kind) {
        StringBuilder data = new StringBuilder();
        for (File zip : files(kind, ".zip")) {
            String title = zip.getName().substring(0, zip.getName().length() - 4);
            if (data.length() > 0) data.append(',');
            data.append("{\"title\":").append(quote(title))
                    .append(",\"thumbnail\":").append(quote(url(kind + "/" + title + ".png")))
                    .append(",\"assets\":").append(quote(url(kind + "/" + zip.getName())))
                    .append(",\"assets_size\":").append(zip.length()).append('}');
        }
        return "{\"flag\":" + flag + ",\"message\":\"ok\",\"data\":[" + data + "]}";
    }

    /** {flag, message, data:[{id, title, assets, assets_size, duration "mm:ss"}]} from music/*.mp3. */
    private String music() {
        StringBuilder data = new StringBuilder();
        int id = 0;
        for (File mp3 : files("music", ".mp3")) {
            if (data.length() > 0) data.append(',');
            data.append("{\"id\":").append(++id)
                    .append(",\"title\":").append(quote(mp3.getName().substring(0, mp3.getName().length() - 4)))
                    .append(",\"assets\":").append(quote(url("music/" + mp3.getName())))
                    .append(",\"assets_size\":").append(mp3.length())
                    .append(",\"duration\":").append(quote(duration(mp3))).append('}');
        }
        return "{\"flag\":" + flag + ",\"message\":\"ok\",\"data\":[" + data + "]}";
    }

    private File[] files(String kind, String suffix) {
        File[] list = new File(dir, kind).listFiles((d, name) -> name.endsWith(suffix));
        if (list == null) return new File[0];
        Arrays.sort(list);
        return list;
    }

    private String url(String path) {
        return baseUrl() + "/files/" + path;
    }

    private static String duration(File media) {
        try {
            Process p = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", media.getAbsolutePath()).start();
            String out = new String(readAll(p.getInputStream()), StandardCharsets.UTF_8).trim();
            p.waitFor();
            long s = Math.round(Double.parseDouble(out));
            return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        } catch (Exception e) {
            return "00:00";
        }
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // ---- HTTP

    private void answer(HttpExchange ex, String json) throws IOException {
        readAll(ex.getRequestBody()); // the form parameters (package_name...) are not needed
        send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(dir, path);
        if (path.contains("..") || !f.isFile()) {
            send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, HttpURLConnection.HTTP_OK, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- sample items

    /**
     * Fills the folder with placeholders: 8 app entries with logos, 2 themes (thumb.png and
     * squre/potr/lands with theme_1..5.png, the layout the slideshow editor reads), 2 sticker
     * packs (thumb.png and 4 stickers) and 2 short mp3s made with Debian's ffmpeg.
     */
    public static void makeSampleItems(File dir) throws IOException, InterruptedException {
        new File(dir, "apps").mkdirs();
        new File(dir, "themes").mkdirs();
        new File(dir, "stickers").mkdirs();
        new File(dir, "music").mkdirs();
        Color[] colors = {Color.RED, Color.BLUE, Color.GREEN, Color.ORANGE, Color.MAGENTA, Color.CYAN, Color.PINK, Color.YELLOW};
        StringBuilder apps = new StringBuilder("[");
        for (int i = 1; i <= 8; i++) {
            write(new File(dir, "apps/app" + i + ".png"), png(image(96, 96, colors[i - 1], true, 0)));
            apps.append(i > 1 ? ",\n" : "\n").append("{\"name\":\"Sample App ").append(i)
                    .append("\",\"url\":\"https://play.google.com/store/apps/details?id=com.example.app").append(i)
                    .append("\",\"logo\":\"apps/app").append(i).append(".png\",\"description\":\"Placeholder app ")
                    .append(i).append("\",\"rating\":\"4.").append(i).append("\"}");
        }
        write(new File(dir, "apps.json"), (apps + "\n]\n").getBytes(StandardCharsets.UTF_8));

        String[] themes = {"Hearts", "Stars"};
        for (int t = 0; t < themes.length; t++) {
            Color c = colors[t];
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(zip)) {
                entry(z, "thumb.png", png(image(120, 120, c, true, 0)));
                int[][] sizes = {{200, 200}, {140, 250}, {250, 140}};
                String[] folders = {"squre", "potr", "lands"};
                for (int f = 0; f < folders.length; f++) {
                    z.putNextEntry(new ZipEntry(folders[f] + "/"));
                    z.closeEntry();
                    for (int k = 1; k <= 5; k++) {
                        entry(z, folders[f] + "/theme_" + k + ".png", png(image(sizes[f][0], sizes[f][1], c, false, k)));
                    }
                }
            }
            write(new File(dir, "themes/" + themes[t] + ".zip"), zip.toByteArray());
            write(new File(dir, "themes/" + themes[t] + ".png"), png(image(120, 120, c, true, 0)));
        }

        String[] packs = {"Shapes", "Dots"};
        for (int p = 0; p < packs.length; p++) {
            Color c = colors[p + 2];
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(zip)) {
                entry(z, "thumb.png", png(image(100, 100, c, true, 0)));
                for (int k = 1; k <= 4; k++) {
                    entry(z, "sticker_" + k + ".png", png(image(100, 100, colors[(p + k) % colors.length], true, k)));
                }
            }
            write(new File(dir, "stickers/" + packs[p] + ".zip"), zip.toByteArray());
            write(new File(dir, "stickers/" + packs[p] + ".png"), png(image(100, 100, c, true, 0)));
        }

        String[][] songs = {{"SampleSong1", "440", "4"}, {"SampleSong2", "660", "6"}};
        for (String[] s : songs) {
            Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-hide_banner", "-nostdin", "-y", "-f", "lavfi",
                    "-i", "sine=frequency=" + s[1] + ":duration=" + s[2], "-ac", "2", "-ar", "44100",
                    "-c:a", "libmp3lame", "-b:a", "64k", new File(dir, "music/" + s[0] + ".mp3").getAbsolutePath())
                    .redirectErrorStream(true).start();
            readAll(p.getInputStream());
            if (p.waitFor() != 0) throw new IOException("ffmpeg could not make " + s[0]);
        }
    }

    /** A filled shape (solid) or a transparent frame with a coloured border and a dot at step k. */
    private static BufferedImage image(int w, int h, Color c, boolean solid, int k) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        if (solid) {
            g.fillOval(w / 10, h / 10, w * 8 / 10, h * 8 / 10);
        } else {
            g.setStroke(new BasicStroke(Math.max(2, Math.min(w, h) / 20f)));
            g.drawRect(2, 2, w - 5, h - 5);
        }
        if (k > 0) {
            g.setColor(Color.WHITE);
            int d = Math.min(w, h) / 6;
            g.fillOval((w - d) * k / 6, (h - d) / 2, d, d);
        }
        g.dispose();
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void entry(ZipOutputStream z, String name, byte[] data) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(data);
        z.closeEntry();
    }

    private static void write(File f, byte[] data) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(data);
        }
    }
}
