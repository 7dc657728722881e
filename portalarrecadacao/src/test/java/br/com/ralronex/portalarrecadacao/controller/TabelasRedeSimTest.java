/*
 * Drives the RedeSim maintenance screens through TelaTeste. abrir opens a flow, controller returns
 * its flow-scoped bean, and mensagens(id) returns and removes the messages shown under one client
 * id, so each read starts from a clean list. dados inserts person types, a legal nature, two laudo
 * types, a document situation and a document type with 99xxxx ids. limpar deletes those ids and
 * the code ranges the tests create through the screens. Each test edits rows through the
 * controller and then checks the result through a fresh search, the database or the messages.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The RedeSim tables, each opened from its menu entry's flow: events and rejection reasons (list, two new,
 * one edited, one removed, the rules' messages), and the three tables edited row by row.
 */
public class TabelasRedeSimTest extends TelaTeste {

	/**
	 * NOME is part of every seeded description and is the text the description filters search for.
	 * This keeps searches to this test's own rows.
	 */
	private static final String NOME = "TabelasRedeSimTest";

	@Before
	public void dados() {
		// Cleanup runs first so that rows left by an interrupted earlier run do not collide with
		// these fixed ids.
		limpar();
		// Three person types are seeded. 990302 becomes the legal nature's new type, and 990303 is
		// deleted partway through the test so that a save against it fails.
		jdbc.update("insert into tribpessoamobiliario (pessoamobiliario) values (990301), (990302), (990303)");
		// The legal nature starts on person type 990301.
		jdbc.update("insert into tribnaturezajuridica (idnaturezajuridica, descricao, idpessoamobiliario) values (990301, ?, 990301)", NOME);
		// Laudo type 990402 (B) is the one the document type is moved to.
		jdbc.update("insert into tribtipolaudo (idtipolaudo, ativo, descricao) values (990401, 'S', ?), (990402, 'S', ?)", NOME + " A", NOME + " B");
		// The seeded situacaolaudo is the starting value that the first filtered search in
		// situacaoDoDocumentoPorSituacaoDoLaudo has to match.
		jdbc.update("insert into tribsituacaodocredesim (situacaodocredesim, descricao, situacaolaudo) values (990501, ?, 'A')", NOME);
		// The document type starts on laudo type 990401 (A).
		jdbc.update("insert into tribtipodocredesimlaudoalvara (id, descricao, tipodocumentoredesim, idtipolaudo) values (990601, ?, 990601, 990401)", NOME);
	}

	@After
	public void limpar() {
		// Ranges cover the events and rejection reasons the tests create through the screens. The
		// legal nature is deleted before the person types it points to, and the document type
		// before the laudo type it points to.
		jdbc.update("delete from tribeventoredesim where evento between 990101 and 990199");
		jdbc.update("delete from tribindeferimentoredesim where codigo between 990201 and 990299");
		jdbc.update("delete from tribnaturezajuridica where idnaturezajuridica = 990301");
		jdbc.update("delete from tribpessoamobiliario where pessoamobiliario between 990301 and 990399");
		jdbc.update("delete from tribtipodocredesimlaudoalvara where id = 990601");
		jdbc.update("delete from tribtipolaudo where idtipolaudo between 990401 and 990499");
		jdbc.update("delete from tribsituacaodocredesim where situacaodocredesim = 990501");
	}

	/**
	 * Mirrors the page: a new form, the code and description filled in, a fixed abbreviation "T",
	 * then save. The save's message stays in mensagens until the test reads it.
	 */
	private void novoEvento(EventoRedeSimController tela, long codigo, String descricao) throws Exception {
		tela.novoEvento();
		tela.getEvento().setEvento(codigo);
		tela.getEvento().setDescricao(descricao);
		tela.getEvento().setSigla("T");
		tela.salvarEvento();
	}

