// Stand-in for two services the portal calls over REST: the tax system's API, which indexes a general register
// (cadastro geral) for its searches, and the ISS-e system's integration of people, from which a RedeSim request's
// taxpayer gets the release code (código de liberação SGO) of the ISS-e.
//   POST /cadastro-geral/populate-index/<id>   the register indexed (tributacao SrvIndexacaoCadastrosPortalImpl, called by
//                              AiseIndexacaoEventListener when a cadastro geral is saved, at the setting urlTributosApi,
//                              which ends in "/"); GET /cadastro-geral/populate-index lists the registers indexed
//   under the alvará parameter LINK_API_ISS_EXTERNO (portalarrecadacao rest/issExterno/SrvClientIssExterno), with HTTP Basic
//   credentials of the general parameters WEBINTEGRAUSUARIO_ISS_E / WEBINTEGRASENHA_ISS_E (module 05):
//     GET  <link>/integrations/pessoas/<cpf_cnpj>                     the person {id, cpf_cnpj, nome, ...}, or "" if unknown
//     POST <link>/integrations/pessoas                                {cpf_cnpj, nome, nome_fantasia, email} -> the
//                              person with its id (an existing cpf_cnpj is updated)
//     POST <link>/integrations/pessoas/<cpf_cnpj>/codigo_liberacao    {codigo}: a new release code of a known person
//   GET /recebidos             every request received, as JSON (each is also printed)
// Wrong or missing credentials get 401, an unknown person's release code 404, a person without cpf_cnpj 422.
// What it holds: the ISS-e integration account INTEGRAISS, password iss-local (the seed's parameters); the
// registers indexed and the people and codes it is sent, in memory until it stops.
// Run (single-file source launch, on Gson's jar):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/IndexingIssServer.java [port]   (default 8100, on 127.0.0.1)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class IndexingIssServer {

	private static final String CREDENCIAIS = "Basic " + Base64.getEncoder().encodeToString("INTEGRAISS:iss-local".getBytes(StandardCharsets.UTF_8));
	private static final String PESSOAS = "/integrations/pessoas";

	/** Registers indexed: id, with the moment of its last indexing and how many times. */
	private static final Map<Long, Map<String, Object>> indice = new ConcurrentHashMap<>();
	/** ISS-e people by cpf_cnpj. */
	private static final Map<String, Map<String, Object>> pessoas = new ConcurrentHashMap<>();
	private static final AtomicLong ids = new AtomicLong();
	private static final AtomicLong codigos = new AtomicLong();
	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8100;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", IndexingIssServer::handle);
		server.createContext("/recebidos", exchange -> send(exchange, 200, json(recebidos)));
		server.start();
		System.out.println("Indexing and ISS-e stand-in on http://127.0.0.1:" + port);
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String metodo = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("method", metodo);
		recebido.put("path", path);
		recebido.put("body", body);
		recebidos.add(recebido);
		System.out.println("received " + json(recebido));
		try {
			if (path.startsWith("/cadastro-geral/populate-index")) {
				indexar(exchange, metodo, path.substring("/cadastro-geral/populate-index".length()));
			} else if (path.contains(PESSOAS)) {
				if (!CREDENCIAIS.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
					send(exchange, 401, json(Map.of("message", "Usuário ou senha inválidos")));
					return;
				}
				pessoas(exchange, metodo, path.substring(path.indexOf(PESSOAS) + PESSOAS.length()), body);
			} else {
				send(exchange, 404, json(Map.of("message", "Não encontrado: " + path)));
			}
		} catch (RuntimeException e) {
			send(exchange, 400, json(Map.of("message", "Requisição inválida: " + e)));
		}
	}

	private static void indexar(HttpExchange exchange, String metodo, String resto) throws IOException {
		if ("GET".equals(metodo) && resto.isEmpty()) {
			send(exchange, 200, json(new ArrayList<>(indice.values())));
			return;
		}
		if (!"POST".equals(metodo) || !resto.matches("/\\d+")) {
			send(exchange, 404, json(Map.of("message", "Use POST /cadastro-geral/populate-index/<id>")));
			return;
		}
		Long id = Long.valueOf(resto.substring(1));
		Map<String, Object> indexado = indice.computeIfAbsent(id, i -> new LinkedHashMap<>(Map.of("cadastroGeral", i, "vezes", 0)));
		indexado.put("vezes", ((Integer) indexado.get("vezes")) + 1);
		indexado.put("indexadoEm", LocalDateTime.now().toString());
		exchange.sendResponseHeaders(200, -1);
		exchange.close();
	}

	private static void pessoas(HttpExchange exchange, String metodo, String resto, String body) throws IOException {
		String[] partes = resto.isEmpty() ? new String[0] : resto.substring(1).split("/");
		if ("GET".equals(metodo) && partes.length == 1) {
			Map<String, Object> pessoa = pessoas.get(partes[0]);
			send(exchange, 200, pessoa == null ? "\"\"" : json(pessoa));
		} else if ("POST".equals(metodo) && partes.length == 0) {
			Map<String, Object> enviada = map(parse(body));
			Object cpfCnpj = enviada.get("cpf_cnpj");
			if (cpfCnpj == null || cpfCnpj.toString().isBlank()) {
				send(exchange, 422, json(Map.of("message", "cpf_cnpj não informado")));
				return;
			}
			Map<String, Object> pessoa = pessoas.computeIfAbsent(cpfCnpj.toString(), c -> new LinkedHashMap<>(Map.of("id", ids.incrementAndGet())));
			pessoa.putAll(enviada);
			send(exchange, 200, json(pessoa));
		} else if ("POST".equals(metodo) && partes.length == 2 && "codigo_liberacao".equals(partes[1])) {
			Map<String, Object> pessoa = pessoas.get(partes[0]);
			if (pessoa == null) {
				send(exchange, 404, json(Map.of("message", "Pessoa não cadastrada: " + partes[0])));
				return;
			}
			String codigo = String.format("SGO-%06d", codigos.incrementAndGet());
			pessoa.put("codigo_liberacao", codigo);
			send(exchange, 200, json(Map.of("codigo", codigo)));
		} else {
			send(exchange, 404, json(Map.of("message", "Não encontrado: " + PESSOAS + resto)));
		}
	}

	private static void send(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
	}

	// JSON on Gson: objects as maps, arrays as lists, numbers as BigDecimal; nulls written.
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
			.setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL).create();

	static Object parse(String text) {
		try {
			return GSON.getAdapter(Object.class).fromJson(text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static String json(Object value) {
		return GSON.toJson(value);
	}
}
