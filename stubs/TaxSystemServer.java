// Stand-in for the tax system's SOAP service, which portalarrecadacao SrvDebitosPortalImpl calls through Spring-WS:
// webServiceTemplateAise at portal.properties' ws.aise.uri (/ws/aise) and webServiceTemplateTributosWeb at
// ws.tributosweb.uri (/ws/tributosweb), with the payloads of portalarrecadacao castor-mapping.xml (SOAP 1.1 or 1.2). It also
// serves the pages the portal opens to print a booklet or a slip (urlImprimirCarne, urlImprimirBloqueto).
// Only the calls the portal makes:
//   loginEnvio, logoffEnvio      a session key for the account below, and its end
//   calculoAlvaraOnlineEnvio     the alvará fee: a new debt of the taxpayer's yearly licence fee, split over the
//                                due dates sent ("dd/MM/yyyy;..."); the same solicitação gets its debt back
//   geraDebitoEnvio              a new debt of the values sent, one installment due on the date sent
//   geraDebitoWebEnvio           a new debt of the revenues sent ("receita|valor|juros|multa|correcao;..."), in the
//                                number of monthly installments sent
//   geraBloquetoEnvio            a payment slip of the installments listed (the portal's JSON), answered "...idBloqueto=<n>"
//   geraCarneAlvaraOnlineEnvio   the booklet of a debt ("exercicio;tipo;cadastro;guia;subdivida"): its open
//                                installments, or one single quota of them all
//   GET /imprimirCarne?uid=<key>&value=<carne>, GET /imprimirBloqueto?uid=<key>&value=<id>&exercicio=<year>
// As the tax system does, it writes the debts it makes into the database it shares with the portal (PostgreSQL,
// over JDBC), where the portal's debt DAOs read them: tribdebito (iddebito; subdívida 0 for the first debt of a
// taxpayer, tax year and guia, then 1, 2...; numeroparcela the number of installments), tribdebitoparcela
// (situação 1, open), tribdebitoreceita and tribdebitoparcelareceita (the revenue and its share of each
// installment), and tribsolicitacaoalvaradebito (the debt of a solicitação, numbered by the portal's sequence
// s40solicitacaoalvaradebito); the installments' situações 1 (type 1, 'A': open) and 2 (type 2, 'B': paid) are
// added where missing. The guia (tribguiarecolhimento of the tax year) and the taxpayer's register
// (tribcadastrogeral) must be there. Slips and booklets read the installments back from those tables: an
// installment is paid when its situação is of type 'B'.
// What it holds, in memory (slips and booklets made while it runs are lost at exit):
//   the integration account INTEGRASGO, password integracao-local (the portal sends usuario.senha of INTEGRASGO);
//   taxpayer 2/900181 (mobiliário) Panificadora Trigo Dourado Ltda, yearly licence fee 960.00;
//   taxpayer 2/900182 (mobiliário) Oficina Roda Viva ME, yearly licence fee 1500.00;
//   any other register of the shared database (tribcadastrogeral, the name its pessoa's), as the registers the portal
//   makes are the tax system's too: yearly licence fee 500.00, held from its first call on.
// A register of neither kind or an unknown debt gets the answer the portal reads as a refusal (idDebito 0 with the reason in
// erro; a slip or booklet text without a number); an unknown session key a SOAP fault.
// Run (single-file source launch, PostgreSQL's JDBC driver on the classpath):
//   java -cp postgresql.jar stubs/TaxSystemServer.java [port] [jdbc url] [user] [password]
//   (defaults 8092, on 127.0.0.1; jdbc:postgresql://127.0.0.1:5432/portal, portal, portal)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TaxSystemServer {

	static final String USUARIO = "INTEGRASGO";
	/** The yearly licence fee of a register that has no fee of its own here. */
	static final String TAXA_LICENCA_BASE = "500.00";
	static final String SENHA = "integracao-local";
	static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	/** An installment as the portal's tables hold it; tipo is the type of its situação ('A' open, 'B' paid). */
	static class Parcela {
		final int numero;
		final LocalDate vencimento;
		final BigDecimal valor;
		final String tipo;

		Parcela(int numero, LocalDate vencimento, BigDecimal valor, String tipo) {
			this.numero = numero;
			this.vencimento = vencimento;
			this.valor = valor;
			this.tipo = tipo;
		}
	}

	static class Debito {
		long idDebito;
		int exercicio, guia, subdivida;
		final List<Parcela> parcelas = new ArrayList<>();
	}

	static class Contribuinte {
		final int tipo, codigo;
		final String nome;
		final BigDecimal taxaLicencaAnual;

		Contribuinte(int tipo, int codigo, String nome, String taxaLicencaAnual) {
			this.tipo = tipo;
			this.codigo = codigo;
			this.nome = nome;
			this.taxaLicencaAnual = new BigDecimal(taxaLicencaAnual);
		}
	}

	/** A slip (bloqueto) or a booklet (carnê): installments of a taxpayer's debts to pay. */
	static class Documento {
		final String tipo;
		final int numero, exercicio;
		final Contribuinte contribuinte;
		final List<String[]> linhas = new ArrayList<>(); // debt, installment, due date, value
		BigDecimal total = BigDecimal.ZERO;

		Documento(String tipo, int numero, int exercicio, Contribuinte contribuinte) {
			this.tipo = tipo;
			this.numero = numero;
			this.exercicio = exercicio;
			this.contribuinte = contribuinte;
		}

		void linha(Debito d, String parcela, LocalDate vencimento, BigDecimal valor) {
			linhas.add(new String[] { d.exercicio + "/" + d.guia + "/" + d.subdivida, parcela, BR.format(vencimento), valor.toPlainString() });
			total = total.add(valor);
		}
	}

	/** A debt the tax system refuses to make: the reason goes back in erro. */
	static class Recusa extends Exception {
		Recusa(String message) {
			super(message);
		}
	}

	static final Map<String, Contribuinte> contribuintes = new LinkedHashMap<>();
	static final Set<String> sessoes = ConcurrentHashMap.newKeySet();
	static final Map<Integer, Documento> bloquetos = new HashMap<>();
	static final Map<Integer, Documento> carnes = new HashMap<>();
	static int proximoBloqueto = 800001, proximoCarne = 500001;
	static String jdbcUrl, jdbcUsuario, jdbcSenha;

	/**
	 * A taxpayer held here, or else one of the registers the portal made in the shared database, at the base fee, held
	 * from then on (one taxpayer a register).
	 */
	static Contribuinte contribuinte(Integer tipo, Integer codigo) {
		Contribuinte c = contribuintes.get(tipo + "/" + codigo);
		if (c == null && tipo != null && codigo != null) {
			try (Connection conn = conexao(); PreparedStatement ps = preparar(conn, "SELECT coalesce(p.nome, '') FROM tribcadastrogeral g"
					+ " LEFT JOIN pessoa p ON p.pessoa = g.pessoa WHERE g.tipocadastro = ? AND g.cadastrogeral = ?", (long) tipo, (long) codigo);
					ResultSet rs = ps.executeQuery()) {
				c = rs.next() ? new Contribuinte(tipo, codigo, rs.getString(1), TAXA_LICENCA_BASE) : null;
				if (c != null) {
					contribuintes.put(tipo + "/" + codigo, c);
				}
			} catch (SQLException e) {
				System.out.println("Cadastro " + tipo + "/" + codigo + ": " + e.getMessage());
			}
		}
		return c;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
		jdbcUrl = args.length > 1 ? args[1] : "jdbc:postgresql://127.0.0.1:5432/portal";
		jdbcUsuario = args.length > 2 ? args[2] : "portal";
		jdbcSenha = args.length > 3 ? args[3] : "portal";
		contribuintes.put("2/900181", new Contribuinte(2, 900181, "Panificadora Trigo Dourado Ltda", "960.00"));
		contribuintes.put("2/900182", new Contribuinte(2, 900182, "Oficina Roda Viva ME", "1500.00"));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ws/", TaxSystemServer::soap);
		server.createContext("/imprimirCarne", exchange -> imprimir(exchange, carnes));
		server.createContext("/imprimirBloqueto", exchange -> imprimir(exchange, bloquetos));
		server.start();
		System.out.println("Tax system stand-in on http://127.0.0.1:" + port + "/ws/aise and /ws/tributosweb, debts in " + jdbcUrl);
	}

	/** Splits a value into n parts of whole cents; the last one takes what the division leaves. */
	static List<BigDecimal> parcelar(BigDecimal total, int n) {
		List<BigDecimal> partes = new ArrayList<>();
		BigDecimal parte = total.divide(BigDecimal.valueOf(n), 2, RoundingMode.DOWN);
		for (int i = 0; i < n; i++) {
			partes.add(i < n - 1 ? parte : total.subtract(parte.multiply(BigDecimal.valueOf(i))));
		}
		return partes;
	}

	// ---- the portal's debt tables ----

	static Connection conexao() throws SQLException {
		return DriverManager.getConnection(jdbcUrl, jdbcUsuario, jdbcSenha);
	}

	static long numero(Connection conn, String sql, Object... valores) throws SQLException {
		try (PreparedStatement ps = preparar(conn, sql, valores); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getLong(1) : -1;
		}
	}

	static int executar(Connection conn, String sql, Object... valores) throws SQLException {
		try (PreparedStatement ps = preparar(conn, sql, valores)) {
			return ps.executeUpdate();
		}
	}

	static PreparedStatement preparar(Connection conn, String sql, Object... valores) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < valores.length; i++) {
			ps.setObject(i + 1, valores[i] instanceof LocalDate ? java.sql.Date.valueOf((LocalDate) valores[i]) : valores[i]);
		}
		return ps;
	}

	/** The debt of that solicitação, tax year and guia already made for the taxpayer, or -1. */
	static long debitoDaSolicitacao(Contribuinte c, int exercicio, int guia, int solicitacao) throws SQLException {
		try (Connection conn = conexao()) {
			return numero(conn, "SELECT d.iddebito FROM tribsolicitacaoalvaradebito s JOIN tribdebito d ON d.iddebito = s.iddebito"
					+ " WHERE s.solicitacaoalvara = ? AND d.exercicio = ? AND d.guiarecolhimento = ? AND d.tipocadastro = ? AND d.cadastrogeral = ?",
					(long) solicitacao, (long) exercicio, (long) guia, (long) c.tipo, (long) c.codigo);
		}
	}

	/**
	 * Writes a new debt of the taxpayer: each revenue's total split over the due dates, an installment the sum of
	 * the revenues' shares, all open; linked to the solicitação when one is given.
	 */
	static Debito gravarDebito(Contribuinte c, int exercicio, int guia, Map<String, BigDecimal> receitas, List<LocalDate> vencimentos,
			Integer solicitacao, String origem, String observacao) throws Recusa, SQLException {
		try (Connection conn = conexao()) {
			conn.setAutoCommit(false);
			try {
				long entidade = numero(conn, "SELECT entidade FROM tribguiarecolhimento WHERE exercicio = ? AND guiarecolhimento = ? ORDER BY entidade",
						(long) exercicio, (long) guia);
				if (entidade < 0) {
					throw new Recusa("Guia de recolhimento " + guia + " não encontrada no exercício " + exercicio + ".");
				}
				if (numero(conn, "SELECT 1 FROM tribcadastrogeral WHERE tipocadastro = ? AND cadastrogeral = ?", (long) c.tipo, (long) c.codigo) < 0) {
					throw new Recusa("Cadastro " + c.tipo + "/" + c.codigo + " não encontrado no sistema tributário.");
				}
				executar(conn, "INSERT INTO tribtiposituacaoparcela (tiposituacaoparcela, tipo) VALUES (1, 'A'), (2, 'B') ON CONFLICT DO NOTHING");
				executar(conn, "INSERT INTO tribsituacaoparcela (situacaoparcela, descricao, descricaoabreviada, tiposituacaoparcela)"
						+ " VALUES (1, 'EM ABERTO', 'ABERTA', 1), (2, 'PAGA', 'PAGA', 2) ON CONFLICT DO NOTHING");
				Object[] chave = { (long) c.tipo, (long) c.codigo, entidade, (long) exercicio, (long) guia };
				Debito d = new Debito();
				d.exercicio = exercicio;
				d.guia = guia;
				d.subdivida = (int) numero(conn, "SELECT coalesce(max(subdivida) + 1, 0) FROM tribdebito"
						+ " WHERE tipocadastro = ? AND cadastrogeral = ? AND entidade = ? AND exercicio = ? AND guiarecolhimento = ?", chave);
				d.idDebito = numero(conn, "SELECT coalesce(max(iddebito), 700000) + 1 FROM tribdebito");
				List<Object> debito = new ArrayList<>(Arrays.asList(chave));
				debito.addAll(Arrays.asList((long) d.subdivida, d.idDebito, (long) vencimentos.size(), LocalDate.now(), vencimentos.get(0),
						new Timestamp(System.currentTimeMillis()), observacao == null ? origem : observacao, USUARIO, origem));
				executar(conn, "INSERT INTO tribdebito (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento, subdivida, iddebito,"
						+ " numeroparcela, datalancamento, dataprimeiraparcela, datainclusao, observacao, usuario, programa, constituido, parcelado)"
						+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'S', 'N')", debito.toArray());
				Map<String, List<BigDecimal>> partes = new LinkedHashMap<>();
				long ordem = 0;
				for (Map.Entry<String, BigDecimal> receita : receitas.entrySet()) {
					partes.put(receita.getKey(), parcelar(receita.getValue(), vencimentos.size()));
					executar(conn, "INSERT INTO tribdebitoreceita (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento, subdivida,"
							+ " receita, ordem, valorreceita) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", c.tipo, c.codigo, entidade, exercicio, guia,
							d.subdivida, receita.getKey(), ++ordem, receita.getValue());
				}
				for (int i = 0; i < vencimentos.size(); i++) {
					BigDecimal valor = BigDecimal.ZERO;
					for (List<BigDecimal> parte : partes.values()) {
						valor = valor.add(parte.get(i));
					}
					executar(conn, "INSERT INTO tribdebitoparcela (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento, subdivida,"
							+ " parcela, iddebitoparcela, datavencimento, valorparcela, situacaodebito)"
							+ " SELECT ?, ?, ?, ?, ?, ?, ?, coalesce(max(iddebitoparcela), 0) + 1, ?, ?, 1 FROM tribdebitoparcela",
							c.tipo, c.codigo, entidade, exercicio, guia, d.subdivida, i + 1, vencimentos.get(i), valor);
					for (Map.Entry<String, List<BigDecimal>> parte : partes.entrySet()) {
						executar(conn, "INSERT INTO tribdebitoparcelareceita (tipocadastro, cadastrogeral, entidade, exercicio, guiarecolhimento,"
								+ " subdivida, parcela, receita, iddebitoparcelareceita, valor, valororiginal)"
								+ " SELECT ?, ?, ?, ?, ?, ?, ?, ?, coalesce(max(iddebitoparcelareceita), 0) + 1, ?, ? FROM tribdebitoparcelareceita",
								c.tipo, c.codigo, entidade, exercicio, guia, d.subdivida, i + 1, parte.getKey(), parte.getValue().get(i), parte.getValue().get(i));
					}
					d.parcelas.add(new Parcela(i + 1, vencimentos.get(i), valor, "A"));
				}
				if (solicitacao != null) {
					executar(conn, "CREATE SEQUENCE IF NOT EXISTS s40solicitacaoalvaradebito START 2");
					if (executar(conn, "INSERT INTO tribsolicitacaoalvaradebito (id, exercicio, iddebito, solicitacaoalvara)"
							+ " SELECT nextval('s40solicitacaoalvaradebito'), exercicio, ?, solicitacaoalvara FROM tribsolicitacaoalvara WHERE solicitacaoalvara = ?",
							d.idDebito, (long) solicitacao) == 0) {
						throw new Recusa("Solicitação de alvará " + solicitacao + " não encontrada.");
					}
				}
				conn.commit();
				return d;
			} catch (Recusa | SQLException | RuntimeException e) {
				conn.rollback();
				throw e;
			}
		}
	}

	/** The debt of the taxpayer with its installments, as the portal's tables hold it, or null. */
	static Debito debito(Contribuinte c, int exercicio, int guia, int subdivida) throws SQLException {
		Debito d = new Debito();
		d.exercicio = exercicio;
		d.guia = guia;
		d.subdivida = subdivida;
		try (Connection conn = conexao();
				PreparedStatement ps = preparar(conn, "SELECT p.parcela, p.datavencimento, p.valorparcela, t.tipo FROM tribdebitoparcela p"
						+ " JOIN tribsituacaoparcela s ON s.situacaoparcela = p.situacaodebito JOIN tribtiposituacaoparcela t ON t.tiposituacaoparcela = s.tiposituacaoparcela"
						+ " WHERE p.tipocadastro = ? AND p.cadastrogeral = ? AND p.exercicio = ? AND p.guiarecolhimento = ? AND p.subdivida = ? ORDER BY p.parcela",
						(long) c.tipo, (long) c.codigo, (long) exercicio, (long) guia, (long) subdivida);
				ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				d.parcelas.add(new Parcela(rs.getInt(1), rs.getDate(2).toLocalDate(), rs.getBigDecimal(3), rs.getString(4)));
			}
		}
		return d.parcelas.isEmpty() ? null : d;
	}

	// ---- SOAP ----

	static class Fault extends Exception {
		Fault(String message) {
			super(message);
		}
	}

	static void soap(HttpExchange exchange) throws IOException {
		String envelopeNs = "http://schemas.xmlsoap.org/soap/envelope/";
		String resposta;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(exchange.getRequestBody().readAllBytes())).getDocumentElement();
			envelopeNs = envelope.getNamespaceURI();
			Element body = filho(envelope, "Body");
			Element pedido = body == null ? null : primeiroFilho(body);
			if (pedido == null) {
				throw new Fault("Mensagem sem conteúdo");
			}
			synchronized (TaxSystemServer.class) {
				resposta = responder(pedido);
			}
		} catch (Fault e) {
			status = 500;
			resposta = fault(envelopeNs, e.getMessage());
		} catch (Exception e) {
			status = 500;
			resposta = fault(envelopeNs, "Mensagem inválida: " + e);
		}
		String tipo = envelopeNs.contains("2003") ? "application/soap+xml" : "text/xml";
		byte[] saida = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><env:Envelope xmlns:env=\"" + envelopeNs + "\"><env:Body>"
				+ resposta + "</env:Body></env:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", tipo + "; charset=utf-8");
		exchange.sendResponseHeaders(status, saida.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(saida);
		}
	}

	static String fault(String envelopeNs, String mensagem) {
		if (envelopeNs.contains("2003")) {
			return "<env:Fault><env:Code><env:Value>env:Sender</env:Value></env:Code><env:Reason><env:Text xml:lang=\"pt\">"
					+ esc(mensagem) + "</env:Text></env:Reason></env:Fault>";
		}
		return "<env:Fault><faultcode>env:Client</faultcode><faultstring>" + esc(mensagem) + "</faultstring></env:Fault>";
	}

	static String responder(Element pedido) throws Fault {
		String operacao = pedido.getLocalName();
		if (operacao.equals("loginEnvio")) {
			boolean valido = USUARIO.equals(texto(pedido, "userName")) && SENHA.equals(texto(pedido, "password"));
			String chave = valido ? UUID.randomUUID().toString() : "false";
			if (valido) {
				sessoes.add(chave);
			}
			return xml("loginResposta", "retorno", valido, "userKey", chave);
		}
		String chave = texto(pedido, "userKey");
		if (operacao.equals("logoffEnvio")) {
			return xml("logoffResposta", "retorno", chave != null && sessoes.remove(chave));
		}
		if (chave == null || !sessoes.contains(chave)) {
			throw new Fault("Sessão inválida ou encerrada: faça o login");
		}
		switch (operacao) {
		case "calculoAlvaraOnlineEnvio":
			return xml("calculoAlvaraOnlineResposta", "retorno", calculoAlvara(pedido));
		case "geraDebitoEnvio":
			return xml("geraDebitoResposta", "retorno", geraDebito(pedido, "geraDebito", false));
		case "geraDebitoWebEnvio":
			return xml("geraDebitoWebResposta", "retorno", geraDebito(pedido, "geraDebitoWeb", true));
		case "geraBloquetoEnvio":
			return xml("geraBloquetoResposta", "retorno", geraBloqueto(texto(pedido, "listaDebito")));
		case "geraCarneAlvaraOnlineEnvio":
			return xml("geraCarneAlvaraOnlineResposta", "carne", geraCarne(texto(pedido, "debito"), "true".equals(texto(pedido, "emiteCotaUnica"))));
		default:
			throw new Fault("Operação desconhecida: " + operacao);
		}
	}

	static String calculoAlvara(Element pedido) {
		Integer exercicio = inteiro(pedido, "exercicio"), guia = inteiro(pedido, "guiaRecolhimento");
		Integer tipo = inteiro(pedido, "tipoCadastro"), codigo = inteiro(pedido, "cadastroGeral");
		Integer solicitacao = inteiro(pedido, "solicitacaoAlvara");
		Contribuinte c = contribuinte(tipo, codigo);
		if (c == null) {
			return xml("calculoAlvaraOnline", "idDebito", 0, "erro", "Cadastro " + tipo + "/" + codigo + " não encontrado no sistema tributário.");
		}
		if (exercicio == null || guia == null) {
			return xml("calculoAlvaraOnline", "idDebito", 0, "erro", "Exercício e guia de recolhimento são obrigatórios.");
		}
		try {
			long existente = solicitacao == null ? -1 : debitoDaSolicitacao(c, exercicio, guia, solicitacao);
			if (existente > 0) {
				return xml("calculoAlvaraOnline", "idDebito", existente);
			}
			List<LocalDate> vencimentos = new ArrayList<>();
			String lista = texto(pedido, "listaVencimento");
			for (String data : (lista == null ? "" : lista).split(";")) {
				if (!data.isBlank()) {
					try {
						vencimentos.add(LocalDate.parse(data.trim(), BR));
					} catch (RuntimeException e) {
						return xml("calculoAlvaraOnline", "idDebito", 0, "erro", "Vencimento inválido: " + data);
					}
				}
			}
			if (vencimentos.isEmpty()) {
				return xml("calculoAlvaraOnline", "idDebito", 0, "erro", "Nenhum vencimento informado para as parcelas.");
			}
			Debito d = gravarDebito(c, exercicio, guia, Map.of("1120", c.taxaLicencaAnual), vencimentos, solicitacao, "ALVARA ONLINE", null);
			return xml("calculoAlvaraOnline", "idDebito", d.idDebito);
		} catch (Recusa e) {
			return xml("calculoAlvaraOnline", "idDebito", 0, "erro", e.getMessage());
		} catch (SQLException e) {
			return xml("calculoAlvaraOnline", "idDebito", 0, "erro", "Falha ao gravar o débito: " + e.getMessage());
		}
	}

	static String geraDebito(Element pedido, String raiz, boolean web) {
		Integer tipo = inteiro(pedido, "tipoCadastro"), codigo = inteiro(pedido, "cadastroGeral");
		Integer exercicio = inteiro(pedido, "exercicio"), guia = inteiro(pedido, "guiaRecolhimento");
		Contribuinte c = contribuinte(tipo, codigo);
		if (c == null) {
			return xml(raiz, "idDebito", 0, "erro", "Cadastro " + tipo + "/" + codigo + " não encontrado no sistema tributário.");
		}
		String vencimento = texto(pedido, "dataVencimento");
		if (exercicio == null || guia == null || vencimento == null) {
			return xml(raiz, "idDebito", 0, "erro", "Exercício, guia de recolhimento e vencimento são obrigatórios.");
		}
		Map<String, BigDecimal> receitas = new LinkedHashMap<>();
		String receita = texto(pedido, "receita");
		String lista = web ? texto(pedido, "receitaLista") : null;
		if (lista != null && !lista.isBlank()) {
			for (String bloco : lista.split(";")) {
				if (bloco.isBlank()) {
					continue;
				}
				String[] campos = bloco.split("\\|");
				BigDecimal valor = BigDecimal.ZERO;
				for (int i = 1; i < campos.length; i++) {
					valor = valor.add(new BigDecimal(campos[i].trim().replace(",", ".")));
				}
				receitas.merge(campos[0].trim(), valor, BigDecimal::add);
			}
		} else {
			BigDecimal valor = BigDecimal.ZERO;
			for (String campo : new String[] { "valorPrincipal", "valorJuros", "valorMulta", "valorCorrecao" }) {
				String parte = texto(pedido, campo);
				valor = parte == null ? valor : valor.add(new BigDecimal(parte));
			}
			receitas.put(receita == null ? "" : receita, valor);
		}
		receitas.replaceAll((r, v) -> v.setScale(2, RoundingMode.HALF_UP));
		BigDecimal total = receitas.values().stream().reduce(BigDecimal.ZERO, BigDecimal::add);
		if (total.signum() <= 0) {
			return xml(raiz, "idDebito", 0, "erro", "O valor do débito deve ser maior que zero.");
		}
		// the portal's screens leave a web debt's count at 0 (DebitoWebVo.numeroParcelas is set nowhere): one installment
		Integer quantas = web ? inteiro(pedido, "parcelas") : null;
		int parcelas = quantas == null || quantas == 0 ? 1 : quantas;
		if (parcelas < 1) {
			return xml(raiz, "idDebito", 0, "erro", "Quantidade de parcelas inválida.");
		}
		LocalDate primeiro = LocalDate.parse(vencimento.substring(0, 10));
		List<LocalDate> vencimentos = new ArrayList<>();
		for (int i = 0; i < parcelas; i++) {
			vencimentos.add(primeiro.plusMonths(i));
		}
		try {
			Debito d = gravarDebito(c, exercicio, guia, receitas, vencimentos, inteiro(pedido, "solicitacaoAlvara"), texto(pedido, "telaOrigemDebito"),
					texto(pedido, "observacao"));
			return xml(raiz, "subdivida", d.subdivida, "idDebito", d.idDebito);
		} catch (Recusa e) {
			return xml(raiz, "idDebito", 0, "erro", e.getMessage());
		} catch (SQLException e) {
			return xml(raiz, "idDebito", 0, "erro", "Falha ao gravar o débito: " + e.getMessage());
		}
	}

	/** The installments the portal lists: each must be an open installment of a debt of the portal's tables. */
	@SuppressWarnings("unchecked")
	static String geraBloqueto(String json) {
		List<Object> fonte;
		try {
			Map<String, Object> itens = (Map<String, Object>) ((Map<String, Object>) ((Map<String, Object>) new Json(json).valor()).get("list")).get("items");
			Object lista = itens.get("list") instanceof Map ? ((Map<String, Object>) itens.get("list")).get("source") : itens.get("source");
			fonte = (List<Object>) lista;
		} catch (RuntimeException e) {
			return "Erro: lista de débitos inválida (" + e.getMessage() + ")";
		}
		if (fonte == null || fonte.isEmpty()) {
			return "Erro: nenhuma parcela informada";
		}
		Documento bloqueto = null;
		for (Object item : fonte) {
			Map<String, Object> p = (Map<String, Object>) item;
			Contribuinte c = contribuinte(numero(p.get("TipoCadastro")), numero(p.get("CadastroGeral")));
			if (c == null) {
				return "Erro: cadastro " + p.get("TipoCadastro") + "/" + p.get("CadastroGeral") + " não encontrado";
			}
			if (bloqueto != null && bloqueto.contribuinte != c) {
				return "Erro: as parcelas de um bloqueto devem ser de um só cadastro";
			}
			Integer exercicio = numero(p.get("Exercicio")), guia = numero(p.get("GuiaRecolhimento")), sub = numero(p.get("SubDivida"));
			Debito d;
			try {
				d = exercicio == null || guia == null || sub == null ? null : debito(c, exercicio, guia, sub);
			} catch (SQLException e) {
				return "Erro: falha ao ler o débito " + exercicio + "/" + guia + "/" + sub + ": " + e.getMessage();
			}
			Integer numeroParcela = numero(p.get("Parcela"));
			Parcela parcela = d == null || numeroParcela == null ? null
					: d.parcelas.stream().filter(x -> x.numero == numeroParcela).findFirst().orElse(null);
			if (parcela == null) {
				return "Erro: parcela " + p.get("Parcela") + " do débito " + exercicio + "/" + guia + "/" + sub + " não encontrada";
			}
			if (parcela.tipo.equals("B")) {
				return "Erro: a parcela " + parcela.numero + " do débito " + exercicio + "/" + guia + "/" + sub + " já está paga";
			}
			if (!parcela.tipo.equals("A")) {
				return "Erro: a parcela " + parcela.numero + " do débito " + exercicio + "/" + guia + "/" + sub + " não está em aberto";
			}
			if (bloqueto == null) {
				bloqueto = new Documento("Bloqueto", proximoBloqueto++, exercicio, c);
			}
			bloqueto.linha(d, String.valueOf(parcela.numero), parcela.vencimento, parcela.valor);
		}
		bloquetos.put(bloqueto.numero, bloqueto);
		return "Bloqueto gerado com " + bloqueto.linhas.size() + " parcela(s), total " + bloqueto.total.toPlainString() + "; idBloqueto=" + bloqueto.numero;
	}

	static String geraCarne(String chave, boolean cotaUnica) {
		String[] campos = chave == null ? new String[0] : chave.split(";");
		if (campos.length != 5) {
			return "Chave do débito inválida: " + chave;
		}
		int[] n = new int[5];
		try {
			for (int i = 0; i < 5; i++) {
				n[i] = Integer.parseInt(campos[i].trim());
			}
		} catch (NumberFormatException e) {
			return "Chave do débito inválida: " + chave;
		}
		Contribuinte c = contribuinte(n[1], n[2]);
		if (c == null) {
			return "Cadastro " + n[1] + "/" + n[2] + " não encontrado no sistema tributário";
		}
		Debito d;
		try {
			d = debito(c, n[0], n[3], n[4]);
		} catch (SQLException e) {
			return "Falha ao ler o débito " + n[0] + "/" + n[3] + "/" + n[4] + ": " + e.getMessage();
		}
		if (d == null) {
			return "Débito " + n[0] + "/" + n[3] + "/" + n[4] + " não encontrado no cadastro " + n[1] + "/" + n[2];
		}
		List<Parcela> abertas = new ArrayList<>();
		d.parcelas.stream().filter(p -> p.tipo.equals("A")).forEach(abertas::add);
		if (abertas.isEmpty()) {
			return "Débito " + n[0] + "/" + n[3] + "/" + n[4] + " sem parcelas em aberto";
		}
		Documento carne = new Documento("Carnê", proximoCarne++, d.exercicio, c);
		if (cotaUnica) {
			carne.linha(d, "Cota única", abertas.get(0).vencimento, abertas.stream().map(p -> p.valor).reduce(BigDecimal.ZERO, BigDecimal::add));
		} else {
			abertas.forEach(p -> carne.linha(d, String.valueOf(p.numero), p.vencimento, p.valor));
		}
		carnes.put(carne.numero, carne);
		return String.valueOf(carne.numero);
	}

	// ---- printing ----

	static void imprimir(HttpExchange exchange, Map<Integer, Documento> documentos) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		for (String par : query == null ? new String[0] : query.split("&")) {
			int i = par.indexOf('=');
			if (i > 0) {
				q.put(par.substring(0, i), URLDecoder.decode(par.substring(i + 1), StandardCharsets.UTF_8));
			}
		}
		int status = 200;
		StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Impressão</title></head><body>");
		Documento doc;
		synchronized (TaxSystemServer.class) {
			doc = q.get("value") != null && q.get("value").matches("\\d+") ? documentos.get(Integer.valueOf(q.get("value"))) : null;
		}
		if (!sessoes.contains(String.valueOf(q.get("uid")))) {
			status = 403;
			html.append("<p>Sessão inválida ou encerrada.</p>");
		} else if (doc == null || (q.get("exercicio") != null && !q.get("exercicio").equals(String.valueOf(doc.exercicio)))) {
			status = 404;
			html.append("<p>Documento não encontrado.</p>");
		} else {
			html.append("<h1>").append(doc.tipo).append(' ').append(doc.numero).append('/').append(doc.exercicio).append("</h1><p>")
					.append(esc(doc.contribuinte.nome)).append(" (cadastro ").append(doc.contribuinte.tipo).append('/')
					.append(doc.contribuinte.codigo).append(")</p><table border=\"1\"><tr><th>Débito</th><th>Parcela</th><th>Vencimento</th><th>Valor</th></tr>");
			for (String[] l : doc.linhas) {
				html.append("<tr><td>").append(l[0]).append("</td><td>").append(l[1]).append("</td><td>").append(l[2]).append("</td><td>").append(l[3]).append("</td></tr>");
			}
			html.append("</table><p>Total: ").append(doc.total.toPlainString()).append("</p>");
		}
		byte[] saida = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		exchange.sendResponseHeaders(status, saida.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(saida);
		}
	}

	// ---- XML and JSON helpers ----

	static Element filho(Element pai, String nome) {
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && nome.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	static Element primeiroFilho(Element pai) {
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String texto(Element pai, String nome) {
		Element e = filho(pai, nome);
		return e == null ? null : e.getTextContent().trim();
	}

	static Integer inteiro(Element pai, String nome) {
		String t = texto(pai, nome);
		return t == null || t.isEmpty() ? null : Integer.valueOf(t);
	}

	static Integer numero(Object o) {
		return o == null ? null : Integer.valueOf(new BigDecimal(o.toString()).intValueExact());
	}

	/** An element with a child element a name/value pair, values left out when null. */
	static String xml(String raiz, Object... pares) {
		StringBuilder s = new StringBuilder("<").append(raiz).append('>');
		for (int i = 0; i < pares.length; i += 2) {
			if (pares[i + 1] != null) {
				s.append('<').append(pares[i]).append('>').append(esc(pares[i + 1].toString())).append("</").append(pares[i]).append('>');
			}
		}
		return s.append("</").append(raiz).append('>').toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** A small JSON reader: objects as maps, arrays as lists, numbers as BigDecimal. */
	static class Json {
		final String s;
		int i;

		Json(String s) {
			this.s = s;
		}

		Object valor() {
			espacos();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				espacos();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				do {
					espacos();
					String chave = (String) valor();
					espacos();
					esperar(':');
					m.put(chave, valor());
					espacos();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != '}') {
					throw new IllegalArgumentException("'}' esperado na posição " + (i - 1));
				}
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				espacos();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				do {
					l.add(valor());
					espacos();
				} while (s.charAt(i++) == ',');
				if (s.charAt(i - 1) != ']') {
					throw new IllegalArgumentException("']' esperado na posição " + (i - 1));
				}
				return l;
			}
			if (c == '"') {
				StringBuilder b = new StringBuilder();
				for (i++; s.charAt(i) != '"'; i++) {
					char x = s.charAt(i);
					if (x == '\\') {
						x = s.charAt(++i);
						if (x == 'u') {
							x = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
							i += 4;
						} else {
							x = x == 'n' ? '\n' : x == 't' ? '\t' : x == 'r' ? '\r' : x == 'b' ? '\b' : x == 'f' ? '\f' : x;
						}
					}
					b.append(x);
				}
				i++;
				return b.toString();
			}
			for (String literal : new String[] { "true", "false", "null" }) {
				if (s.startsWith(literal, i)) {
					i += literal.length();
					return literal.equals("null") ? null : Boolean.valueOf(literal);
				}
			}
			int inicio = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
				i++;
			}
			if (inicio == i) {
				throw new IllegalArgumentException("valor inesperado na posição " + i);
			}
			return new BigDecimal(s.substring(inicio, i));
		}

		void espacos() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				i++;
			}
		}

		void esperar(char c) {
			if (s.charAt(i++) != c) {
				throw new IllegalArgumentException("'" + c + "' esperado na posição " + (i - 1));
			}
		}
	}
}
