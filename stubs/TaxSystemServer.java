// Stand-in for the tax system's SOAP service, which 006 SrvDebitosPortalImpl calls through Spring-WS:
// webServiceTemplateAise at portal.properties' ws.aise.uri (/ws/aise) and webServiceTemplateTributosWeb at
// ws.tributosweb.uri (/ws/tributosweb), with the payloads of 006 castor-mapping.xml (SOAP 1.1 or 1.2). It also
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
// What it holds, in memory (debts, slips and booklets made while it runs are lost at exit):
//   the integration account INTEGRASGO, password integracao-local (the portal sends usuario.senha of INTEGRASGO);
//   taxpayer 2/900181 (mobiliário) Panificadora Trigo Dourado Ltda, yearly licence fee 960.00, with one debt of
//     the current year: guia 900, subdívida 1, receita 1120, three installments of 320.00 (the first paid);
//   taxpayer 2/900182 (mobiliário) Oficina Roda Viva ME, yearly licence fee 1500.00, no debts.
// An unknown taxpayer or debt gets the answer the portal reads as a refusal (idDebito 0 with the reason in
// erro; a slip or booklet text without a number); an unknown session key a SOAP fault.
// Run (single-file source launch): java stubs/TaxSystemServer.java [port]   (default 8092, on 127.0.0.1)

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
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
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
	static final String SENHA = "integracao-local";
	static final DateTimeFormatter BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");

	static class Parcela {
		final int numero;
		final LocalDate vencimento;
		final BigDecimal valor;
		boolean paga;

		Parcela(int numero, LocalDate vencimento, BigDecimal valor, boolean paga) {
			this.numero = numero;
			this.vencimento = vencimento;
			this.valor = valor;
			this.paga = paga;
		}
	}

	static class Debito {
		int idDebito, exercicio, guia, subdivida;
		Integer solicitacaoAlvara;
		String receita, origem;
		final List<Parcela> parcelas = new ArrayList<>();
	}

	static class Contribuinte {
		final int tipo, codigo;
		final String nome;
		final BigDecimal taxaLicencaAnual;
		final List<Debito> debitos = new ArrayList<>();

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

	static final Map<String, Contribuinte> contribuintes = new LinkedHashMap<>();
	static final Set<String> sessoes = ConcurrentHashMap.newKeySet();
	static final Map<Integer, Documento> bloquetos = new HashMap<>();
	static final Map<Integer, Documento> carnes = new HashMap<>();
	static int proximoDebito = 700001, proximoBloqueto = 800001, proximoCarne = 500001;

	static Contribuinte contribuinte(Integer tipo, Integer codigo) {
		return contribuintes.get(tipo + "/" + codigo);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8092;
		int ano = LocalDate.now().getYear();
		Contribuinte padaria = new Contribuinte(2, 900181, "Panificadora Trigo Dourado Ltda", "960.00");
		Debito d = novoDebito(padaria, ano, 900, "1120", null, "ALVARA");
		for (int i = 1; i <= 3; i++) {
			d.parcelas.add(new Parcela(i, LocalDate.of(ano, 2 + i, 10), new BigDecimal("320.00"), i == 1));
		}
		contribuintes.put("2/900181", padaria);
		contribuintes.put("2/900182", new Contribuinte(2, 900182, "Oficina Roda Viva ME", "1500.00"));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/ws/", TaxSystemServer::soap);
		server.createContext("/imprimirCarne", exchange -> imprimir(exchange, carnes));
		server.createContext("/imprimirBloqueto", exchange -> imprimir(exchange, bloquetos));
		server.start();
		System.out.println("Tax system stand-in on http://127.0.0.1:" + port + "/ws/aise and /ws/tributosweb");
	}

	static Debito novoDebito(Contribuinte c, int exercicio, int guia, String receita, Integer solicitacao, String origem) {
		Debito d = new Debito();
		d.idDebito = proximoDebito++;
		d.exercicio = exercicio;
		d.guia = guia;
		d.receita = receita;
		d.solicitacaoAlvara = solicitacao;
		d.origem = origem;
		d.subdivida = 1 + c.debitos.stream().filter(o -> o.exercicio == exercicio && o.guia == guia).mapToInt(o -> o.subdivida).max().orElse(0);
		c.debitos.add(d);
		return d;
	}

	/** Splits a value into n installments of whole cents; the last one takes what the division leaves. */
	static void parcelar(Debito d, BigDecimal total, List<LocalDate> vencimentos) {
		BigDecimal parte = total.divide(BigDecimal.valueOf(vencimentos.size()), 2, RoundingMode.DOWN);
		for (int i = 0; i < vencimentos.size(); i++) {
			BigDecimal valor = i < vencimentos.size() - 1 ? parte : total.subtract(parte.multiply(BigDecimal.valueOf(i)));
			d.parcelas.add(new Parcela(i + 1, vencimentos.get(i), valor, false));
		}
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
		for (Debito d : c.debitos) {
			if (solicitacao != null && solicitacao.equals(d.solicitacaoAlvara) && d.exercicio == exercicio && d.guia == guia) {
				return xml("calculoAlvaraOnline", "idDebito", d.idDebito);
			}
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
		Debito d = novoDebito(c, exercicio, guia, "1120", solicitacao, "ALVARA ONLINE");
		parcelar(d, c.taxaLicencaAnual, vencimentos);
		return xml("calculoAlvaraOnline", "idDebito", d.idDebito);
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
		BigDecimal total = BigDecimal.ZERO;
		String receita = texto(pedido, "receita");
		String receitas = web ? texto(pedido, "receitaLista") : null;
		if (receitas != null && !receitas.isBlank()) {
			for (String bloco : receitas.split(";")) {
				if (bloco.isBlank()) {
					continue;
				}
				String[] campos = bloco.split("\\|");
				receita = receita == null ? campos[0] : receita;
				for (int i = 1; i < campos.length; i++) {
					total = total.add(new BigDecimal(campos[i].trim().replace(",", ".")));
				}
			}
		} else {
			for (String campo : new String[] { "valorPrincipal", "valorJuros", "valorMulta", "valorCorrecao" }) {
				String valor = texto(pedido, campo);
				total = valor == null ? total : total.add(new BigDecimal(valor));
			}
		}
		total = total.setScale(2, RoundingMode.HALF_UP);
		if (total.signum() <= 0) {
			return xml(raiz, "idDebito", 0, "erro", "O valor do débito deve ser maior que zero.");
		}
		int parcelas = web ? (inteiro(pedido, "parcelas") == null ? 0 : inteiro(pedido, "parcelas")) : 1;
		if (parcelas < 1) {
			return xml(raiz, "idDebito", 0, "erro", "Quantidade de parcelas inválida.");
		}
		LocalDate primeiro = LocalDate.parse(vencimento.substring(0, 10));
		List<LocalDate> vencimentos = new ArrayList<>();
		for (int i = 0; i < parcelas; i++) {
			vencimentos.add(primeiro.plusMonths(i));
		}
		Debito d = novoDebito(c, exercicio, guia, receita, inteiro(pedido, "solicitacaoAlvara"), texto(pedido, "telaOrigemDebito"));
		parcelar(d, total, vencimentos);
		return xml(raiz, "subdivida", d.subdivida, "idDebito", d.idDebito);
	}

	static Debito debito(Contribuinte c, int exercicio, int guia, int subdivida) {
		return c.debitos.stream().filter(d -> d.exercicio == exercicio && d.guia == guia && d.subdivida == subdivida).findFirst().orElse(null);
	}

	/** The installments the portal lists: each must be an open installment of a debt held here. */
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
			Debito d = exercicio == null || guia == null || sub == null ? null : debito(c, exercicio, guia, sub);
			Integer numeroParcela = numero(p.get("Parcela"));
			Parcela parcela = d == null || numeroParcela == null ? null
					: d.parcelas.stream().filter(x -> x.numero == numeroParcela).findFirst().orElse(null);
			if (parcela == null) {
				return "Erro: parcela " + p.get("Parcela") + " do débito " + exercicio + "/" + guia + "/" + sub + " não encontrada";
			}
			if (parcela.paga) {
				return "Erro: a parcela " + parcela.numero + " do débito " + exercicio + "/" + guia + "/" + sub + " já está paga";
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
		Debito d = debito(c, n[0], n[3], n[4]);
		if (d == null) {
			return "Débito " + n[0] + "/" + n[3] + "/" + n[4] + " não encontrado no cadastro " + n[1] + "/" + n[2];
		}
		List<Parcela> abertas = new ArrayList<>();
		d.parcelas.stream().filter(p -> !p.paga).forEach(abertas::add);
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
