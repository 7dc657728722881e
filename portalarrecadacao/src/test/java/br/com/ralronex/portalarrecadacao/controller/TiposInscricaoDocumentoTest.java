/*
 * Drives the configuration screens for registration types, request natures and document types as
 * plain objects against the database, using rows of its own under ids 911001 to 911003, one user
 * and, only where it is missing, one selector. montar seeds a registration type, a nature linked
 * to it, three document types (one flagged inactive), one required document for the type, and the
 * user's role link. limpar deletes link rows before the rows they point to. Each test builds a
 * screen, calls iniciar or iniciarComException, works on the lists the screen exposes, and then
 * checks both the stored rows and the recorded messages.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.faces.component.UIInput;
import javax.faces.event.ValueChangeEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The screens of registration types, natures of a request and document types: tipoDocumento,
 * tipoInscricaoAlvara, naturezaSolicitacaoAlvara, naturezaSolicitacaoTipoInscricaoAlvara,
 * configurarTipoDocumentoPorTipoInscricao and tipoDocumentoPorUsuario.
 */
public class TiposInscricaoDocumentoTest extends TelaConfiguracaoTest {

	private static final String NOME = "TiposInscricaoDocumentoTest";
	private static final String USUARIO = "TIPOSINSCDOCTEST";
	/**
	 * PJ and NATUREZA can share one value because they key different tables; the link rows seeded
	 * in montar also use 911001 as their own ids.
	 */
	private static final long PJ = 911001L, NATUREZA = 911001L;
	/**
	 * CONTRATO and RG are seeded active and INATIVO with inativo 'S'.
	 */
	private static final long CONTRATO = 911001L, RG = 911002L, INATIVO = 911003L;

	/**
	 * Set only when montar inserted the selector itself, so limpar removes it only in that case
	 * and leaves alone a selector the database already had.
	 */
	private boolean seletorCriado;

	@Before
	public void montar() {
		// Clears leftovers of an interrupted earlier run so the inserts below don't collide; every
		// delete matches by this test's own keys, and seletorCriado is still false here, so the
		// selector is left in place.
		limpar();
		// the documents of a type are found by its sigla: the PJ of this test has one of its own
		jdbc.update("INSERT INTO tribtipoinscricaoalvara (idtipoinscricaoalvara, descricao, sigla) VALUES (?, ?, 'TIDT')", PJ, NOME + " PJ");
		jdbc.update("INSERT INTO tribnaturezasolicitacaoalvara (naturezasolicitacao, codigo, descricao) VALUES (?, 'TIDT', ?)", NATUREZA, NOME + " natureza");
		// Active link between NATUREZA and PJ; naturezaPorTipoInscricaoAtivaEDesativa finds it by
		// the id 911001.
		jdbc.update("INSERT INTO tribnaturezasoltipoinscalvara (id, ativo, naturezasolicitacao, tipoinscricao) VALUES (?, true, ?, ?)", 911001L, NATUREZA, PJ);
		// One multi-row insert; the 'S' on INATIVO is what keeps it out of the list checked in
		// tipoDocumentoListaOsAtivos.
		jdbc.update("INSERT INTO tribtipodocumento (tipodocumento, descricao, inativo) VALUES (?, ?, 'N'), (?, ?, 'N'), (?, ?, 'S')",
				CONTRATO, NOME + " contrato", RG, NOME + " RG", INATIVO, NOME + " inativo");
		// CONTRATO is already a required ('S') document of PJ, so documentosPorTipoInscricao
		// starts with one row and is refused when adding it again.
		jdbc.update("INSERT INTO tribtipodoctipoinscricaoalvara (idtipodoctipoinscricao, obrigatorio, tipodocumento, tipoinscricao) VALUES (?, 'S', ?, ?)",
				911001L, CONTRATO, PJ);
		jdbc.update("INSERT INTO usuario (usuario, nome, ativo) VALUES (?, ?, 'S')", USUARIO, NOME);
		// The insert-select adds the selector only when no row matches; update returns the number
		// of rows inserted, 1 or 0, which sets seletorCriado.
		seletorCriado = jdbc.update("INSERT INTO seletor (modulo, seletor) SELECT '40', ? WHERE NOT EXISTS "
				+ "(SELECT 1 FROM seletor WHERE modulo = '40' AND seletor = ?)",
				TipoDocumentoPorUsuarioController.ROLE_VALIDACAODOCUMENTO, TipoDocumentoPorUsuarioController.ROLE_VALIDACAODOCUMENTO) == 1;
		// Gives the user the role ROLE_VALIDACAODOCUMENTO in module '40'; tiposDocumentoPorUsuario
		// expects this user among the screen's users.
		jdbc.update("INSERT INTO usuarioseletor (usuario, modulo, seletor, entidade) VALUES (?, '40', ?, 1)",
				USUARIO, TipoDocumentoPorUsuarioController.ROLE_VALIDACAODOCUMENTO);
	}

