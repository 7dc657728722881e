/*
 * Builds and removes what a consulta prévia needs, in the database and in thread-bound contexts.
 * montar first runs limpar, replaces INTEGRADOGEO with N, inserts the 915xxx rows, then installs a
 * flow request context, a mocked FacesContext that appends each message's detail to mensagens, and
 * a mocked PrimeFaces context. limpar clears those contexts, deletes the requests the flow wrote
 * before the rows they reference, and restores INTEGRADOGEO only if montar replaced it.
 * consultaInicial replays the initial flow for a CNPJ in its own flow execution.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.sql.DataSource;

import org.primefaces.context.RequestContext;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockRequestContext;

/**
 * The rows a consulta prévia and its licence request need (ids 915xxx), without the geo integration: the seeded
 * legal-entity inscription type ({@link #TIPO_PJ}) and its natures, a property (915101) on a commercial zone where
 * CNAE 9150001 may run, and a business (915201, CNPJ {@value #CNPJ_MOBILIARIO}) on it. Rows that other data may
 * already hold (the situações the lookups name, parameters) are added only when missing. Also the flow execution,
 * FacesContext and PrimeFaces context the flow-scoped controllers run in.
 */
class ConsultaPreviaFixture {

	/**
	 * The business's CNPJ, digits only, as saved in pessoa.cnpj_cpf.
	 */
	static final String CNPJ_MOBILIARIO = "91520100000159";
	static final long IMOBILIARIO = 915101L;
	static final String CNAE = "9150001";
	/** The seeded inscription type of a legal person, by its sigla. */
	static final String TIPO_PJ = "(SELECT idtipoinscricaoalvara FROM tribtipoinscricaoalvara WHERE sigla = 'N')";

	/**
	 * Detail of each FacesMessage added since montar, in order; tests read and clear it.
	 */
	final List<String> mensagens = new ArrayList<>();
	/**
	 * Installed as the current PrimeFaces RequestContext; as a Mockito mock its methods do nothing
	 * and return defaults.
	 */
	final RequestContext primefaces = mock(RequestContext.class);
	private final JdbcTemplate jdbc;
	/**
	 * The INTEGRADOGEO value found by montar, or null if there was none.
	 */
	private String integradoGeo;
	/**
	 * True from montar's parameter swap until limpar, so the limpar at the start of montar, or a
	 * second limpar, leaves the parameter alone.
	 */
	private boolean montado;

	ConsultaPreviaFixture(DataSource dataSource) {
		this.jdbc = new JdbcTemplate(dataSource);
	}

