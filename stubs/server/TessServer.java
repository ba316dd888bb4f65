// Stand-in for the museum server (<server>/tess/api/ips.php), for local runs: serves the files of a data folder and stores what the app sends.
// Start: java stubs/server/TessServer.java [port, default 8080] [data folder, default stubs/server/data]
// Data folder: <id>.mp3 (audio, getfile), <id>.png (images, getimagefile/getimageth), user/<id>.png (user photos);
// reports and uploaded photos go to received/ (uploads are then served as user photos too).

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

public class TessServer {
	static final int THUMB = 160;
	static Path data;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/tess/api/ips.php", TessServer::handle);
		server.start();
		System.out.println("TessServer: http://127.0.0.1:" + port + "/tess/api/ips.php serving " + data);
	}

	static void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = query(ex.getRequestURI().getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if ("POST".equals(ex.getRequestMethod()) && type != null && type.contains("boundary=")) {
				Map<String, byte[]> parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
				byte[] photo = parts.get("photo");
				if (parts.containsKey("uploadphoto") && "1".equals(new String(parts.get("uploadphoto")).trim()) && photo != null) {
					File dir = received();
					String id = String.valueOf(nextUserPhotoId());
					Files.write(dir.toPath().resolve(id + ".png"), photo);
					System.out.println("  stored user photo " + id);
					json(ex, "0");
				} else json(ex, "1");
			} else if (q.containsKey("getfile")) file(ex, data.resolve(name(q.get("getfile"), ".mp3")), "audio/mpeg", false);
			else if (q.containsKey("getimagefile")) file(ex, data.resolve(name(q.get("getimagefile"), ".png")), "image/png", false);
			else if (q.containsKey("getimageth")) file(ex, data.resolve(name(q.get("getimageth"), ".png")), "image/png", true);
			else if (q.containsKey("getuserimagefile")) file(ex, userPhoto(q.get("getuserimagefile")), "image/png", false);
			else if (q.containsKey("getuserimageth")) file(ex, userPhoto(q.get("getuserimageth")), "image/png", true);
			else if (q.containsKey("sendemergency")) {
				store("emergency.txt", "emergencytype=" + q.get("emergencytype") + "\tsender=" + q.get("sender") + "\tmessage=" + q.get("message"));
				json(ex, "0");
			} else if (q.containsKey("submitdata") && q.get("t") != null && q.get("t").matches("\\w+")) {
				store("submitdata-" + q.get("t") + ".txt", q.get("data"));
				json(ex, "0");
			} else json(ex, "1");
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** Splits a raw query; a key without "=" (e.g. "sendemergency") maps to "". */
	static Map<String, String> query(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw == null) return m;
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			m.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
		}
		return m;
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The file name of a numeric id; anything else gets a name that never exists. */
	static String name(String id, String ext) {
		return id.matches("\\d+") ? id + ext : "-missing-";
	}

	static Path userPhoto(String id) {
		Path p = data.resolve("user").resolve(name(id, ".png"));
		return Files.exists(p) ? p : data.resolve("received").resolve(name(id, ".png"));
	}

	static File received() {
		File dir = data.resolve("received").toFile();
		dir.mkdirs();
		return dir;
	}

	static int nextUserPhotoId() {
		int max = 9000;
		for (String folder : new String[]{"user", "received"}) {
			String[] names = data.resolve(folder).toFile().list();
			for (String n : names == null ? new String[0] : names)
				if (n.matches("\\d+\\.png")) max = Math.max(max, Integer.parseInt(n.substring(0, n.length() - 4)));
		}
		return max + 1;
	}

	static void store(String file, String line) throws IOException {
		Files.writeString(received().toPath().resolve(file), LocalDateTime.now() + "\t" + line + "\n",
				StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		System.out.println("  stored in received/" + file);
	}

	static void file(HttpExchange ex, Path p, String type, boolean thumb) throws IOException {
		if (!Files.isRegularFile(p)) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		byte[] bytes = thumb ? thumbnail(p) : Files.readAllBytes(p);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	/** A copy scaled down to fit THUMB x THUMB pixels (never scaled up). */
	static byte[] thumbnail(Path p) throws IOException {
		BufferedImage in = ImageIO.read(p.toFile());
		double s = Math.min(1.0, (double) THUMB / Math.max(in.getWidth(), in.getHeight()));
		int w = Math.max(1, (int) Math.round(in.getWidth() * s)), h = Math.max(1, (int) Math.round(in.getHeight() * s));
		BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(in, 0, 0, w, h, null);
		g.dispose();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ImageIO.write(out, "png", bos);
		return bos.toByteArray();
	}

	static void json(HttpExchange ex, String status) throws IOException {
		byte[] bytes = ("{\"status\":\"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	/** The parts of a multipart/form-data body by their name="..." (file parts keep their bytes). */
	static Map<String, byte[]> multipart(byte[] body, String boundary) {
		Map<String, byte[]> parts = new LinkedHashMap<>();
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delim, 0);
		while (start >= 0) {
			int headStart = start + delim.length + 2;
			int next = indexOf(body, delim, headStart);
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
			if (next < 0 || headEnd < 0 || headEnd > next) break;
			String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
			int n = head.indexOf("name=\"");
			if (n >= 0) {
				byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
				System.arraycopy(body, headEnd + 4, content, 0, content.length);
				parts.put(head.substring(n + 6, head.indexOf('"', n + 6)), content);
			}
			start = next;
		}
		return parts;
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}
}