	@After
	public void limpar() {
		// Drops the user links saved by tiposDocumentoPorUsuario before the user row itself.
		jdbc.update("DELETE FROM tribtipodocumentousuarioalvara WHERE usuario = ?", USUARIO);
		jdbc.update("DELETE FROM usuarioseletor WHERE usuario = ?", USUARIO);
		if (seletorCriado) {
			jdbc.update("DELETE FROM seletor WHERE modulo = '40' AND seletor = ?", TipoDocumentoPorUsuarioController.ROLE_VALIDACAODOCUMENTO);
		}
		jdbc.update("DELETE FROM usuario WHERE usuario = ?", USUARIO);
		// Deletes every document link of PJ, including the RG link saved by
		// documentosPorTipoInscricao, not only the seeded one.
		jdbc.update("DELETE FROM tribtipodoctipoinscricaoalvara WHERE tipoinscricao = ?", PJ);
		jdbc.update("DELETE FROM tribnaturezasoltipoinscalvara WHERE tipoinscricao = ?", PJ);
		jdbc.update("DELETE FROM tribtipodocumento WHERE tipodocumento IN (?, ?, ?)", CONTRATO, RG, INATIVO);
		jdbc.update("DELETE FROM tribnaturezasolicitacaoalvara WHERE naturezasolicitacao = ?", NATUREZA);
		jdbc.update("DELETE FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = ?", PJ);
	}

	/**
	 * Keeps the order of the list and maps each entity to its code, so lists can be compared with
	 * the constants.
	 */
	private static List<Long> codigos(List<TipoDocumentoEntity> tipos) {
		return tipos.stream().map(TipoDocumentoEntity::getTipoDocumento).collect(Collectors.toList());
	}

	/**
	 * Each row comes back as code:flag ordered by code, for example 911001:S then 911002:N once RG
	 * is saved, so one comparison checks both the documents and their required flag.
	 */
	private List<String> documentosDoTipo(long tipoInscricao) {
		return jdbc.queryForList("SELECT tipodocumento || ':' || obrigatorio FROM tribtipodoctipoinscricaoalvara WHERE tipoinscricao = ? ORDER BY tipodocumento",
				String.class, tipoInscricao);
	}

	@Test
	public void tipoDocumentoListaOsAtivos() throws Exception {
		// Other document types in the database also appear in the list, so the checks use
		// containsAll and contains, not equality.
		List<Long> tipos = codigos(new TipoDocumentoController().buscarTiposDocumento());
		assertTrue(tipos.containsAll(Arrays.asList(CONTRATO, RG)));
		assertFalse(tipos.contains(INATIVO));
	}

	@Test
	public void tipoInscricaoSalvaALista() throws Exception {
		TipoInscricaoAlvaraController tela = new TipoInscricaoAlvaraController();
		tela.iniciar();
		// Edits the loaded entity in place; the new description reaches the table through salvar,
		// as the last assertion shows.
		tela.getTiposInscricao().stream().filter(t -> t.getIdTipoInscricaoAlvara() == PJ).findFirst().get().setDescricao(NOME + " alterado");
		tela.salvar();
		assertEquals(Arrays.asList("msg: Salvo com Sucesso."), mensagens);
		assertEquals(NOME + " alterado", jdbc.queryForObject("SELECT descricao FROM tribtipoinscricaoalvara WHERE idtipoinscricaoalvara = ?", String.class, PJ));
	}

