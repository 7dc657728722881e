// Stand-in for RedeSim's answer service, which the portal calls to answer a prior consultation
// (portalarrecadacao SrvRespostaConsultaPreviaRedeSimImpl, at the alvará parameter URL_RESPOSTA_CONSULTA_PREVIA_REDESIM)
// and to send a request's documents, debts, rejection or annulment (portalarrecadacao SrvRespostaDocumentosRedeSimImpl,
// at URL_RESPOSTA_DOCUMENTOS_REDESIM). Both POST a JSON body with an "auth-token" header.
//   POST /consultas-previas/respostas  {controle, dados_resposta_consulta_previa} -> the same, with an id
//   POST /documentos/respostas         {controle, dados_resposta}                 -> {dados_resposta: {.., id}}
//   GET  /recebidos                    every request received, as JSON (each is also printed)
// It keeps the situation answered for each protocol: a second answer to a consultation with another
// situation is refused (9908), as is a request without the token, the protocol or the situation (9003)
// or with an unknown situation (9004), and a document answer "in requirement" (3) without requirements or
// "issued" (5) without the document's number (9003); errors come as {"erros": [{co_retorno, ds_retorno, ds_valor}]}.
// Run (single-file source launch, on Gson's jar):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.9/gson-2.8.9.jar stubs/RedeSimServer.java [port]   (default 8094, on 127.0.0.1)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class RedeSimServer {

	private static final int SITUACAO_DEFERIDA = 2;
	private static final int SITUACAO_INDEFERIDA = 3;
	private static final int SITUACAO_EM_EXIGENCIA = 3;
	private static final int SITUACAO_EMITIDO = 5;

	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, Integer> situacaoConsulta = new ConcurrentHashMap<>();
	private static final AtomicLong ids = new AtomicLong();

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8094;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/consultas-previas/respostas", exchange -> handle(exchange, true));
		server.createContext("/documentos/respostas", exchange -> handle(exchange, false));
		server.createContext("/recebidos", exchange -> send(exchange, 200, json(recebidos)));
		server.start();
		System.out.println("RedeSim stand-in on http://127.0.0.1:" + port);
	}

	private static void handle(HttpExchange exchange, boolean consultaPrevia) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String token = exchange.getRequestHeaders().getFirst("auth-token");
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("path", exchange.getRequestURI().getPath());
		recebido.put("auth-token", token);
		recebido.put("body", body);
		recebidos.add(recebido);
		System.out.println("received " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " auth-token=" + token + " " + body);
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				send(exchange, 405, erro(9004, "Valor inválido", exchange.getRequestMethod()));
			} else if (token == null || token.isBlank()) {
				send(exchange, 401, erro(9003, "Valor nulo/vazio", "auth-token"));
			} else if (consultaPrevia) {
				respostaConsultaPrevia(exchange, map(parse(body)));
			} else {
				respostaDocumentos(exchange, map(parse(body)));
			}
		} catch (RuntimeException e) {
			send(exchange, 400, erro(9004, "Valor inválido", "JSON: " + e.getMessage()));
		}
	}

	/** Answer to a prior consultation: deferred (2) or rejected (3, with the reason's code). */
	private static void respostaConsultaPrevia(HttpExchange exchange, Map<String, Object> mensagem) throws IOException {
		Map<String, Object> dados = map(mensagem.get("dados_resposta_consulta_previa"));
		Object protocolo = dados.get("co_protocolo_redesim");
		Object situacao = dados.get("co_situacao_consulta");
		if (map(mensagem.get("controle")).get("nu_identificador_orgao") == null) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "nu_identificador_orgao"));
		} else if (protocolo == null || protocolo.toString().isBlank()) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "co_protocolo_redesim"));
		} else if (!(situacao instanceof BigDecimal)
				|| (((BigDecimal) situacao).intValue() != SITUACAO_DEFERIDA && ((BigDecimal) situacao).intValue() != SITUACAO_INDEFERIDA)) {
			send(exchange, 400, erro(9004, "Valor inválido", "co_situacao_consulta: " + situacao));
		} else if (((BigDecimal) situacao).intValue() == SITUACAO_INDEFERIDA && dados.get("co_motivo_indeferimento") == null) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "co_motivo_indeferimento"));
		} else {
			Integer anterior = situacaoConsulta.putIfAbsent(protocolo.toString(), ((BigDecimal) situacao).intValue());
			if (anterior != null && anterior != ((BigDecimal) situacao).intValue()) {
				send(exchange, 400, erro(9908, "Nova situação da consulta não permitida",
						"protocolo " + protocolo + " já respondido com a situação " + anterior));
				return;
			}
			dados.put("id", ids.incrementAndGet());
			send(exchange, 200, json(mensagem));
		}
	}

	/** Answer with a request's documents, debts, rejection or annulment. */
	private static void respostaDocumentos(HttpExchange exchange, Map<String, Object> resposta) throws IOException {
		Map<String, Object> dados = map(resposta.get("dados_resposta"));
		Object protocolo = dados.get("co_protocolo_redesim");
		if (protocolo == null || protocolo.toString().isBlank()) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "co_protocolo_redesim"));
		} else if (dados.get("co_situacao") == null) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "co_situacao"));
		} else if (situacao(dados, SITUACAO_EM_EXIGENCIA) && !(dados.get("exigencias") instanceof List && !((List<?>) dados.get("exigencias")).isEmpty())) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "exigencias"));
		} else if (situacao(dados, SITUACAO_EMITIDO) && (dados.get("nu_documento") == null || dados.get("nu_documento").toString().isBlank())) {
			send(exchange, 400, erro(9003, "Valor nulo/vazio", "nu_documento"));
		} else {
			Map<String, Object> dadosResposta = new LinkedHashMap<>();
			dadosResposta.put("id", ids.incrementAndGet());
			dadosResposta.put("co_protocolo_redesim", protocolo);
			dadosResposta.put("co_situacao", dados.get("co_situacao"));
			dadosResposta.put("nu_documento", dados.get("nu_documento"));
			send(exchange, 200, json(Map.of("dados_resposta", dadosResposta)));
		}
	}

	private static boolean situacao(Map<String, Object> dados, int situacao) {
		return dados.get("co_situacao") instanceof BigDecimal && ((BigDecimal) dados.get("co_situacao")).intValue() == situacao;
	}

	private static String erro(long codigo, String descricao, String valor) {
		Map<String, Object> erro = new LinkedHashMap<>();
		erro.put("co_retorno", codigo);
		erro.put("ds_retorno", descricao);
		erro.put("ds_valor", valor);
		return json(Map.of("erros", List.of(erro)));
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
