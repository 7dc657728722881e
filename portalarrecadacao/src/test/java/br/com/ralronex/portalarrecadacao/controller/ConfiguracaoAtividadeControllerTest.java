/*
 * Drives the activity configuration controller against a real database. dados seeds a CNAE and
 * lookup rows under ids 9900xx, and each test walks the screen's actions and checks the rows
 * written in the link tables. limpar removes those rows both before seeding and after each test.
 * The test never inserts the configuration row of its CNAE, so CONFIGURACAO is the only way linhas
 * and limpar reach it.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The activity configuration screen through its flow: the CNAE search, then the views its transitions name,
 * on a CNAE and types of this test's own.
 */
public class ConfiguracaoAtividadeControllerTest extends TelaTeste {

	private static final String NOME = "ConfiguracaoAtividadeControllerTest";
	/**
	 * Finds the configuration by the CNAE's id and type rather than by a fixed id. It is spliced
	 * into SQL as an IN subquery and, cast to varchar, compared with the audit's key.
	 */
	private static final String CONFIGURACAO = "(select idconfiguracaoatividade from tribconfiguracaoatividade where idatividade = 990011 and tipo = 'CNAE')";

	@Before
	public void dados() {
		// Clears leftovers of an interrupted earlier run first, so the fixed-id inserts below
		// don't fail on duplicate keys.
		limpar();
		jdbc.update("insert into cnae (cnae, codigo, descricao, movsn) values (990011, '9900011', ?, 'S')", NOME);
		// Two exigência types: the test adds both by id and deletes one, leaving one row.
		jdbc.update("insert into tribtipoexigencia (idtipoexigencia, descricao, ativo, responsaveltecnico) values (990021, ?, 'S', false), (990022, ?, 'S', false)", NOME + " 1", NOME + " 2");
		jdbc.update("insert into tribtipolaudo (idtipolaudo, descricao, ativo) values (990031, ?, 'S')", NOME);
		jdbc.update("insert into tribproibicao (idproibicao, descricao, ativo) values (990041, ?, 'S')", NOME);
		jdbc.update("insert into tribobsconfiguracaoatividade (idobsconfiguracaoatividade, observacao) values (990051, ?), (990052, ?)", NOME + " 1", NOME + " 2");
		jdbc.update("insert into tribtipodocumento (tipodocumento, descricao, inativo) values (990061, ?, 'N')", NOME);
		jdbc.update("insert into tribeixo (ideixo, sigla) values (990071, 'CAT-1'), (990072, 'CAT-2')");
		jdbc.update("insert into tribzoneamento (idzoneamento, sigla, descricao) values (990081, 'CAT-Z1', ?), (990082, 'CAT-Z2', ?)", NOME + " 1", NOME + " 2");
	}

	@After
	public void limpar() {
		// Link rows go first, while the configuration row still exists; once that row is deleted
		// the CONFIGURACAO subquery finds nothing and these deletes would miss them.
		for (String tabela : new String[] { "tribexigencia", "triblaudoexigido", "tribproibicaoatividade", "tribconfiguracaoatividadeobs",
				"tribconfiguracaoatividadedoc", "tribeixopermitido", "tribzoneamentopermitido" }) {
			jdbc.update("delete from " + tabela + " where idconfiguracaoatividade in " + CONFIGURACAO);
		}
		jdbc.update("delete from cnae where cnae = 990011");
		jdbc.update("delete from tribconfiguracaoatividade where idatividade = 990011 and tipo = 'CNAE'");
		jdbc.update("delete from tribtipoexigencia where idtipoexigencia in (990021, 990022)");
		jdbc.update("delete from tribtipolaudo where idtipolaudo = 990031");
		jdbc.update("delete from tribproibicao where idproibicao = 990041");
		jdbc.update("delete from tribobsconfiguracaoatividade where idobsconfiguracaoatividade in (990051, 990052)");
		jdbc.update("delete from tribtipodocumento where tipodocumento = 990061");
		jdbc.update("delete from tribeixo where ideixo in (990071, 990072)");
		jdbc.update("delete from tribzoneamento where idzoneamento in (990081, 990082)");
	}

