/*
 * Each test builds a configuration controller directly with new, calls iniciar to load its lists,
 * and then drives its actions. It checks the database through the inherited jdbc and the messages
 * collected in mensagens. montar seeds rows with ids 911001/911002 whose texts start with NOME,
 * and limpar runs before and after every test. limpar matches on the NOME prefix as well as on the
 * ids, so it also removes rows that the screens created under ids they chose themselves.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The screens of registers the alvará reads: tipoExigencia, situacaoMobiliarioAlvara,
 * observacaoAtividade, observacaoTipoLaudo and parametros.
 */
public class CadastrosConfiguracaoTest extends TelaConfiguracaoTest {

	/**
	 * Every description that the seed or the tests write starts with this text, so the LIKE
	 * deletes in limpar also catch rows created by the screens.
	 */
	private static final String NOME = "CadastrosConfiguracaoTest";
	/**
	 * The name starts with SMTP, which the parametros test relies on: such a general parameter is
	 * also listed among the e-mail parameters.
	 */
	private static final String PARAMETRO = "SMTPCADASTROSCONFIGURACAOTEST";

	@Before
	public void montar() {
		limpar();
		// Requirement 911001 uses this type, so removing the type later fails, and that failure is
		// what tipoExigencia checks.
		jdbc.update("INSERT INTO tribtipoexigencia (idtipoexigencia, ativo, descricao, responsaveltecnico) VALUES (911001, 'S', ?, false)", NOME + " em uso");
		jdbc.update("INSERT INTO tribexigencia (idexigencia, idtipoexigencia) VALUES (911001, 911001)");
		// Two situations exist so that the alvará situation can be moved from 911001 to 911002.
		jdbc.update("INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao) VALUES (911001, ?), (911002, ?)", NOME + " ativo", NOME + " suspenso");
		jdbc.update("INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario) VALUES (911001, ?, 911001)", NOME + " normal");
		jdbc.update("INSERT INTO tribtipolaudo (idtipolaudo, ativo, codigo, descricao) VALUES (911001, 'S', 'AM', ?)", NOME);
		jdbc.update("INSERT INTO parametrogeral (modulo, parametro, descricao, valor, entidade) VALUES ('40', ?, ?, 'antes', 1)", PARAMETRO, NOME);
	}

	@After
	public void limpar() {
		// The requirement is deleted before the type it points to.
		jdbc.update("DELETE FROM tribexigencia WHERE idexigencia = 911001");
		jdbc.update("DELETE FROM tribtipoexigencia WHERE descricao LIKE ?", NOME + "%");
		jdbc.update("DELETE FROM tribsituacaomobiliarioalvara WHERE situacaomobiliarioalvara = 911001");
		jdbc.update("DELETE FROM tribsituacaomobiliario WHERE situacaomobiliario IN (911001, 911002)");
		jdbc.update("DELETE FROM tribobsconfiguracaoatividade WHERE observacao LIKE ?", NOME + "%");
		jdbc.update("DELETE FROM tribobservacaotipolaudo WHERE idtipolaudo = 911001");
		jdbc.update("DELETE FROM tribtipolaudo WHERE idtipolaudo = 911001");
		jdbc.update("DELETE FROM parametrogeral WHERE modulo = '40' AND parametro = ?", PARAMETRO);
	}

	private List<String> tiposExigencia() {
		// Sorting by the joined text keeps the order stable: " em uso" sorts before " revista".
		return jdbc.queryForList("SELECT descricao || ':' || ativo FROM tribtipoexigencia WHERE descricao LIKE ? ORDER BY 1", String.class, NOME + "%");
	}

