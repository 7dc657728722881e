// Stand-in for the document service that generates, numbers, prints and keeps the portal's documents:
// portalarrecadacao rest/geradocumento/GeraDocumentoClientAlvara (the next number of a document type, at the bean
// urlAiseRest, and the generation of a document, at urlGeraDocumentoGenerico), the print of a document
// (rest/imprimirdocumento/ImprimeDocumentoAlvara and SrvRespostaDocumentosRedeSimImpl, at urlImprimirDocumento)
// and the files a request's attachments point at (SrvAnexosSolicitacaoVoImpl.getDocumentoAnexo, with an
// "auth-token" header), all reached through rest/service/RestRequestService or HttpClient.
//   GET  /tdocumentos/GetDocumentoNumero/{entidade}/{exercicio}/{tipo}  (Authorization: Bearer <key>)
//        -> {"Documento": next number of that type in that year}
//   POST /tdocumentos/GeraDocumentoGenerico?uid=<key>  {ClassName, DocumentoJSON, Entidade, Exercicio,
//        TipoDocumento, Documento} -> the document generated: the plain fields of DocumentoJSON with its number
//        (the next one where Documento is empty) and a validation code (CodigoValidacao)
//   GET  /tdocumentos/imprimir?uid=<key>&value=<number>&valuetipo=<type>&valueexercicio=<year>
//        -> a one-page PDF listing the fields of that generated document
//   POST /arquivos[?nome=<name>]  (any body) -> {"id", "url"}: the file kept, at that url
//   GET  /arquivos/{id}  (auth-token: <token>) -> the file, as it was sent
//   GET  /recebidos  every request received, as JSON (each is also printed)
// As the document service does, it keeps the documents it generates in the database it shares with the portal
// (PostgreSQL, over JDBC), where the portal's DocumentoAise entity and DAOs read them: a row of tribdocumento
// (entidade, exercicio, tipodocumento, documento; cadastrogeral, tipocadastro, pessoa, requerente, cnpj_cpf,
// cpfrequerente, dataemissao (today where none is sent), datavalidade, subtipo, usuario, cancelado and situacao from
// DocumentoJSON's fields of those names; codigovalidacao), written again where a document is generated under a
// number it already has. The document type (tribdocumentotipo) and the register and person named must be there;
// the document's situação (tribsituacaodocumento, not a cancelling one) is added where missing. Numbers follow the
// highest one of the type and year in tribdocumento (and those handed out while it runs); the print reads the row.
// Errors come as JSON: {"erros": [{co_retorno, ds_retorno, ds_valor}]}. The files are kept in memory.
// Run (single-file source launch, on Gson's jar and PostgreSQL's JDBC driver):
//   java -cp gson.jar:postgresql.jar stubs/DocumentServer.java [port] [jdbc url] [user] [password]
//   (defaults 8095, on 127.0.0.1; jdbc:postgresql://127.0.0.1:5432/portal, portal, portal)

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class DocumentServer {

	private static final List<Object> recebidos = Collections.synchronizedList(new ArrayList<>());
	/** Last number handed out or generated while it runs, by "entidade/exercicio/tipo". */
	private static final Map<String, Long> numeros = new ConcurrentHashMap<>();
	private static final Map<Long, byte[]> arquivos = new ConcurrentHashMap<>();
	private static final Map<Long, String> tiposArquivos = new ConcurrentHashMap<>();
	private static final AtomicLong idsArquivos = new AtomicLong();
	/** The columns of tribdocumento written from DocumentoJSON's fields: column, field, kind (text, number, date dd-MM-yyyy). */
	private static final String[][] COLUNAS = { { "cadastrogeral", "CadastroGeral", "n" }, { "tipocadastro", "TipoCadastro", "n" },
			{ "pessoa", "Pessoa", "n" }, { "requerente", "Requerente", "t" }, { "cnpj_cpf", "CNPJ_CPF", "t" }, { "cpfrequerente", "CpfRequerente", "t" },
			{ "dataemissao", "DataEmissao", "d" }, { "datavalidade", "DataValidade", "d" }, { "subtipo", "subTipo", "t" }, { "usuario", "Usuario", "t" },
			{ "cancelado", "Cancelado", "t" }, { "situacao", "Situacao", "n" }, { "codigovalidacao", "CodigoValidacao", "t" } };
	private static String jdbcUrl, jdbcUsuario, jdbcSenha;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8095;
		jdbcUrl = args.length > 1 ? args[1] : "jdbc:postgresql://127.0.0.1:5432/portal";
		jdbcUsuario = args.length > 2 ? args[2] : "portal";
		jdbcSenha = args.length > 3 ? args[3] : "portal";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/tdocumentos/GetDocumentoNumero/", exchange -> handle(exchange, DocumentServer::numero));
		server.createContext("/tdocumentos/GeraDocumentoGenerico", exchange -> handle(exchange, DocumentServer::gerar));
		server.createContext("/tdocumentos/imprimir", exchange -> handle(exchange, DocumentServer::imprimir));
		server.createContext("/arquivos", exchange -> handle(exchange, DocumentServer::arquivo));
		server.createContext("/recebidos", exchange -> send(exchange, 200, "application/json", json(recebidos).getBytes(StandardCharsets.UTF_8)));
		server.start();
		System.out.println("Document service stand-in on http://127.0.0.1:" + port + ", documents in " + jdbcUrl);
	}

	interface Handler {
		void handle(HttpExchange exchange, byte[] body) throws IOException, SQLException;
	}

	private static void handle(HttpExchange exchange, Handler handler) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, Object> recebido = new LinkedHashMap<>();
		recebido.put("method", exchange.getRequestMethod());
		recebido.put("uri", exchange.getRequestURI().toString());
		recebido.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
		recebido.put("auth-token", exchange.getRequestHeaders().getFirst("auth-token"));
		recebido.put("Content-Type", contentType);
		boolean texto = contentType == null || contentType.contains("json") || contentType.startsWith("text");
		recebido.put("body", texto ? new String(body, StandardCharsets.UTF_8) : body.length + " bytes");
		recebidos.add(recebido);
		System.out.println("received " + json(recebido));
		try {
			handler.handle(exchange, body);
		} catch (RuntimeException | SQLException e) {
			erro(exchange, 400, 9004, "Valor inválido", String.valueOf(e.getMessage()));
		}
	}

	/** The next number of a document type in an entity's year: one past the last kept or handed out. */
	private static void numero(HttpExchange exchange, byte[] body) throws IOException, SQLException {
		String[] partes = exchange.getRequestURI().getPath().substring("/tdocumentos/GetDocumentoNumero/".length()).split("/");
		String autorizacao = exchange.getRequestHeaders().getFirst("Authorization");
		if (autorizacao == null || autorizacao.replaceFirst("^Bearer\\s*", "").isBlank() || autorizacao.endsWith("null")) {
			erro(exchange, 401, 9003, "Valor nulo/vazio", "Authorization");
		} else if (partes.length != 3) {
			erro(exchange, 400, 9004, "Valor inválido", exchange.getRequestURI().getPath());
		} else {
			long entidade = Long.parseLong(partes[0]), exercicio = Long.parseLong(partes[1]), tipo = Long.parseLong(partes[2]);
			long numero = proximo(entidade, exercicio, tipo);
			sendJson(exchange, 200, Map.of("Documento", numero));
		}
	}

	/** Generates a document from the fields it is sent, numbered, with a validation code, and keeps its row. */
	private static void gerar(HttpExchange exchange, byte[] body) throws IOException, SQLException {
		String uid = query(exchange).get("uid");
		Map<String, Object> envio = map(parse(new String(body, StandardCharsets.UTF_8)));
		Object documentoJson = envio.get("DocumentoJSON");
		if (uid == null || uid.isBlank() || "null".equals(uid)) {
			erro(exchange, 401, 9003, "Valor nulo/vazio", "uid");
			return;
		}
		for (String campo : new String[] { "Entidade", "Exercicio", "TipoDocumento", "DocumentoJSON" }) {
			if (envio.get(campo) == null) {
				erro(exchange, 400, 9003, "Valor nulo/vazio", campo);
				return;
			}
		}
		Map<String, Object> documento = new LinkedHashMap<>();
		map(parse(documentoJson.toString())).forEach((campo, valor) -> {
			if (!(valor instanceof Map) && !(valor instanceof List)) {
				documento.put(campo, valor);
			}
		});
		long entidade = ((BigDecimal) envio.get("Entidade")).longValue(), exercicio = ((BigDecimal) envio.get("Exercicio")).longValue();
		long tipo = ((BigDecimal) envio.get("TipoDocumento")).longValue();
		String chaveTipo = entidade + "/" + exercicio + "/" + tipo;
		long numero = envio.get("Documento") instanceof BigDecimal && ((BigDecimal) envio.get("Documento")).longValue() > 0
				? ((BigDecimal) envio.get("Documento")).longValue() : proximo(entidade, exercicio, tipo);
		numeros.merge(chaveTipo, numero, Math::max);
		documento.put("ClassName", envio.get("ClassName"));
		documento.put("Entidade", envio.get("Entidade"));
		documento.put("Exercicio", envio.get("Exercicio"));
		documento.put("TipoDocumento", envio.get("TipoDocumento"));
		documento.put("Documento", numero);
		documento.put("CodigoValidacao", codigoValidacao(chaveTipo + "/" + numero + "/" + documentoJson));
		if (documento.get("DataEmissao") == null) {
			documento.put("DataEmissao", LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
		}
		gravar(entidade, exercicio, tipo, numero, documento);
		sendJson(exchange, 200, documento);
	}

	private static Connection conexao() throws SQLException {
		return DriverManager.getConnection(jdbcUrl, jdbcUsuario, jdbcSenha);
	}

	/** One past the highest number of the type in that year, kept in tribdocumento or handed out while it runs. */
	private static long proximo(long entidade, long exercicio, long tipo) throws SQLException {
		try (Connection conn = conexao(); PreparedStatement ps = conn.prepareStatement("SELECT coalesce(max(documento), 0) FROM tribdocumento"
				+ " WHERE entidade = ? AND exercicio = ? AND tipodocumento = ?")) {
			ps.setLong(1, entidade);
			ps.setLong(2, exercicio);
			ps.setLong(3, tipo);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();
				long seguinte = rs.getLong(1) + 1;
				return numeros.merge(entidade + "/" + exercicio + "/" + tipo, seguinte, (ultimo, n) -> Math.max(ultimo + 1, n));
			}
		}
	}

	/** Writes the document's row of tribdocumento (again, where it has one), its situação added where missing. */
	private static void gravar(long entidade, long exercicio, long tipo, long numero, Map<String, Object> documento) throws SQLException {
		StringBuilder colunas = new StringBuilder("entidade, exercicio, tipodocumento, documento"), valores = new StringBuilder("?, ?, ?, ?");
		StringBuilder novos = new StringBuilder();
		List<Object> parametros = new ArrayList<>(List.of(entidade, exercicio, tipo, numero));
		for (String[] coluna : COLUNAS) {
			Object valor = documento.get(coluna[1]);
			colunas.append(", ").append(coluna[0]);
			valores.append(", ?");
			novos.append(novos.length() > 0 ? ", " : "").append(coluna[0]).append(" = EXCLUDED.").append(coluna[0]);
			parametros.add(valor == null ? null : "n".equals(coluna[2]) ? ((BigDecimal) valor).longValue()
					: "d".equals(coluna[2]) ? java.sql.Date.valueOf(LocalDate.parse(valor.toString(), DateTimeFormatter.ofPattern("dd-MM-yyyy")))
					: valor.toString());
		}
		try (Connection conn = conexao()) {
			if (documento.get("Situacao") != null) {
				try (PreparedStatement ps = conn.prepareStatement("INSERT INTO tribsituacaodocumento (idsituacaodocumento, cancelamento) VALUES (?, 'N')"
						+ " ON CONFLICT DO NOTHING")) {
					ps.setLong(1, ((BigDecimal) documento.get("Situacao")).longValue());
					ps.executeUpdate();
				}
			}
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO tribdocumento (" + colunas + ") VALUES (" + valores + ")"
					+ " ON CONFLICT (documento, entidade, exercicio, tipodocumento) DO UPDATE SET " + novos)) {
				for (int i = 0; i < parametros.size(); i++) {
					ps.setObject(i + 1, parametros.get(i));
				}
				ps.executeUpdate();
			}
		}
	}

	/** Prints a generated document (number, type and year) as a one-page PDF of its row's fields. */
	private static void imprimir(HttpExchange exchange, byte[] body) throws IOException, SQLException {
		Map<String, String> query = query(exchange);
		String uid = query.get("uid");
		if (uid == null || uid.isBlank() || "null".equals(uid)) {
			erro(exchange, 401, 9003, "Valor nulo/vazio", "uid");
			return;
		}
		List<String> linhas = new ArrayList<>();
		try (Connection conn = conexao(); PreparedStatement ps = conn.prepareStatement("SELECT d.*, t.descricao FROM tribdocumento d"
				+ " JOIN tribdocumentotipo t ON t.tipodocumento = d.tipodocumento WHERE d.documento = ? AND d.tipodocumento = ? AND d.exercicio = ?"
				+ " ORDER BY d.entidade")) {
			ps.setLong(1, Long.parseLong(query.get("value")));
			ps.setLong(2, Long.parseLong(query.get("valuetipo")));
			ps.setLong(3, Long.parseLong(query.get("valueexercicio")));
			try (ResultSet rs = ps.executeQuery()) {
				if (rs.next()) {
					linhas.add("Documento " + rs.getLong("documento") + "/" + rs.getLong("exercicio") + " - tipo " + rs.getLong("tipodocumento")
							+ (rs.getString("descricao") != null ? " (" + rs.getString("descricao") + ")" : ""));
					linhas.add("");
					for (String[] coluna : COLUNAS) {
						if (rs.getString(coluna[0]) != null && !rs.getString(coluna[0]).isEmpty()) {
							linhas.add(coluna[1] + ": " + rs.getString(coluna[0]));
						}
					}
				}
			}
		}
		if (linhas.isEmpty()) {
			erro(exchange, 404, 9004, "Valor inválido", "documento " + query.get("value") + " tipo " + query.get("valuetipo")
					+ " exercício " + query.get("valueexercicio") + " não gerado");
			return;
		}
		send(exchange, 200, "application/pdf", pdf(linhas));
	}

	/** Keeps an uploaded file (POST) or hands a kept one back (GET, with the auth-token header). */
	private static void arquivo(HttpExchange exchange, byte[] body) throws IOException {
		String caminho = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod()) && caminho.matches("/arquivos/?")) {
			long id = idsArquivos.incrementAndGet();
			arquivos.put(id, body);
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			tiposArquivos.put(id, contentType != null ? contentType : "application/octet-stream");
			String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/arquivos/" + id;
			Map<String, Object> resposta = new LinkedHashMap<>();
			resposta.put("id", id);
			resposta.put("nome", query(exchange).get("nome"));
			resposta.put("url", url);
			sendJson(exchange, 201, resposta);
		} else if ("GET".equals(exchange.getRequestMethod()) && caminho.matches("/arquivos/\\d+")) {
			String token = exchange.getRequestHeaders().getFirst("auth-token");
			Long id = Long.valueOf(caminho.substring("/arquivos/".length()));
			if (token == null || token.isBlank()) {
				erro(exchange, 401, 9003, "Valor nulo/vazio", "auth-token");
			} else if (!arquivos.containsKey(id)) {
				erro(exchange, 404, 9004, "Valor inválido", "arquivo " + id + " não encontrado");
			} else {
				send(exchange, 200, tiposArquivos.get(id), arquivos.get(id));
			}
		} else {
			erro(exchange, 405, 9004, "Valor inválido", exchange.getRequestMethod() + " " + caminho);
		}
	}

	private static String codigoValidacao(String conteudo) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(conteudo.getBytes(StandardCharsets.UTF_8));
			return HexFormat.of().withUpperCase().formatHex(hash, 0, 8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A one-page PDF (A4, Helvetica 11) with one text line each. */
	static byte[] pdf(List<String> linhas) {
		StringBuilder texto = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL\n");
		for (String linha : linhas) {
			texto.append('(');
			for (char c : linha.toCharArray()) {
				texto.append(c == '(' || c == ')' || c == '\\' ? "\\" + c : c > 0xff ? "?" : String.valueOf(c));
			}
			texto.append(") Tj T*\n");
		}
		texto.append("ET");
		byte[] conteudo = texto.toString().getBytes(StandardCharsets.ISO_8859_1);
		String[] objetos = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
				"<< /Length " + conteudo.length + " >>\nstream\n" + new String(conteudo, StandardCharsets.ISO_8859_1) + "\nendstream" };
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<Integer> posicoes = new ArrayList<>();
		escrever(out, "%PDF-1.4\n");
		for (int n = 0; n < objetos.length; n++) {
			posicoes.add(out.size());
			escrever(out, (n + 1) + " 0 obj\n" + objetos[n] + "\nendobj\n");
		}
		int xref = out.size();
		StringBuilder tabela = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
		posicoes.forEach(p -> tabela.append(String.format("%010d 00000 n \n", p)));
		tabela.append("trailer\n<< /Size " + (objetos.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
		escrever(out, tabela.toString());
		return out.toByteArray();
	}

	private static void escrever(ByteArrayOutputStream out, String texto) {
		out.writeBytes(texto.getBytes(StandardCharsets.ISO_8859_1));
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> parametros = new LinkedHashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String par : query.split("&")) {
				String[] chaveValor = par.split("=", 2);
				parametros.put(URLDecoder.decode(chaveValor[0], StandardCharsets.UTF_8),
						chaveValor.length > 1 ? URLDecoder.decode(chaveValor[1], StandardCharsets.UTF_8) : "");
			}
		}
		return parametros;
	}

	private static void erro(HttpExchange exchange, int status, long codigo, String descricao, String valor) throws IOException {
		Map<String, Object> erro = new LinkedHashMap<>();
		erro.put("co_retorno", codigo);
		erro.put("ds_retorno", descricao);
		erro.put("ds_valor", valor);
		sendJson(exchange, status, Map.of("erros", List.of(erro)));
	}

	private static void sendJson(HttpExchange exchange, int status, Object value) throws IOException {
		send(exchange, status, "application/json; charset=utf-8", json(value).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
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