	void montar() throws Exception {
		// Removes leftovers of an interrupted run so the fixed-id inserts don't clash; montado is
		// still false here.
		limpar();
		// max() yields one row even when the parameter is absent, giving null instead of an
		// exception.
		integradoGeo = jdbc.queryForObject("SELECT max(valor) FROM parametrogeral WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'", String.class);
		jdbc.update("DELETE FROM parametrogeral WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'");
		jdbc.update("INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'INTEGRADOGEO', 'N', 1)");
		// Set right after the swap, so a failing insert below still gets INTEGRADOGEO restored by
		// limpar.
		montado = true;
		// the parameters by nature, where the seed has none (its VALIDASITUACAOCADASTRO takes this test's situation until limpar)
		String semParametro = " AND NOT EXISTS (SELECT 1 FROM tribparametroalvaranatureza x WHERE x.parametro = p AND x.tipoinscricao = " + TIPO_PJ
				+ " AND x.naturezasolicitacao = n.naturezasolicitacao)";
		// For natures ME and MA, where missing, this inserts VALIDASITUACAOCADASTRO = 915000
		// (situação NORMAL 915 of this batch) with id 915010 + naturezasolicitacao % 10, e.g.
		// nature 23 gives 915013. Where the seed holds 0, it sets 915000, which limpar turns back
		// to 0. For MR it inserts two null-valued parameters with ids 915002 and 915003. Every id
		// lies in 915000–915999, the range limpar deletes.
		jdbc.batchUpdate(
			"INSERT INTO tribparametroalvaranatureza (idparametroalvaranatureza, entidade, parametro, valor, naturezasolicitacao, tipoinscricao)"
				+ " SELECT 915010 + naturezasolicitacao % 10, 1, p, '915000', naturezasolicitacao, " + TIPO_PJ
				+ " FROM tribnaturezasolicitacaoalvara n, (VALUES ('VALIDASITUACAOCADASTRO')) AS v(p) WHERE codigo IN ('ME', 'MA')" + semParametro,
			"UPDATE tribparametroalvaranatureza SET valor = '915000' WHERE parametro = 'VALIDASITUACAOCADASTRO' AND valor = '0' AND tipoinscricao = "
				+ TIPO_PJ + " AND naturezasolicitacao IN (SELECT naturezasolicitacao FROM tribnaturezasolicitacaoalvara WHERE codigo IN ('ME', 'MA'))",
			"INSERT INTO tribparametroalvaranatureza (idparametroalvaranatureza, entidade, parametro, valor, naturezasolicitacao, tipoinscricao)"
				+ " SELECT 915000 + v.n, 1, p, NULL, naturezasolicitacao, " + TIPO_PJ + " FROM tribnaturezasolicitacaoalvara n,"
				+ " (VALUES (2, 'VALIDASITUACAOCADMESMOCNPJ'), (3, 'VALIDATIPOPESSOAMESMOCNPJ')) AS v(n, p) WHERE codigo = 'MR'" + semParametro,
			"INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (915000, 'NORMAL 915'), (915009, 'BAIXADO 915')",
			"INSERT INTO pais (pais, descricao) VALUES (915001, 'PAÍS 915')",
			"INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (915001, 'XX', 'UF 915')",
			"INSERT INTO cidade (cidade, descricao, unidadefederacao, pais) VALUES (915001, 'CIDADE 915', 'XX', 915001)",
			"INSERT INTO bairro (bairro, cidade, descricao) VALUES (915001, 915001, 'CENTRO 915')",
			"INSERT INTO tipologradouro (tipologradouro, descricao) VALUES (915001, 'RUA')",
			"INSERT INTO logradouro (cidade, logradouro, descricao, tipologradouro) VALUES (915001, 915001, 'DAS OFICINAS 915', 915001)",
			"INSERT INTO triblogradourotestada (idlogradourotestada, cidade, logradouro) VALUES (915001, 915001, 915001)",
			"INSERT INTO tribzoneamento (idzoneamento, descricao, sigla) VALUES (915001, 'COMERCIAL 915', 'ZC')",
			"INSERT INTO pessoa (pessoa, nome, cnpj_cpf, tipopessoa, inativo) VALUES (915101, 'PROPRIETÁRIO 915', '91510100000106', 'J', 'N'),"
				+ " (915201, 'EMPRESA 915', '" + CNPJ_MOBILIARIO + "', 'J', 'N')",
			"INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, pessoa, bairro, cidade, logradouro, numero, cep, exclusaologica) VALUES"
				+ " (915101, 1, 915101, 915001, 915001, 915001, '10', 87915000, 'N'), (915201, 2, 915201, 915001, 915001, 915001, '10', 87915000, 'N')",
			"INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro, quadrainscricaocadastral, loteinscricaocadastral, idzoneamento) VALUES (915101, 1, 'Q9', 'L15', 915001)",
			"INSERT INTO tribcadastroimobiliariotestada (cadastrogeral, tipocadastro, idlogradourotestada, numero, principal, idzoneamento) VALUES (915101, 1, 915001, '10', 'S', 915001)",
			"INSERT INTO cnae (cnae, codigo, descricao, graurisco, inativo) VALUES (915001, '" + CNAE + "', 'ATIVIDADE 915', 'B', 'N')",
			"INSERT INTO tribconfiguracaoatividade (idconfiguracaoatividade, idatividade, tipo) VALUES (915001, 915001, 'CNAE')",
			"UPDATE cnae SET idconfiguracaoatividade = 915001 WHERE cnae = 915001",
			"INSERT INTO tribzoneamentopermitido (idzoneamentopermitido, idconfiguracaoatividade, idzoneamento, exigeanexo) VALUES (915001, 915001, 915001, 'N')",
			"INSERT INTO tribpessoamobiliario (pessoamobiliario) SELECT 1 WHERE NOT EXISTS (SELECT 1 FROM tribpessoamobiliario WHERE pessoamobiliario = 1)",
			"INSERT INTO tribcadastromobiliario (cadastrogeral, tipocadastro, cadastrogeralimobiliario, tipocadastroimobiliario, areaconstruida, areautilizada, atividadeprincipal, pessoamobiliario)"
				+ " VALUES (915201, 2, 915101, 1, 50, 50, 'ATIVIDADE 915', 1)",
			"INSERT INTO tribmobiliariosituacao (cadastrogeral, tipocadastro, sequencia, atual, situacaomobiliario) VALUES (915201, 2, 1, 'S', 915000)",
			"INSERT INTO tribmobiliariocnae (cadastrogeral, tipocadastro, cnae, cnaeprincipal) VALUES (915201, 2, 915001, 'S')");

		// Codes 5 and 9 only if absent, each tied to situação 915009; limpar deletes them through
		// that situação, so seeded rows survive.
		situacaoAlvara(5);
		situacaoAlvara(9);

		// the parameters the lookups read, where the seed has none
		parametro(915001, "TIPOPESSOA_MEI", "915003");
		parametro(915002, "MOBILIARIO_TIPO_INSCRICAO_JURIDICA_NORMAL", "1");
		// Pessoa mobiliário 915003, the value TIPOPESSOA_MEI gets when montar inserts it, inserted
		// unconditionally and deleted by id in limpar.
		jdbc.update("INSERT INTO tribpessoamobiliario (pessoamobiliario) VALUES (915003)");

		// one flow execution for the flow-scoped controllers; the page's FacesContext and PrimeFaces context
		novaExecucao();
		FacesContext faces = mock(FacesContext.class);
		// addMessage's second argument is the FacesMessage, and only its detail is kept; the
		// Answer's return value is ignored for this void method.
		doAnswer(i -> mensagens.add(((FacesMessage) i.getArgument(1)).getDetail())).when(faces).addMessage(any(), any());
		// Made the thread's current FacesContext, returned by FacesContext.getCurrentInstance().
		faces(faces);
		RequestContext.setCurrentInstance(primefaces);
	}