	@Test
	public void tipoExigencia() throws Exception {
		TipoExigenciaController tela = new TipoExigenciaController();
		tela.iniciar();
		TipoExigenciaEntity emUso = tela.getTiposExigencia().stream().filter(t -> t.getIdTipoExigencia() == 911001L).findFirst().get();

		tela.novoTipoExigencia();
		tela.getTipoExigencia().setDescricao(NOME + " nova");
		tela.salvarTipoExigencia();
		TipoExigenciaEntity nova = tela.getTiposExigencia().stream().filter(t -> (NOME + " nova").equals(t.getDescricao())).findFirst().get();
		tela.editarTipoExigencia(nova);
		tela.getTipoExigencia().setDescricao(NOME + " revista");
		// Saving an edit changes both the description and the active flag, stored here as 'N'.
		tela.getTipoExigencia().setAtivo("N");
		tela.salvarTipoExigencia();
		assertEquals(Arrays.asList(NOME + " em uso:S", NOME + " revista:N"), tiposExigencia());

		tela.removerTipoExigencia(nova);
		assertEquals(Arrays.asList(NOME + " em uso:S"), tiposExigencia());
		// a type that a requirement uses stays, and the screen says why
		tela.removerTipoExigencia(emUso);
		assertEquals(Arrays.asList(NOME + " em uso:S"), tiposExigencia());
		assertEquals(Arrays.asList("msgTipoExigencia: Tipo de Exigência " + NOME + " nova salvo com sucesso.",
				"msgTipoExigencia: Tipo de Exigência " + NOME + " revista salvo com sucesso.",
				"msgTipoExigencia: Tipo de Exigência excluído com sucesso."), mensagens.subList(0, 3));
		// The failure message ends with text from the error itself, so only its start is compared;
		// the whole message is shown if the check fails.
		assertTrue(mensagens.get(3), mensagens.get(3).startsWith("msgTipoExigencia: Ocorreu uma falha ao deletar o tipo de exigência: "));
	}

	@Test
	public void situacaoMobiliarioAlvara() throws Exception {
		SituacaoMobiliarioAlvaraController tela = new SituacaoMobiliarioAlvaraController();
		tela.iniciar();
		tela.setDescricao(NOME);
		tela.pesquisarSituacaoMobiliarioAlvara();
		assertEquals(1, tela.getListaSituacaoMobiliarioAlvara().size());
		SituacaoMobiliarioAlvaraEntity normal = tela.getListaSituacaoMobiliarioAlvara().get(0);

		// verDetalhes returns the outcome of the edit page and loads the current situation,
		// 911001.
		assertEquals("toAlteraSituacaoMobiliarioAlvara", tela.verDetalhes(normal));
		assertEquals(911001L, (long) tela.getSituacaoMobiliario().getId());
		tela.setSituacaoMobiliario(tela.getListaSituacaoMobiliario().stream().filter(s -> s.getId() == 911002L).findFirst().get());
		// alterar stores the newly chosen situation and returns the outcome of the list page.
		assertEquals("toSituacaoMobiliarioAlvara", tela.alterar());
		assertEquals(911002L, (long) jdbc.queryForObject("SELECT situacaomobiliario FROM tribsituacaomobiliarioalvara WHERE situacaomobiliarioalvara = 911001", Long.class));
	}

	@Test
	public void observacaoAtividade() throws Exception {
		ObservacaoAtividadeController tela = new ObservacaoAtividadeController();
		tela.iniciar();
		tela.adicionar();
		// The expected text keeps the spaces exactly as the screen writes them.
		assertEquals(Arrays.asList("msgObservacao:  O campo descrição deve ser preenchido! "), mensagens);

		tela.setDescricao(NOME + " primeira");
		tela.adicionar();
		tela.setDescricao(NOME + " segunda");
		tela.adicionar();
		tela.setDescricao(NOME);
		// Searching by NOME finds both observations added above.
		tela.pesquisar();
		assertEquals(2, tela.getObservacoes().size());
		ObservacaoConfiguracaoAtividadeEntity primeira = tela.getObservacoes().stream().filter(o -> o.getObservacao().endsWith("primeira")).findFirst().get();
		primeira.setObservacao(NOME + " revista");
		tela.salvar(primeira);
		tela.remover(tela.getObservacoes().stream().filter(o -> o.getObservacao().endsWith("segunda")).findFirst().get());
		assertEquals(Collections.singletonList(NOME + " revista"),
				jdbc.queryForList("SELECT observacao FROM tribobsconfiguracaoatividade WHERE observacao LIKE ?", String.class, NOME + "%"));
		// Only the empty-description message was added; saving and removing add none.
		assertEquals(1, mensagens.size());
	}

