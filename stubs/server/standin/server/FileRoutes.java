/*
 * stubs/server: the stand-in server's files: uploads (sys/v1/config/fileUploads, many parts;
 * sys/v1/config/fileUpload, one part) are kept in the Store and answered as URLs under /files/,
 * which serves them back by GET, with the placeholders the app names (AppConfig: a PNG and an MP4).
 * A video's play address (sys/v1/config/getPlayUrl) is found from its id, the URL of its upload.
 */
package standin.server;

import static standin.server.Answer.ERROR;
import static standin.server.Answer.fail;
import static standin.server.Answer.ok;
import static standin.server.Routes.on;
import static standin.server.Routes.onPrefix;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public final class FileRoutes {

    /** The path of the files, relative to the server's base address. */
    public static final String FILES = "files/";
    public static final String PLACEHOLDER_PNG = "placeholder.png";
    public static final String PLACEHOLDER_MP4 = "placeholder.mp4";

    private static final byte[] png = png();
    private static final byte[] mp4 = mp4();

    private FileRoutes() {
    }

    static void register() {
        on("/sys/v1/config/fileUploads", req -> {
            req.user();
            List<String> urls = new ArrayList<>();
            for (Request.Part part : req.parts()) urls.add(keep(part));
            if (urls.isEmpty()) return fail(ERROR, "没有文件");
            return ok(urls);
        });

        on("sys/v1/config/fileUpload", req -> {
            req.user();
            if (req.parts().isEmpty()) return fail(ERROR, "没有文件");
            return ok(keep(req.parts().get(0)));
        });

        // the play address of a video the VOD upload kept: its id is the address the upload answered
        on("sys/v1/config/getPlayUrl", req -> {
            String id = req.need("videoId");
            String name = id.substring(id.lastIndexOf('/') + 1);
            if (!id.equals(StandInServer.baseUrl() + FILES + name) || Store.file(name) == null && !name.equals(PLACEHOLDER_MP4))
                return fail(ERROR, "视频不存在");
            return ok(StandInServer.baseUrl() + FILES + name);
        });

        onPrefix("/" + FILES, req -> {
            String name = req.path().substring(FILES.length() + 1);
            if (name.equals(PLACEHOLDER_PNG)) return Answer.raw("image/png", png);
            if (name.equals(PLACEHOLDER_MP4)) return Answer.raw("video/mp4", mp4);
            Store.StoredFile file = Store.file(name);
            if (file == null) return fail(404, "没有文件 " + name).status(404);
            return Answer.raw(file.contentType, file.bytes);
        });
    }

    /** Keeps one uploaded part under a new name (with the extension of its file name) and answers its URL. */
    private static String keep(Request.Part part) {
        String original = part.filename != null ? part.filename : part.name == null ? "" : part.name;
        int dot = original.lastIndexOf('.');
        String ext = dot >= 0 && original.length() - dot <= 6 ? original.substring(dot) : "";
        String type = part.contentType;
        if (type == null || type.equals("application/octet-stream")) type = URLConnection.guessContentTypeFromName(original);
        if (type == null) type = "application/octet-stream";
        if (ext.isEmpty() && (type.startsWith("image/") || type.startsWith("video/")))
            ext = "." + type.substring(6).replaceFirst("[;+].*", "").replace("jpeg", "jpg");
        return Store.putFile("u" + Store.nextId() + ext, type, part.bytes);
    }

    /** A 64x64 PNG of one grey-blue. */
    private static byte[] png() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(0x9F, 0xB8, 0xC8).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** An MP4 of no tracks: a file type box and a movie box with its header, duration 0. */
    private static byte[] mp4() {
        ByteBuffer b = ByteBuffer.allocate(24 + 116);
        b.putInt(24).put("ftyp".getBytes()).put("isom".getBytes()).putInt(0x200).put("isom".getBytes()).put("mp41".getBytes());
        b.putInt(116).put("moov".getBytes());
        b.putInt(108).put("mvhd".getBytes()).putInt(0); // version 0, no flags
        b.putInt(0).putInt(0).putInt(1000).putInt(0); // created, modified, time scale, duration
        b.putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]); // rate 1.0, volume 1.0
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int m : matrix) b.putInt(m);
        b.put(new byte[24]).putInt(1); // next track id
        return b.array();
    }
}