	@Test
	public void eventos() throws Exception {
		abrir("eventoRedeSim");
		EventoRedeSimController tela = controller(EventoRedeSimController.class);
		novoEvento(tela, 990101, NOME + " 1");
		novoEvento(tela, 990102, NOME + " 2");
		// Reading "msg" also drains it, so later checks see only newer messages.
		assertEquals(Arrays.asList("Evento salvo com sucesso.", "Evento salvo com sucesso."), mensagens("msg"));

		tela.getFiltro().setDescricao(NOME);
		tela.pesquisar();
		// Only the two events just created have descriptions containing NOME.
		assertEquals(2, tela.getEventosRedeSim().size());

		// a taken code is refused for a new event, not for the one being edited
		novoEvento(tela, 990101, "outro");
		// Creating 990101 a second time is refused with a single message, and nothing else is
		// shown under "msg".
		assertEquals(Collections.singletonList("O evento informado já existe."), mensagens("msg"));
		tela.getFiltro().setDescricao(NOME);
		tela.pesquisar();
		// The check against event 990101 below assumes the search lists 990101 first.
		EventoRedeSimEntity primeiro = tela.getEventosRedeSim().get(0);
		tela.editarEvento(primeiro);
		tela.getEvento().setDescricao(NOME + " editado");
		tela.salvarEvento();
		assertEquals(NOME + " editado", jdbc.queryForObject("select descricao from tribeventoredesim where evento = 990101", String.class));

		tela.getFiltro().setDescricao(NOME);
		tela.pesquisar();
		// The row at index 1, event 990102, is picked for removal, which leaves one event in the
		// range.
		tela.mostraConfirmDialog(tela.getEventosRedeSim().get(1));
		tela.removerEvento();
		assertEquals(1L, (long) jdbc.queryForObject("select count(*) from tribeventoredesim where evento between 990101 and 990199", Long.class));

		// Drains the messages from the edit and the removal so the next assertion sees only the
		// validation messages.
		mensagens("msg");
		tela.novoEvento();
		tela.salvarEvento();
		// An empty form yields both required-field messages, event first and description second.
		assertEquals(Arrays.asList("O evento é obrigatório.", "A descrição é obrigatória."), mensagens("msg"));
	}

	@Test
	public void motivosDeIndeferimento() throws Exception {
		abrir("motivoIndeferimentoRedeSim");
		MotivoIndeferimentoRedeSimController tela = controller(MotivoIndeferimentoRedeSimController.class);
		// Two reasons are created through the dialog, one save for each code.
		for (long codigo : new long[] { 990201, 990202 }) {
			tela.novoMotivoIndeferimento();
			tela.getMotivoIndeferimento().setCodigo(codigo);
			tela.getMotivoIndeferimento().setDescricao(NOME + " " + codigo);
			tela.salvarMotivoIndeferimento();
		}
		// Each save adds one "msg" message.
		assertEquals(2, mensagens("msg").size());

		tela.setDescricao(NOME);
		tela.setSituacao("S");
		tela.pesquisar();
		assertEquals(2, tela.getMotivosIndeferimentoRedeSim().size());
		IndeferimentoRedeSimEntity motivo = tela.getMotivosIndeferimentoRedeSim().get(0);
		tela.editarMotivoIndeferimento(motivo);
		// The entity changed here is the same instance that was handed to
		// editarMotivoIndeferimento, so the save picks up ativo N.
		motivo.setAtivo("N");
		tela.salvarMotivoIndeferimento();
		tela.setDescricao(NOME);
		tela.pesquisar();
		// Index 1 is removed. The first "msg" message is the edit's save, so the removal message
		// is at index 1.
		tela.removerMotivoIndeferimento(tela.getMotivosIndeferimentoRedeSim().get(1));
		assertEquals("Motivo de Indeferimento excluído com sucesso.", mensagens("msg").get(1));
		// string_agg over the remaining rows gives exactly "N": one row is left, and it is the
		// deactivated one.
		assertEquals("N", jdbc.queryForObject("select string_agg(ativo, ',') from tribindeferimentoredesim where codigo between 990201 and 990299", String.class));

		tela.novoMotivoIndeferimento();
		tela.salvarMotivoIndeferimento();
		// Validation messages go to the dialog's client id "msgDialog", while success messages go
		// to "msg".
		assertEquals(Arrays.asList("O código é obrigatório.", "A descrição é obrigatória."), mensagens("msgDialog"));
	}