	/**
	 * Keeps the matching items of a screen list, to pick this test's rows out of lookups that also
	 * hold the database's other rows.
	 */
	private static <T> List<T> os(List<T> lista, Predicate<T> filtro) {
		return lista.stream().filter(filtro).collect(Collectors.toList());
	}

	private long linhas(String tabela) {
		// Counts one link table's rows for the test configuration; it gives 0 if the configuration
		// was never created.
		return jdbc.queryForObject("select count(*) from " + tabela + " where idconfiguracaoatividade in " + CONFIGURACAO, Long.class);
	}

	/** Searches the test's CNAE and selects it, as the search view does. */
	private ConfiguracaoAtividadeController pesquisar() throws Exception {
		ConfiguracaoAtividadeController tela = controller(ConfiguracaoAtividadeController.class);
		// The filter starts on CNAE, so only the code needs setting.
		assertEquals(TipoAtividadeEnum.CNAE, tela.getFiltroConfiguracaoAtividade().getTipoAtividadeEnum());
		tela.getFiltroConfiguracaoAtividade().setCodigoAtividade("9900011");
		tela.pesquisar();
		// get(0) throws if the search found nothing, so a failed search stops the test here.
		tela.setAtividadeSelecionada(tela.getListaAtividade().get(0));
		return tela;
	}

	@Test
	public void exigenciasLaudosProibicoesObservacoesEDocumentos() throws Exception {
		abrir("configuracaoAtividade");
		ConfiguracaoAtividadeController tela = controller(ConfiguracaoAtividadeController.class);
		// With no activity selected the action returns null, keeping the page, and posts its
		// message under msg.
		assertNull(tela.adicionaConfiguracoes());
		assertEquals(Collections.singletonList("Selecione uma atividade"), mensagens("msg"));

		tela = pesquisar();
		assertEquals("toAdicionaConfiguracoes", tela.adicionaConfiguracoes());
		seguir("consultaAtividades", "toAdicionaConfiguracoes");

		tela.setTiposExigenciaSelecionadas(Collections.emptyList());
		// An empty selection adds nothing and only posts the message checked next.
		tela.adicionarExigencia();
		assertEquals(Collections.singletonList("Seleciona pelo menos um Tipo de Exigência"), mensagens("msgExigencia"));
		tela.setTiposExigenciaSelecionadas(os(tela.getTiposExigencia(), t -> t.getIdTipoExigencia() >= 990021L));
		tela.adicionarExigencia();
		// Two exigências (990021, 990022) were added; deleting the first leaves the one row
		// counted at the end.
		tela.mostrarDialogConfirmacaoExclusao(tela.getExigenciasAtividade().get(0));
		tela.excluirExigencia();
		tela.setTiposLaudosSelecionados(os(tela.getTiposLaudos(), t -> t.getIdTipoLaudo() == 990031L));
		tela.adicionarLaudo();
		tela.setProibicoesSelecionadas(os(tela.getProibicoes(), p -> p.getIdProibicao() == 990041L));
		tela.adicionarProibicao();
		// Both observations 990051 and 990052 are added and one is deleted, so one link row
		// remains.
		tela.setObservacoesSelecionadas(os(tela.getObservacoes(), o -> o.getIdObsConfiguracaoAtividade() >= 990051L));
		tela.adicionarObservacao();
		tela.confirmarExclusaoObservacao(tela.getAtividadeSelecionada().getIdConfiguracaoAtividade().getObservacoes().get(0));
		tela.excluirObservacao();

		// With no document type, obligation or kind chosen, this call posts two messages; the
		// single document row counted later comes from the second call.
		tela.adicionarDocumento();
		assertEquals(2, mensagens("msgDocumento").size());
		TipoDocumentoEntity documento = os(tela.getTiposDocumentos(), t -> t.getTipoDocumento() == 990061L).get(0);
		tela.setTipoDocumentoSelecionado(documento);
		tela.setDocumentoObrigatorio("S");
		tela.setTipoConfigAtividadeDocSelecionado(TipoConfiguracaoAtividadeDocEnum.SOLICITACAO);
		tela.adicionarDocumento();
		assertEquals(Collections.emptyList(), mensagens("msgDocumento"));

		// One row per table: 2 − 1 exigências, one laudo, one proibição, 2 − 1 observations and
		// one document.
		assertEquals(Arrays.asList(1L, 1L, 1L, 1L, 1L), Arrays.asList(linhas("tribexigencia"), linhas("triblaudoexigido"),
				linhas("tribproibicaoatividade"), linhas("tribconfiguracaoatividadeobs"), linhas("tribconfiguracaoatividadedoc")));
		// the observations changed the configuration's list, not its row: the audit lists no change of it
		assertEquals(0L, (long) jdbc.queryForObject("select count(*) from syslog where descricao = 'TRIBCONFIGURACAOATIVIDADE' and tipooperacao = 2"
				+ " and primarykeyvalues = cast(" + CONFIGURACAO + " as varchar)", Long.class));

		// back to the search and in again: the same configuration, with what was stored
		assertEquals("toConsultaAtividades", tela.iniciarConsultaAtividades());
		// A new search and selection after returning, so the lists checked below are loaded for
		// the same CNAE again.
		tela = pesquisar();
		tela.adicionaConfiguracoes();
		seguir("consultaAtividades", "toAdicionaConfiguracoes");
		assertEquals(1, tela.getExigenciasAtividade().size());
		assertEquals(1, tela.getConfiguracaoAtividadeDocumentos().size());
		// Entering again reuses the stored configuration instead of creating a second row for the
		// CNAE.
		assertEquals(1L, (long) jdbc.queryForObject("select count(*) from tribconfiguracaoatividade where idatividade = 990011", Long.class));
	}