	/** A new flow execution: a new set of flow-scoped controllers. */
	void novaExecucao() {
		RequestContextHolder.setRequestContext(new MockRequestContext());
	}

	/** An initial consulta prévia of that CNPJ on property 915101 for CNAE 9150001, through its controllers; its "número/ano". */
	String consultaInicial(ApplicationContext context, String cnpj) throws Exception {
		// Its own flow execution, so no flow-scoped state of the caller enters this consulta.
		novaExecucao();
		ConsultaCpfCnpjController consulta = context.getBean(ConsultaCpfCnpjController.class);
		consulta.iniciar();
		consulta.setCheckBoxNaturezaInicial(true);
		consulta.setCpfcnpj(cnpj);
		consulta.setTipoRequerente("J");
		consulta.setTipoInscricao(consulta.getListaTipoInscricaoAlvara().stream().filter(t -> "N".equals(t.getSigla())).findFirst().get());
		// Outcomes are not checked here; if a step fails, no request is saved and the final query
		// throws.
		consulta.avancar();
		ConsultaCadastroImobiliarioController imobiliario = context.getBean(ConsultaCadastroImobiliarioController.class);
		imobiliario.iniciar();
		imobiliario.setCadastroGeral(IMOBILIARIO);
		imobiliario.consultaCadastro();
		imobiliario.avancar();
		InformacoesAtividadesController informacoes = context.getBean(InformacoesAtividadesController.class);
		informacoes.iniciar();
		informacoes.setAreaConstruida(new BigDecimal("45"));
		informacoes.avancar();
		AlteracaoAtividadesController atividades = context.getBean(AlteracaoAtividadesController.class);
		atividades.iniciar();
		atividades.getConsultaAtividadeVo().setCodigoAtividade(CNAE);
		atividades.consultaAtividadePorCodigo();
		atividades.avancar();
		ReciboConsultaPreviaController recibo = context.getBean(ReciboConsultaPreviaController.class);
		recibo.gerarRecibo();
		recibo.finalizarGravarConsulta();
		// A new execution again, so the caller's next controllers start without this consulta's
		// state.
		novaExecucao();
		// The latest request for that CNPJ by solicitacaoalvara, as number and exercício joined by
		// a slash.
		return jdbc.queryForObject("SELECT numerosolicitacao || '/' || exercicio FROM tribsolicitacaoalvara WHERE cpfcnpjconsulta = ? ORDER BY solicitacaoalvara DESC LIMIT 1",
						String.class, cnpj);
	}