	/** Title, description and report type are asked in that order, one message at a time. */
	@Test
	public void observacaoTipoLaudo() throws Exception {
		ObservacaoTipoLaudoController tela = new ObservacaoTipoLaudoController();
		tela.iniciar();
		tela.novoObservacaoTipoLaudo();
		ObservacaoTipoLaudoEntity nova = tela.getObservacaoTipoLaudo();
		// Each save reports only the first missing field, in the order title, description, report
		// type.
		tela.salvarObservacaoTipoLaudo();
		nova.setTitulo(NOME);
		tela.salvarObservacaoTipoLaudo();
		nova.setDescricao(NOME + " descrição");
		tela.salvarObservacaoTipoLaudo();
		assertEquals(Arrays.asList("msgObservacaoDialog: Título é obrigatório.", "msgObservacaoDialog: Descrição é obrigatório.",
				"msgObservacaoDialog: Tipo de laudo é obrigatório."), mensagens);

		nova.setIdTipoLaudo(tela.getTiposDeLaudo().stream().filter(t -> t.getIdTipoLaudo() == 911001L).findFirst().get());
		nova.setExibirNoAlvara("S");
		tela.salvarObservacaoTipoLaudo();
		// A complete save closes the dialog.
		verify(requestContext).execute("dialogNovoObservacaoTipoLaudo.hide()");
		// The title is searched in lower case and is still found.
		tela.getObservacaoTipoLaudoPesquisa().setTitulo(NOME.toLowerCase());
		tela.pesquisar();
		assertEquals(1, tela.getObservacoes().size());
		tela.editarObservaoTipoLaudo(tela.getObservacoes().get(0));
		tela.getObservacaoTipoLaudo().setExibirNoAlvara("N");
		tela.salvarObservacaoTipoLaudo();
		assertEquals(Collections.singletonList(NOME + ":N"),
				jdbc.queryForList("SELECT titulo || ':' || exibirnoalvara FROM tribobservacaotipolaudo WHERE idtipolaudo = 911001", String.class));

		// Removal works on the observation currently being edited; messages 3 to 5 are the two
		// saves and this removal.
		tela.removerObservacaoTipoLaudo(tela.getObservacaoTipoLaudo());
		assertEquals(0, (int) jdbc.queryForObject("SELECT count(*) FROM tribobservacaotipolaudo WHERE idtipolaudo = 911001", Integer.class));
		assertEquals(Arrays.asList("msgObservacao: Registro Salvo com Sucesso!", "msgObservacao: Registro Salvo com Sucesso!",
				"msgObservacao: Registro Excluído com Sucesso!"), mensagens.subList(3, 6));
	}

	/** A general parameter named like SMTP is also an e-mail parameter; the test mail needs REMETENTEEMAIL among them. */
	@Test
	public void parametros() throws Exception {
		ParametrosController tela = new ParametrosController();
		tela.iniciar();
		// The first 20 characters, lower-cased, give "smtpcadastrosconfigu", and that partial name
		// still finds the parameter.
		tela.getFiltro().setParametro(PARAMETRO.substring(0, 20).toLowerCase());
		tela.pesquisar();
		List<String> gerais = tela.getParametrosGeral().stream().map(p -> p.getId().getParametro()).collect(Collectors.toList());
		assertEquals(Collections.singletonList(PARAMETRO), gerais);
		// The only match starts with SMTP, so the e-mail list holds the same parameters as the
		// general one.
		assertEquals(tela.getParametrosGeral(), tela.getParametrosEmail());

		tela.setEmailDestinatario("destino@example.org");
		// The send gives the REMETENTEEMAIL message, since that parameter is not among the listed
		// e-mail parameters; the save that follows still goes through.
		tela.enviarEmail();
		ParametroGeralEntity parametro = tela.getParametrosGeral().get(0);
		parametro.setValor("depois");
		// The new value is written to parametrogeral and confirmed by the second message.
		tela.salvarParametroGeral(parametro);
		assertEquals("depois", jdbc.queryForObject("SELECT valor FROM parametrogeral WHERE modulo = '40' AND parametro = ?", String.class, PARAMETRO));
		assertEquals(Arrays.asList("msg: Parâmetro REMETENTEEMAIL não encontrado.", "msg: Parâmetro Geral atualizado."), mensagens);
	}
}