	@Test
	public void eixosEZoneamentosPermitidos() throws Exception {
		abrir("configuracaoAtividade");
		ConfiguracaoAtividadeController tela = pesquisar();
		assertEquals("toAdicionarEixoPermitido", tela.abrirTelaEixoPermitido());
		seguir("consultaAtividades", "toAdicionarEixoPermitido");
		tela.setEixosSelecionados(os(tela.getEixos(), e -> e.getIdEixo() >= 990071L));
		tela.adicionarEixoPermitido();
		// CAT-1 and CAT-2 are added, each with its own message, and the first is deleted: three
		// messages and one row.
		tela.confirmarExclusaoEixoPermitido(tela.getEixosPermitidos().get(0));
		tela.excluirEixoPermitido();
		assertEquals(Arrays.asList("Eixo CAT-1 adicionado com sucesso", "Eixo CAT-2 adicionado com sucesso", "Eixo excluído com sucesso."),
				mensagens("msgEixoPermitido"));

		tela.iniciarConsultaAtividades();
		tela = pesquisar();
		assertEquals("toAdicionarZoneamentoPermitido", tela.abrirTelaZoneamentoPermitido());
		seguir("consultaAtividades", "toAdicionarZoneamentoPermitido");
		tela.setZoneamentosSelecionados(Collections.emptyList());
		tela.adicionarZoneamentoPermitido();
		assertEquals(Collections.singletonList("Selecione pelo menos um Zoneamento."), mensagens("msgZoneamentoPermitido"));
		tela.setZoneamentosSelecionados(os(tela.getZoneamentos(), z -> z.getIdZoneamento() >= 990081L));
		tela.adicionarZoneamentoPermitido();
		// Deletes the second of the two zones added, leaving one row in tribzoneamentopermitido.
		tela.confirmarExclusaoZoneamentoPermitido(tela.getZoneamentosPermitidos().get(1));
		tela.excluirZoneamentoPermitido();
		assertEquals(Arrays.asList(1L, 1L), Arrays.asList(linhas("tribeixopermitido"), linhas("tribzoneamentopermitido")));
	}
}