	/** The parameter, unless a row of it exists already (the seed's). */
	void parametro(long id, String nome, String valor) {
		// The NOT EXISTS inserts nothing if any row of that parameter name exists, whatever its
		// id, so a seeded value wins. The id must lie in 915000–915999 for limpar to delete it.
		jdbc.update("INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor) SELECT ?, 1, ?, ?"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribparametroalvara WHERE parametro = ?)", id, nome, valor, nome);
	}

	/** The situação mobiliário alvará of that code (SituacaoMobiliarioAlvaraEnum), which the cadastro lookup reads. */
	private void situacaoAlvara(long codigo) {
		// The same insert-if-absent pattern, keyed on the code; the row points at situação 915009,
		// which limpar uses to find it.
		jdbc.update("INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) SELECT ?, 'situação 915', 915009"
				+ " WHERE NOT EXISTS (SELECT 1 FROM tribsituacaomobiliarioalvara WHERE situacaomobiliarioalvara = ?)", codigo, codigo);
	}

	long numeroDaUltimaSolicitacao() {
		// Returns null when there are no requests, and unboxing that into long throws a
		// NullPointerException.
		return jdbc.queryForObject("SELECT max(numerosolicitacao) FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (" + solicitacoes() + ")", Long.class);
	}

	String solicitacoes() {
		// SQL text: requests on property 915101 or on a business located on it, for splicing into
		// IN clauses.
		return "SELECT solicitacaoalvara FROM tribsolicitacaoalvara WHERE cadastrogeralimobiliario = 915101"
				+ " OR cadastrogeralmobiliario IN (SELECT cadastrogeral FROM tribcadastromobiliario WHERE cadastrogeralimobiliario = 915101)";
	}

	JdbcTemplate jdbc() {
		return jdbc;
	}

