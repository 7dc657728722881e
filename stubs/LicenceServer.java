// Stand-in for the licence server that tributacao-core license/rest/LicenseClientRest calls at
// AppWebConf.urlServidorLicenca. It refuses every request: GET /rest/licenses/<module>/<name>, and any
// other path, answers 403 with a JSON message, so no licence is ever granted on this machine.
// Run (single-file source launch): java stubs/LicenceServer.java [port]   (default 8091, on 127.0.0.1)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class LicenceServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] body = "{\"status\":403,\"message\":\"Licença não concedida\"}".getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(403, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Licence stand-in refusing every request on http://127.0.0.1:" + port);
	}
}
