// Stand-in for "unico", the single sign-on and registry service (tributacao unico/rest, SrvUnico), at portal.properties'
// unico.url (empty: not integrated). Only the calls the portal makes, under /rest:
//   POST /login                {usuario, senha} -> 200 with the header X-Auth-Token (CustomUserAiseProvider,
//                              SrvAuthenticationAlvara, and UnicoAuthenticationAlvaraService for its own account);
//                              a wrong user or password 401
//   GET  /jobs/<job>/status    {nome, status}: whether the registries' unification ended (SrvUnico.isIntegradoTotal:
//                              COMPLETED sends the people, addresses, contacts and documents here instead of the
//                              portal's own tables)
//   GET  /app/whoami           the signed-in user
//   POST /arquivos             a file (multipart) -> its id
//   the registers pessoas, ufs, paises, cidades, bairros, logradouros, tipologradouros, usuarios:
//     POST /<r>                a new record -> the record with its id (and ids for the addresses, contacts,
//                              documents and partners it lists)
//     GET  /<r>/<id>           a record;  GET /<r>/?search=a.b=="v";c==w   a page {content, totalElements} of the
//                              records whose fields match all the conditions
//     PUT  /<r>/<id>           the record replaced
//     PATCH /<r>/<id>          a list of {op: add|replace|remove, path, value}: "/nome", "/contatos" (add: a new
//                              contact, the value its JSON), "/contatos/<id>/contato/email", "/enderecos/<id>" ...
//     PUT  /pessoas/<id>/refresh, PUT /pessoas/<id>/contribuinte   the person (the second marks it a taxpayer)
//   GET /recebidos             every request received, as JSON (each is also printed)
// Every call but /login needs a token it handed out (X-Auth-Token or Authorization), else 401; an unknown record
// 404 ({message}). What it holds: the accounts MAISISS (the portal's integration account, with the password the
// portal sends) and 98765432100 (password unico-local); the registers it is sent, in memory until it stops.
// Run (single-file source launch, on Gson's jar):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/UnicoServer.java [port] [status of the unification job]
//   (default 8098 on 127.0.0.1, and STARTED: the portal keeps its registers in its own tables; COMPLETED sends them
//   here, where the portal then reads them back from the tables a shared registry would write, which this one doesn't)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class UnicoServer {

	private static final Map<String, String> senhas = Map.of("MAISISS", "<SENHA_PLACEHOLDER>", "98765432100", "unico-local");
	private static final Set<String> registros = Set.of("pessoas", "ufs", "paises", "cidades", "bairros", "logradouros", "tipologradouros", "usuarios");
	private static final Set<String> listasDaPessoa = Set.of("enderecos", "contatos", "documentos", "socios");

	private static String statusUnificacao = "STARTED";
	/** Tokens handed out, with their user. */
	private static final Map<String, String> tokens = new ConcurrentHashMap<>();
	/** Records by register and id; files by id. */
	private static final Map<String, Map<Long, Map<String, Object>>> dados = new ConcurrentHashMap<>();
	private static final Map<Long, byte[]> arquivos = new ConcurrentHashMap<>();
	private static final AtomicLong ids = new AtomicLong();
	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8098;
		if (args.length > 1) {
			statusUnificacao = args[1];
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/rest/", UnicoServer::handle);
		server.createContext("/recebidos", exchange -> send(exchange, 200, json(recebidos)));
		server.start();
		System.out.println("Unico stand-in on http://127.0.0.1:" + port + " (unification " + statusUnificacao + ")");
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		byte[] corpo = exchange.getRequestBody().readAllBytes();
		String metodo = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().substring("/rest".length());
		String query = exchange.getRequestURI().getRawQuery();
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("method", metodo);
		recebido.put("path", path);
		recebido.put("query", query);
		recebido.put("body", path.startsWith("/arquivos") ? corpo.length + " bytes" : new String(corpo, StandardCharsets.UTF_8));
		recebidos.add(recebido);
		System.out.println("received " + json(recebido));
		try {
			if ("/login".equals(path) && "POST".equals(metodo)) {
				login(exchange, map(parse(new String(corpo, StandardCharsets.UTF_8))));
				return;
			}
			String usuario = usuarioDoToken(exchange);
			if (usuario == null) {
				erro(exchange, 401, "Usuário não autenticado");
				return;
			}
			String[] partes = path.substring(1).split("/");
			if (partes.length == 3 && "jobs".equals(partes[0]) && "status".equals(partes[2])) {
				if (!"Unificação".equals(partes[1])) {
					erro(exchange, 404, "Job não encontrado: " + partes[1]);
					return;
				}
				send(exchange, 200, json(Map.of("nome", partes[1], "status", statusUnificacao)));
			} else if ("/app/whoami".equals(path)) {
				send(exchange, 200, json(Map.of("usuario", usuario)));
			} else if ("/arquivos".equals(path) && "POST".equals(metodo)) {
				long id = ids.incrementAndGet();
				arquivos.put(id, corpo);
				send(exchange, 200, String.valueOf(id));
			} else if (registros.contains(partes[0])) {
				registro(exchange, metodo, partes, query, new String(corpo, StandardCharsets.UTF_8));
			} else {
				erro(exchange, 404, "Recurso não encontrado: " + path);
			}
		} catch (RuntimeException e) {
			erro(exchange, 400, "Requisição inválida: " + e);
		}
	}

	private static void login(HttpExchange exchange, Map<String, Object> login) throws IOException {
		Object usuario = login.get("usuario");
		if (usuario == null || !Objects.equals(senhas.get(usuario.toString()), login.get("senha"))) {
			erro(exchange, 401, "Usuário ou senha inválidos");
			return;
		}
		String token = UUID.randomUUID().toString();
		tokens.put(token, usuario.toString());
		exchange.getResponseHeaders().set("X-Auth-Token", token);
		send(exchange, 200, json(Map.of("usuario", usuario)));
	}

	private static String usuarioDoToken(HttpExchange exchange) {
		String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
		if (token == null) {
			token = exchange.getRequestHeaders().getFirst("Authorization");
		}
		return token == null ? null : tokens.get(token.trim());
	}

	private static void registro(HttpExchange exchange, String metodo, String[] partes, String query, String corpo) throws IOException {
		Map<Long, Map<String, Object>> registro = dados.computeIfAbsent(partes[0], r -> new ConcurrentHashMap<>());
		if (partes.length == 1 || partes[1].isEmpty()) {
			if ("POST".equals(metodo)) {
				Map<String, Object> novo = map(parse(corpo));
				novo.put("id", ids.incrementAndGet());
				darIds(novo);
				registro.put(((Number) novo.get("id")).longValue(), novo);
				send(exchange, 200, json(novo));
			} else if ("GET".equals(metodo)) {
				send(exchange, 200, json(pagina(registro, query)));
			} else {
				erro(exchange, 405, "Método não permitido: " + metodo);
			}
			return;
		}
		Map<String, Object> atual = registro.get(Long.valueOf(partes[1]));
		if (atual == null) {
			erro(exchange, 404, "Registro não encontrado: " + partes[0] + "/" + partes[1]);
			return;
		}
		if (partes.length == 3 && "PUT".equals(metodo) && "pessoas".equals(partes[0]) && "contribuinte".equals(partes[2])) {
			atual.put("contribuinte", true);
		} else if (partes.length == 3 && "PUT".equals(metodo) && "pessoas".equals(partes[0]) && "refresh".equals(partes[2])) {
			// nothing to read again: this registry keeps no other copy
		} else if (partes.length > 2) {
			erro(exchange, 404, "Recurso não encontrado: " + String.join("/", partes));
			return;
		} else if ("PUT".equals(metodo)) {
			Map<String, Object> novo = map(parse(corpo));
			novo.put("id", atual.get("id"));
			darIds(novo);
			atual.clear();
			atual.putAll(novo);
		} else if ("PATCH".equals(metodo)) {
			for (Object patch : (List<?>) parse(corpo)) {
				aplicar(atual, map(patch));
			}
		} else if (!"GET".equals(metodo)) {
			erro(exchange, 405, "Método não permitido: " + metodo);
			return;
		}
		send(exchange, 200, json(atual));
	}

	/** The records matching every condition of ?search= ("campo.sub==valor", quoted or not, joined by ';'). */
	private static Map<String, Object> pagina(Map<Long, Map<String, Object>> registro, String query) {
		List<String[]> condicoes = new ArrayList<>();
		if (query != null) {
			for (String par : query.split("&")) {
				if (par.startsWith("search=")) {
					for (String condicao : URLDecoder.decode(par.substring(7), StandardCharsets.UTF_8).split(";")) {
						String[] campoValor = condicao.split("==", 2);
						condicoes.add(new String[] { campoValor[0].trim(), campoValor.length > 1 ? campoValor[1].trim().replaceAll("^\"|\"$", "") : "" });
					}
				}
			}
		}
		List<Object> conteudo = new ArrayList<>();
		for (Map<String, Object> item : registro.values()) {
			boolean confere = true;
			for (String[] condicao : condicoes) {
				Object valor = item;
				for (String campo : condicao[0].split("\\.")) {
					valor = valor instanceof Map ? ((Map<?, ?>) valor).get(campo) : null;
				}
				confere &= valor != null && condicao[1].equals(String.valueOf(valor));
			}
			if (confere) {
				conteudo.add(item);
			}
		}
		Map<String, Object> pagina = new LinkedHashMap<>();
		pagina.put("content", conteudo);
		pagina.put("totalElements", conteudo.size());
		pagina.put("totalPages", 1);
		pagina.put("number", 0);
		pagina.put("size", conteudo.size());
		return pagina;
	}

	/** Ids for the elements of a person's lists that have none. */
	private static void darIds(Map<String, Object> registro) {
		for (String lista : listasDaPessoa) {
			if (registro.get(lista) instanceof List) {
				for (Object elemento : (List<?>) registro.get(lista)) {
					if (elemento instanceof Map && ((Map<?, ?>) elemento).get("id") == null) {
						map(elemento).put("id", ids.incrementAndGet());
					}
				}
			}
		}
	}

	/** One patch: the path's segments walk the fields, and a list's element by its id. */
	private static void aplicar(Map<String, Object> registro, Map<String, Object> patch) {
		String op = String.valueOf(patch.get("op"));
		String[] segmentos = String.valueOf(patch.get("path")).substring(1).split("/");
		Object valor = patch.get("value");
		if (valor instanceof String && (((String) valor).startsWith("{") || ((String) valor).startsWith("["))) {
			valor = parse((String) valor);
		}
		Object pai = registro;
		for (int i = 0; i < segmentos.length - 1; i++) {
			pai = filho(pai, segmentos[i]);
		}
		String ultimo = segmentos[segmentos.length - 1];
		if (pai instanceof List) {
			List<?> lista = (List<?>) pai;
			Object elemento = filho(lista, ultimo);
			int posicao = lista.indexOf(elemento);
			if ("remove".equals(op)) {
				lista.remove(posicao);
			} else {
				map(valor).put("id", map(elemento).get("id"));
				((List<Object>) lista).set(posicao, valor);
			}
			return;
		}
		Map<String, Object> objeto = map(pai);
		if ("add".equals(op) && (objeto.get(ultimo) instanceof List || listasDaPessoa.contains(ultimo))) {
			List<Object> lista = objeto.get(ultimo) instanceof List ? (List<Object>) objeto.get(ultimo) : new ArrayList<>();
			objeto.put(ultimo, lista);
			for (Object novo : valor instanceof List ? (List<?>) valor : List.of(valor)) {
				if (novo instanceof Map && map(novo).get("id") == null) {
					map(novo).put("id", ids.incrementAndGet());
				}
				lista.add(novo);
			}
		} else if ("remove".equals(op)) {
			objeto.remove(ultimo);
		} else {
			objeto.put(ultimo, valor);
		}
	}

	private static Object filho(Object pai, String segmento) {
		if (pai instanceof List) {
			for (Object elemento : (List<?>) pai) {
				if (elemento instanceof Map && segmento.equals(String.valueOf(map(elemento).get("id")))) {
					return elemento;
				}
			}
			throw new IllegalArgumentException("elemento " + segmento + " não encontrado");
		}
		return map(pai).computeIfAbsent(segmento, s -> new LinkedHashMap<>());
	}

	private static void erro(HttpExchange exchange, int status, String mensagem) throws IOException {
		send(exchange, status, json(Map.of("message", mensagem)));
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
