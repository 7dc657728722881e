// Stand-in for WebISS, the municipal ISS system to which the portal sends a business's register (its
// company, partners, addresses, activities and taxpayer registration) and then asks how that
// synchronisation went (portalarrecadacao CommandSincronizarWebIssImpl, CommandStatusWebIssImpl; called by the
// JobIntegracaoWebIss job and the RedeSim screens; URL_WEBISS and TOKEN_ACESSO_WEBISS alvará parameters).
//   POST /api/dados/sincronizar (autenticacao: <token>) {PessoaJuridica: {RazaoSocial, CNPJ, ...},
//        Contribuintes: [{InscricaoMunicipal, Atividades, ...}]} -> {Protocolo, Status: "Recebido", Motivo}
//   GET  /api/dados/sincronizar/status/<protocolo> (autenticacao: <token>) -> {Protocolo, Status, Motivo}:
//        the synchronisation is checked when first asked about: "Sucesso" (the taxpayers are then kept
//        here by CNPJ and registration) or "Erro" with what is wrong (no company, no valid CNPJ, no
//        company name, no taxpayer, a taxpayer without a registration); an unknown protocol is "Erro"
//   GET  /contribuintes  the taxpayers synchronised, as JSON
//   GET  /recebidos      every request received, as JSON (each is also printed)
// A request without the token this stand-in holds (the second argument) is refused with 401.
// Run (single-file source launch, on Gson's jar):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/WebIssServer.java [port] [token]
//   (default 8097, on 127.0.0.1, token "portal-local-token-webiss")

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
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WebIssServer {

	private static final String SINCRONIZAR = "/api/dados/sincronizar";
	private static final String STATUS = SINCRONIZAR + "/status/";

	private static String token;
	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());
	/** Synchronisations received, by protocol: the body sent and, once checked, the answer. */
	private static final Map<String, Map<String, Object>> sincronizacoes = new ConcurrentHashMap<>();
	/** Taxpayers synchronised, by CNPJ and registration (InscricaoMunicipal). */
	private static final Map<String, Object> contribuintes = new ConcurrentHashMap<>();
	private static final AtomicLong protocolos = new AtomicLong();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8097;
		token = args.length > 1 ? args[1] : "portal-local-token-webiss";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(SINCRONIZAR, WebIssServer::handle);
		server.createContext("/contribuintes", exchange -> send(exchange, 200, json(contribuintes)));
		server.createContext("/recebidos", exchange -> send(exchange, 200, json(recebidos)));
		server.start();
		System.out.println("WebISS stand-in on http://127.0.0.1:" + port);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("method", exchange.getRequestMethod());
		recebido.put("path", path);
		recebido.put("autenticacao", exchange.getRequestHeaders().getFirst("autenticacao"));
		recebido.put("body", body);
		recebidos.add(recebido);
		System.out.println("received " + json(recebido));
		if (!token.equals(exchange.getRequestHeaders().getFirst("autenticacao"))) {
			send(exchange, 401, json(resposta(null, "Erro", "Token de acesso ausente ou inválido")));
		} else if ("POST".equals(exchange.getRequestMethod()) && path.equals(SINCRONIZAR)) {
			Object dados;
			try {
				dados = parse(body);
			} catch (RuntimeException e) {
				send(exchange, 400, json(resposta(null, "Erro", "Corpo inválido: " + e.getMessage())));
				return;
			}
			String protocolo = LocalDate.now().getYear() + String.format("%06d", protocolos.incrementAndGet());
			Map<String, Object> sincronizacao = new LinkedHashMap<>();
			sincronizacao.put("dados", dados);
			sincronizacoes.put(protocolo, sincronizacao);
			send(exchange, 200, json(resposta(protocolo, "Recebido", "Sincronização recebida; consulte o status pelo protocolo")));
		} else if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(STATUS)) {
			send(exchange, 200, json(status(path.substring(STATUS.length()))));
		} else {
			send(exchange, 404, json(resposta(null, "Erro", "Recurso não encontrado: " + exchange.getRequestMethod() + " " + path)));
		}
	}

	/** Checks the synchronisation the first time its status is asked; later asks get the same answer. */
	private static synchronized Map<String, Object> status(String protocolo) {
		Map<String, Object> sincronizacao = sincronizacoes.get(protocolo);
		if (sincronizacao == null) {
			return resposta(protocolo, "Erro", "Protocolo " + protocolo + " não encontrado");
		}
		if (!sincronizacao.containsKey("resposta")) {
			String erro = erro(map(sincronizacao.get("dados")));
			if (erro != null) {
				sincronizacao.put("resposta", resposta(protocolo, "Erro", erro));
			} else {
				Map<String, Object> dados = map(sincronizacao.get("dados"));
				Map<String, Object> empresa = map(dados.get("PessoaJuridica"));
				List<String> inscricoes = new ArrayList<>();
				for (Object item : (List<?>) dados.get("Contribuintes")) {
					Map<String, Object> contribuinte = new LinkedHashMap<>(map(item));
					contribuinte.put("CNPJ", empresa.get("CNPJ"));
					contribuinte.put("RazaoSocial", empresa.get("RazaoSocial"));
					contribuinte.put("Protocolo", protocolo);
					contribuintes.put(empresa.get("CNPJ") + "/" + contribuinte.get("InscricaoMunicipal"), contribuinte);
					inscricoes.add(String.valueOf(contribuinte.get("InscricaoMunicipal")));
				}
				sincronizacao.put("resposta", resposta(protocolo, "Sucesso",
						empresa.get("RazaoSocial") + " (CNPJ " + empresa.get("CNPJ") + ") sincronizada: inscrição " + String.join(", ", inscricoes)));
			}
		}
		return map(sincronizacao.get("resposta"));
	}

	private static String erro(Map<String, Object> dados) {
		if (dados.get("PessoaJuridica") == null) {
			return "Pessoa jurídica não informada";
		}
		Map<String, Object> empresa = map(dados.get("PessoaJuridica"));
		if (!cnpjValido(empresa.get("CNPJ"))) {
			return "CNPJ inválido: " + empresa.get("CNPJ");
		}
		if (empresa.get("RazaoSocial") == null || empresa.get("RazaoSocial").toString().isBlank()) {
			return "Razão social não informada";
		}
		if (!(dados.get("Contribuintes") instanceof List) || ((List<?>) dados.get("Contribuintes")).isEmpty()) {
			return "Nenhum contribuinte informado";
		}
		for (Object item : (List<?>) dados.get("Contribuintes")) {
			Object inscricao = map(item).get("InscricaoMunicipal");
			if (inscricao == null || inscricao.toString().isBlank()) {
				return "Contribuinte sem inscrição municipal";
			}
		}
		return null;
	}

	private static boolean cnpjValido(Object valor) {
		String cnpj = valor == null ? "" : valor.toString().replaceAll("\\D", "");
		if (cnpj.length() != 14 || cnpj.chars().distinct().count() == 1) {
			return false;
		}
		return digito(cnpj, 12) == cnpj.charAt(12) - '0' && digito(cnpj, 13) == cnpj.charAt(13) - '0';
	}

	private static int digito(String cnpj, int posicao) {
		int soma = 0;
		for (int i = 0, peso = posicao - 7; i < posicao; i++, peso = peso == 2 ? 9 : peso - 1) {
			soma += (cnpj.charAt(i) - '0') * peso;
		}
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}

	private static Map<String, Object> resposta(String protocolo, String status, String motivo) {
		Map<String, Object> resposta = new LinkedHashMap<>();
		resposta.put("Protocolo", protocolo);
		resposta.put("Status", status);
		resposta.put("Motivo", motivo);
		return resposta;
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