	@Test
	public void naturezaSolicitacaoSalvaALista() {
		NaturezaSolicitacaoAlvaraController tela = new NaturezaSolicitacaoAlvaraController();
		tela.iniciar();
		NaturezaSolicitacaoAlvaraEntity natureza = tela.getNaturezasSolicitacao().stream().filter(n -> n.getNaturezaSolicitacao() == NATUREZA).findFirst().get();
		natureza.setDescricao(NOME + " alterada");
		tela.salvar();
		assertEquals(Arrays.asList("msg: Salvo com Sucesso."), mensagens);
		assertEquals(NOME + " alterada", jdbc.queryForObject("SELECT descricao FROM tribnaturezasolicitacaoalvara WHERE naturezasolicitacao = ?", String.class, NATUREZA));
	}

	/** A MEI's change of partners (the seeded pair) can't be turned on or off; any other pair can. */
	@Test
	public void naturezaPorTipoInscricaoAtivaEDesativa() {
		// Reads the link of type sigla 'M' and nature code 'AS' already in the database;
		// queryForObject throws when no row or more than one row matches, which fails the test
		// before the screen is built.
		long sociosMeiId = jdbc.queryForObject("SELECT l.id FROM tribnaturezasoltipoinscalvara l"
				+ " JOIN tribtipoinscricaoalvara t ON t.idtipoinscricaoalvara = l.tipoinscricao JOIN tribnaturezasolicitacaoalvara n"
				+ " ON n.naturezasolicitacao = l.naturezasolicitacao WHERE t.sigla = 'M' AND n.codigo = 'AS'", Long.class);
		NaturezaSolicitacaoTipoInscricaoAlvaraController tela = new NaturezaSolicitacaoTipoInscricaoAlvaraController();
		tela.iniciar();
		NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaPj = tela.getNaturezasSolicitacaoTipoInscricao().stream().filter(n -> n.getId() == 911001L).findFirst().get();
		NaturezaSolicitacaoTipoInscricaoAlvaraEntity sociosMei = tela.getNaturezasSolicitacaoTipoInscricao().stream().filter(n -> n.getId() == sociosMeiId).findFirst().get();
		assertTrue(naturezaPj.isPermiteAtivarInativar());
		assertFalse(sociosMei.isPermiteAtivarInativar());

		// Each call flips ativo: the seeded true becomes false, then the second call makes it true
		// again, leaving the row as montar left it, and the messages follow in call order.
		tela.ativarOrDesativar(naturezaPj);
		assertFalse(jdbc.queryForObject("SELECT ativo FROM tribnaturezasoltipoinscalvara WHERE id = 911001", Boolean.class));
		tela.ativarOrDesativar(naturezaPj);
		assertTrue(jdbc.queryForObject("SELECT ativo FROM tribnaturezasoltipoinscalvara WHERE id = 911001", Boolean.class));
		assertEquals(Arrays.asList("msg: Configuração desativada com sucesso.", "msg: Configuração ativada com sucesso."), mensagens);
	}

