// Stand-in for the diagnostics upload server: keeps every request it receives.
package app.diagnostics.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An HTTP server on 127.0.0.1, on a free port; answers 200 to every request. */
public final class UploadReceiver {
    public static final class Upload {
        public String path;
        public String query;
        public Headers headers;
        public byte[] body;
    }

    public final List<Upload> uploads = new CopyOnWriteArrayList<Upload>();
    private final HttpServer server;

    public UploadReceiver() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Upload u = new Upload();
            u.path = exchange.getRequestURI().getPath();
            u.query = exchange.getRequestURI().getRawQuery();
            u.headers = exchange.getRequestHeaders();
            u.body = exchange.getRequestBody().readAllBytes();
            uploads.add(u);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
    }

    /** The address to upload to. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    public void stop() {
        server.stop(0);
    }
}
