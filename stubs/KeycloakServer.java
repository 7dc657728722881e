// Stand-in for the Keycloak server that signs the portal's users in when the alvará parameter
// UTILIZA_AUTENTICACAO_KEYCLOAK is 'S' (tributacao security/CustomUserKeyCloak, called by portalarrecadacao CustomUserAiseProvider),
// at portal.properties' keycloak.url. Only the calls the portal makes, in any realm (the portal picks it from its
// host name):
//   POST /auth/realms/<realm>/protocol/openid-connect/token   form grant_type=client_credentials, client_id, ...
//                       -> {access_token, expires_in, token_type, ...}: a token of the client's service account
//                       for five minutes (the client secret is not checked; other grant types: 400)
//   GET  /auth/admin/realms/<realm>/users?username=<u>         (Authorization: Bearer <token>) the users whose user
//                       name contains <u>, as [{id, username, enabled}]
//   GET  /auth/admin/realms/<realm>/users/<id>/groups?first=&max=&search=<s>   the user's groups whose name
//                       contains <s> (ignoring case), as [{id, name, path}]; the portal searches its tenant, the
//                       first label of its host name ("localhost" at http://localhost:<port>)
//   GET  /recebidos     every request received, as JSON (each is also printed)
// A missing, unknown or expired token gets 401; an unknown user 404.
// What it holds: the users 11144477735, in the group "localhost", and 52998224725, in the group "outromunicipio".
// Run (single-file source launch, on Gson's jar):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/KeycloakServer.java [port]   (default 8099, on 127.0.0.1)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class KeycloakServer {

	private static final long VALIDADE_SEGUNDOS = 300;

	/** Users by id: user name and group names. */
	private static final Map<String, String> nomes = new LinkedHashMap<>();
	private static final Map<String, List<String>> grupos = new LinkedHashMap<>();
	/** Tokens handed out: realm and the moment each expires. */
	private static final Map<String, String> realmDoToken = new ConcurrentHashMap<>();
	private static final Map<String, Instant> expiracoes = new ConcurrentHashMap<>();
	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());

	public static void main(String[] args) throws Exception {
		usuario("11144477735", "localhost");
		usuario("52998224725", "outromunicipio");
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/auth/", KeycloakServer::handle);
		server.createContext("/recebidos", exchange -> send(exchange, 200, json(recebidos)));
		server.start();
		System.out.println("Keycloak stand-in on http://127.0.0.1:" + port);
	}

	private static void usuario(String nome, String... gruposDoUsuario) {
		String id = UUID.nameUUIDFromBytes(nome.getBytes(StandardCharsets.UTF_8)).toString();
		nomes.put(id, nome);
		grupos.put(id, List.of(gruposDoUsuario));
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("method", exchange.getRequestMethod());
		recebido.put("path", path);
		recebido.put("query", query);
		recebido.put("body", body);
		recebidos.add(recebido);
		System.out.println("received " + json(recebido));

		String[] partes = path.split("/");
		// /auth/realms/<realm>/protocol/openid-connect/token
		if (partes.length == 7 && "realms".equals(partes[2]) && path.endsWith("/protocol/openid-connect/token")
				&& "POST".equals(exchange.getRequestMethod())) {
			token(exchange, partes[3], form(body));
			return;
		}
		// /auth/admin/realms/<realm>/users[/<id>/groups]
		if (partes.length >= 6 && "admin".equals(partes[2]) && "realms".equals(partes[3]) && "users".equals(partes[5])
				&& "GET".equals(exchange.getRequestMethod())) {
			if (!autorizado(exchange, partes[4])) {
				send(exchange, 401, json(Map.of("error", "HTTP 401 Unauthorized")));
			} else if (partes.length == 6) {
				send(exchange, 200, json(usuarios(query.getOrDefault("username", ""))));
			} else if (partes.length == 8 && "groups".equals(partes[7])) {
				gruposDoUsuario(exchange, partes[6], query);
			} else {
				send(exchange, 404, json(Map.of("error", "Not found")));
			}
			return;
		}
		send(exchange, 404, json(Map.of("error", "Not found")));
	}

	private static void token(HttpExchange exchange, String realm, Map<String, String> form) throws IOException {
		if (!"client_credentials".equals(form.get("grant_type"))) {
			send(exchange, 400, json(Map.of("error", "unsupported_grant_type", "error_description", "Unsupported grant_type")));
			return;
		}
		if (form.getOrDefault("client_id", "").isBlank()) {
			send(exchange, 401, json(Map.of("error", "unauthorized_client", "error_description", "Client not found")));
			return;
		}
		String token = UUID.randomUUID().toString();
		realmDoToken.put(token, realm);
		expiracoes.put(token, Instant.now().plusSeconds(VALIDADE_SEGUNDOS));
		Map<String, Object> resposta = new LinkedHashMap<>();
		resposta.put("access_token", token);
		resposta.put("expires_in", VALIDADE_SEGUNDOS);
		resposta.put("refresh_expires_in", 0);
		resposta.put("token_type", "bearer");
		resposta.put("not-before-policy", 0);
		resposta.put("scope", form.getOrDefault("scope", ""));
		send(exchange, 200, json(resposta));
	}

	private static boolean autorizado(HttpExchange exchange, String realm) {
		String cabecalho = exchange.getRequestHeaders().getFirst("Authorization");
		if (cabecalho == null || !cabecalho.regionMatches(true, 0, "Bearer ", 0, 7)) {
			return false;
		}
		String token = cabecalho.substring(7).trim();
		Instant expiracao = expiracoes.get(token);
		return expiracao != null && expiracao.isAfter(Instant.now()) && realm.equals(realmDoToken.get(token));
	}

	private static List<Object> usuarios(String username) {
		List<Object> lista = new ArrayList<>();
		nomes.forEach((id, nome) -> {
			if (nome.contains(username)) {
				Map<String, Object> usuario = new LinkedHashMap<>();
				usuario.put("id", id);
				usuario.put("username", nome);
				usuario.put("enabled", true);
				lista.add(usuario);
			}
		});
		return lista;
	}

	private static void gruposDoUsuario(HttpExchange exchange, String id, Map<String, String> query) throws IOException {
		if (!grupos.containsKey(id)) {
			send(exchange, 404, json(Map.of("error", "User not found")));
			return;
		}
		String busca = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
		int first = Integer.parseInt(query.getOrDefault("first", "0"));
		int max = Integer.parseInt(query.getOrDefault("max", "100"));
		List<Object> lista = grupos.get(id).stream().filter(nome -> nome.toLowerCase(Locale.ROOT).contains(busca)).skip(first).limit(max)
				.map(nome -> {
					Map<String, Object> grupo = new LinkedHashMap<>();
					grupo.put("id", UUID.nameUUIDFromBytes(nome.getBytes(StandardCharsets.UTF_8)).toString());
					grupo.put("name", nome);
					grupo.put("path", "/" + nome);
					return grupo;
				}).collect(Collectors.toList());
		send(exchange, 200, json(lista));
	}

	private static Map<String, String> form(String texto) {
		Map<String, String> valores = new LinkedHashMap<>();
		if (texto != null && !texto.isEmpty()) {
			for (String par : texto.split("&")) {
				int igual = par.indexOf('=');
				String nome = URLDecoder.decode(igual < 0 ? par : par.substring(0, igual), StandardCharsets.UTF_8);
				valores.put(nome, igual < 0 ? "" : URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
			}
		}
		return valores;
	}

	private static void send(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

	static String json(Object value) {
		return GSON.toJson(value);
	}
}