	void limpar() throws Exception {
		// Contexts are cleared first, so nothing reaches the next test on the thread even if a
		// delete below fails.
		SecurityContextHolder.clearContext();
		RequestContextHolder.setRequestContext(null);
		RequestContext.setCurrentInstance(null);
		faces(null);
		// Evaluated again in each statement, so it finds the requests until tribsolicitacaoalvara
		// itself is deleted.
		String solicitacoes = solicitacoes();
		String mobiliarios = "SELECT cadastrogeral FROM tribcadastromobiliario WHERE cadastrogeralimobiliario = 915101";
		// People of the businesses on the property, plus any pessoa with an id in 915000–915999 or
		// a CNPJ/CPF starting 915, which covers people created for CNPJ_NOVO.
		String pessoas = "SELECT pessoa FROM tribcadastrogeral WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")"
				+ " UNION SELECT pessoa FROM pessoa WHERE pessoa BETWEEN 915000 AND 915999 OR cnpj_cpf LIKE '915%'";
		// Dependents go before the rows they reference, and each table a subquery reads
		// (tribsolicitacaoalvara, tribcadastromobiliario, pessoa) is deleted only after the
		// statements that use it. VALIDASITUACAOCADASTRO values of 915000 go back to 0, and rows
		// with id 915001 in the document-type and web-access tables are removed as well.
		jdbc.batchUpdate(
			"DELETE FROM tribsolicitacaoalvaradocumento WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaoalvaranatureza WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaoalvaraatividade WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribrestricaoconsultaprevia WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribrestricaoalvara WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribclassificacaotipoinscricao WHERE idsolicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaoalvaravalidade WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaoalvaradebito WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaocontratopessoa WHERE idsolicitacaocontrato IN (SELECT id FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN (" + solicitacoes + "))",
			"DELETE FROM tribsolicitacaocontrato WHERE idsolicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribsolicitacaoalvara WHERE solicitacaoalvara IN (" + solicitacoes + ")",
			"DELETE FROM tribmobiliariocnae WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribmobiliariosituacao WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribcadastrogeralisencao WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribobservacao WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM syslogtribcadastro WHERE tipocadastro = 2 AND cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM contatopessoa WHERE pessoa IN (" + pessoas + ") OR pessoa = 915101",
			"DELETE FROM enderecopessoa WHERE pessoa IN (" + pessoas + ") OR pessoa = 915101",
			"DELETE FROM rhpessoa WHERE pessoa IN (" + pessoas + ")",
			"DELETE FROM tribcadastromobiliario WHERE cadastrogeral IN (" + mobiliarios + ")",
			"DELETE FROM tribenderecocadastroalvara WHERE cadastrogeral = 915101",
			"DELETE FROM tribcadastroimobiliariotestada WHERE cadastrogeral = 915101",
			"DELETE FROM tribcadastroimobiliario WHERE cadastrogeral = 915101",
			"DELETE FROM tribcadastrogeral WHERE (tipocadastro = 2 AND pessoa IN (SELECT pessoa FROM pessoa WHERE pessoa >= 915000 AND pessoa < 916000 OR cnpj_cpf LIKE '915%'))"
				+ " OR (tipocadastro = 1 AND cadastrogeral = 915101)",
			"DELETE FROM pessoa WHERE pessoa BETWEEN 915000 AND 915999 OR cnpj_cpf LIKE '915%'",
			"DELETE FROM tribzoneamentopermitido WHERE idzoneamentopermitido = 915001",
			"DELETE FROM cnae WHERE cnae = 915001",
			"DELETE FROM tribconfiguracaoatividade WHERE idconfiguracaoatividade = 915001",
			"DELETE FROM tribzoneamento WHERE idzoneamento = 915001",
			"DELETE FROM triblogradourotestada WHERE idlogradourotestada = 915001",
			"DELETE FROM logradouro WHERE cidade = 915001",
			"DELETE FROM tipologradouro WHERE tipologradouro = 915001",
			"DELETE FROM bairro WHERE cidade = 915001",
			"DELETE FROM cidade WHERE cidade = 915001",
			"DELETE FROM unidadefederacao WHERE pais = 915001",
			"DELETE FROM pais WHERE pais = 915001",
			"DELETE FROM tribsituacaomobiliarioalvara WHERE situacaomobiliario IN (915000, 915009)",
			"DELETE FROM tribsituacaomobiliario WHERE situacaomobiliario IN (915000, 915009)",
			"DELETE FROM tribparametroalvaranatureza WHERE idparametroalvaranatureza BETWEEN 915000 AND 915999",
			"UPDATE tribparametroalvaranatureza SET valor = '0' WHERE parametro = 'VALIDASITUACAOCADASTRO' AND valor = '915000'",
			"DELETE FROM tribtipodoctipoinscricaoalvara WHERE idtipodoctipoinscricao = 915001",
			"DELETE FROM tribtipodocumento WHERE tipodocumento = 915001",
			"DELETE FROM tribparametroalvara WHERE idparametroalvara BETWEEN 915000 AND 915999",
			"DELETE FROM tribpessoamobiliario WHERE pessoamobiliario = 915003",
			"DELETE FROM tribacessowebacessotipopermissao WHERE idacessoweb = 915001",
			"DELETE FROM tribacessowebtipopermissao WHERE idacessowebtipopermissao = 915001",
			"DELETE FROM tribacessoweb WHERE idacessoweb = 915001");
		// Only when montar swapped INTEGRADOGEO: the saved value is put back, or the parameter is
		// left absent if there was none.
		if (montado) {
			jdbc.update("DELETE FROM parametrogeral WHERE modulo = '40' AND parametro = 'INTEGRADOGEO'");
			if (integradoGeo != null) {
				jdbc.update("INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'INTEGRADOGEO', ?, 1)", integradoGeo);
			}
			// Reset so a second limpar does not touch the parameter again.
			montado = false;
		}
	}

	private static void faces(FacesContext faces) throws Exception {
		// setCurrentInstance is protected on FacesContext, hence reflection; a null argument
		// clears the thread's instance.
		Method setCurrentInstance = FacesContext.class.getDeclaredMethod("setCurrentInstance", FacesContext.class);
		setCurrentInstance.setAccessible(true);
		setCurrentInstance.invoke(null, faces);
	}
}