	@Test
	public void tipoDePessoaPorNaturezaJuridica() throws Exception {
		abrir("tipoPessoaPorNaturezaJuridicaRedeSim");
		TipoPessoaPorNaturezaJuridicaRedeSimController tela = controller(TipoPessoaPorNaturezaJuridicaRedeSimController.class);
		tela.getFiltro().setDescricao(NOME);
		// pesquisarNaturezas returns the matches directly. Index 0 is the seeded nature whose
		// description is NOME.
		NaturezaJuridicaEntity natureza = tela.pesquisarNaturezas().get(0);
		PessoaMobiliarioEntity segunda = tipoPessoa(tela, 990302L);
		natureza.setIdPessoaMobiliario(segunda);
		tela.salvarNaturezaJuridica(natureza);
		// This screen reports on the client id "message".
		assertEquals(Collections.singletonList("Registro alterado com sucesso."), mensagens("message"));
		tela.getFiltro().setPessoaMobiliario(segunda);
		// Filtering by the new person type finds the edited nature, which shows the save reached
		// the database.
		assertEquals(1, tela.pesquisarNaturezas().size());

		// a person type gone from the table meanwhile: the save fails
		jdbc.update("delete from tribpessoamobiliario where pessoamobiliario = 990303");
		// The person type object still exists in the controller's list after its row is gone, so
		// the save refers to a missing key.
		natureza.setIdPessoaMobiliarioMEI(tipoPessoa(tela, 990303L));
		tela.salvarNaturezaJuridica(natureza);
		assertEquals(Collections.singletonList("Falha ao salvar o registro."), mensagens("message"));
	}

	private PessoaMobiliarioEntity tipoPessoa(TipoPessoaPorNaturezaJuridicaRedeSimController tela, Long codigo) {
		// Long.equals compares values, not boxed identities. get throws if the code is not in the
		// controller's list.
		return tela.getTipoPessoas().stream().filter(p -> codigo.equals(p.getPessoaMobiliario())).findFirst().get();
	}

	@Test
	public void situacaoDoDocumentoPorSituacaoDoLaudo() throws Exception {
		abrir("situacaoDocumentoPorSituacaoLaudoRedeSim");
		SituacaoDocumentoPorSituacaoLaudoRedeSimController tela = controller(SituacaoDocumentoPorSituacaoLaudoRedeSimController.class);
		// The situation list is already filled when the flow opens, before any search.
		assertTrue(tela.getSituacoesDoc().stream().anyMatch(s -> NOME.equals(s.getDescricao())));
		tela.getFiltro().setDescricao(NOME);
		tela.getFiltro().setSituacaoLaudo(StatusLaudoAlvara.EM_ANDAMENTO);
		tela.buscarSituacoesDoc();
		SituacaoDocRedeSimEntity situacao = tela.getSituacoesDoc().get(0);
		// The situation is moved to EXIGENCIA, so repeating the EM_ANDAMENTO search must come back
		// empty.
		situacao.setSituacaoLaudo(StatusLaudoAlvara.EXIGENCIA.getCodigo());
		tela.salvarSituacaoDoc(situacao);
		// This screen's success message goes to the client id "growl".
		assertEquals(Collections.singletonList("Registro alterado com sucesso!"), mensagens("growl"));
		tela.buscarSituacoesDoc();
		assertTrue(tela.getSituacoesDoc().isEmpty());
	}

	@Test
	public void tipoDeDocumentoPorTipoDeLaudo() throws Exception {
		abrir("tipoDocumentoPorTipoLaudoRedeSim");
		TipoDocumentoPorTipoLaudoRedeSimController tela = controller(TipoDocumentoPorTipoLaudoRedeSimController.class);
		// Laudo type B is taken from the controller's own list, so the entity saved is one the
		// screen offers.
		TipoLaudoEntity laudoB = tela.getTiposLaudo().stream().filter(t -> t.getIdTipoLaudo() == 990402L).findFirst().get();
		tela.getFiltro().setDescricao(NOME);
		tela.pesquisarTipoDocumentosPorLaudo();
		TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumento = tela.getTipoDocumentosRedeSimLaudoAlvara().get(0);
		// The document type is moved from laudo A to laudo B. The search filtered by B then finds
		// it.
		tipoDocumento.setTipoLaudo(laudoB);
		tela.salvarTipoDocumentoPorLaudo(tipoDocumento);
		assertEquals(Collections.singletonList("Registro alterado com sucesso!"), mensagens("growl"));
		tela.getFiltro().setTipoLaudo(laudoB);
		tela.pesquisarTipoDocumentosPorLaudo();
		assertEquals(1, tela.getTipoDocumentosRedeSimLaudoAlvara().size());
	}
}