	@Test
	public void documentosPorTipoInscricao() throws Exception {
		ConfigurarTipoDocumentoPorTipoInscricaoController tela = new ConfigurarTipoDocumentoPorTipoInscricaoController();
		tela.iniciar();
		// Saving before a type is chosen only records a validation message.
		tela.salvar();
		assertEquals(Arrays.asList("validacao: Selecione um tipo de inscrição"), mensagens);

		TipoInscricaoAlvaraEntity pj = tela.getTiposInscricao().stream().filter(t -> t.getIdTipoInscricaoAlvara() == PJ).findFirst().get();
		// The event's new value is the PJ entity; after the switch the screen lists PJ's single
		// seeded document.
		tela.trocarTipoInscricao(new ValueChangeEvent(mock(UIInput.class), null, pj));
		assertEquals(1, tela.getTiposDocumentosAlvara().size());

		// a document the type already asks for adds nothing, not even the others selected with it
		List<TipoDocumentoEntity> contratoERg = tela.getTiposDocumento().stream()
				.filter(t -> t.getTipoDocumento() == CONTRATO || t.getTipoDocumento() == RG).collect(Collectors.toList());
		tela.setTiposDocumentosSelecionados(contratoERg);
		tela.adicionarDoc();
		assertEquals(1, tela.getTiposDocumentosAlvara().size());
		// Index 1 is the message that follows the earlier validation, and it names the duplicate
		// by its description.
		assertEquals("validacao: O documento " + NOME + " contrato já existe na tabela.", mensagens.get(1));

		// With RG alone the add succeeds, and salvar stores it with flag N beside the seeded
		// CONTRATO.
		tela.setTiposDocumentosSelecionados(contratoERg.stream().filter(t -> t.getTipoDocumento() == RG).collect(Collectors.toList()));
		tela.adicionarDoc();
		tela.salvar();
		assertEquals("validacao: Salvo com Sucesso.", mensagens.get(2));
		assertEquals(Arrays.asList(CONTRATO + ":S", RG + ":N"), documentosDoTipo(PJ));

		TipoDocTipoInscricaoAlvaraEntity contrato = tela.getTiposDocumentosAlvara().stream()
				.filter(d -> d.getTipoDocumento().getTipoDocumento() == CONTRATO).findFirst().get();
		// verify checks that the confirmation dialog was opened through requestContext; excluir
		// then removes the CONTRATO link chosen here, leaving only RG.
		tela.mostrarDialogConfirmacaoExclusao(contrato);
		verify(requestContext).execute("confirmDialog.show()");
		tela.excluir();
		assertEquals(Arrays.asList(RG + ":N"), documentosDoTipo(PJ));
	}

	@Test
	public void tiposDocumentoPorUsuario() {
		TipoDocumentoPorUsuarioController tela = new TipoDocumentoPorUsuarioController();
		tela.iniciarComException();
		assertTrue(tela.getUsuarios().stream().anyMatch(u -> USUARIO.equals(u.getUsuario())));

		// No links exist yet for the user, so the selection starts empty.
		tela.carregaTipoDocumentoUsuario(USUARIO);
		assertTrue(tela.getTiposDocumentoSelecionados().isEmpty());
		// Adds to the very list the getter returns, which salvar then stores as one link per type.
		tela.getTiposDocumentoSelecionados().addAll(tela.getTiposDocumento().stream()
				.filter(t -> t.getTipoDocumento() == CONTRATO || t.getTipoDocumento() == RG).collect(Collectors.toList()));
		tela.salvar();
		// ORDER BY 1 sorts by tipodocumento, so CONTRATO (911001) comes before RG (911002).
		assertEquals(Arrays.asList(CONTRATO, RG), jdbc.queryForList("SELECT tipodocumento FROM tribtipodocumentousuarioalvara WHERE usuario = ? ORDER BY 1", Long.class, USUARIO));

		// the user's links come back checked; unchecking one drops its link
		tela.carregaTipoDocumentoUsuario(USUARIO);
		// Sorted because the order in which the screen returns the checked types isn't fixed here.
		assertEquals(Arrays.asList(CONTRATO, RG), codigos(tela.getTiposDocumentoSelecionados()).stream().sorted().collect(Collectors.toList()));
		tela.getTiposDocumentoSelecionados().removeIf(t -> t.getTipoDocumento() == CONTRATO);
		tela.salvar();
		// Saving the reduced selection leaves only RG's link, so no ORDER BY is needed.
		assertEquals(Arrays.asList(RG), jdbc.queryForList("SELECT tipodocumento FROM tribtipodocumentousuarioalvara WHERE usuario = ?", Long.class, USUARIO));
		assertEquals("msg: Tipos de Documento vinculados ao usuário " + USUARIO + " com sucesso", mensagens.get(1));
	}
}
