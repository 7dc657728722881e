/*
 * Tests the screens that manage registration restrictions, laudo types and web-access permissions,
 * each driven on its own seeded rows. dados seeds three restrictions, a person and user with one
 * restriction link, two laudo types, an inactive web access and two permission types; every row
 * uses a fixed id in the 9907xx–9909xx range or the NOME/USUARIO/CPF values. Each test opens a
 * flow with abrir, takes its controller, drives searches and saves, then checks messages and the
 * database rows. limpar runs before seeding and after every test.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.tributacao.domain.AcessoWebTipoPermissaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The registration restrictions and the screens that give users restrictions, laudo types and web-access
 * permissions, each opened from its menu entry's flow on rows of this test's own.
 */
public class RestricoesEPermissoesTest extends TelaTeste {

	/**
	 * Prefix of every seeded description, so a search filtered on it finds only this test's
	 * restrictions.
	 */
	private static final String NOME = "RestricoesEPermissoesTest";
	private static final String USUARIO = "RESTRPERMTESTE";
	/**
	 * Stored unmasked here; restricoesPorUsuario searches with the masked form 990.701.000-00 and
	 * still finds the user.
	 */
	private static final String CPF = "99070100000";

	/**
	 * True only if dados inserted the ROLE_PARECERLAUDOS/module 40 selector itself, so limpar
	 * deletes it only in that case and leaves one that already existed.
	 */
	private boolean seletorCriado;

	@Before
	public void dados() {
		// Clears rows a failed earlier run may have left, so the inserts with fixed ids below do
		// not collide.
		limpar();
		// Only the third restriction is blocking ('S'); all three start active.
		jdbc.update("insert into tribcadastrorestricaoalvara (idrestricao, descricao, ativo, bloqueante) values "
				+ "(990701, ?, 'S', 'N'), (990702, ?, 'S', 'N'), (990703, ?, 'S', 'S')", NOME + " 1", NOME + " 2", NOME + " 3");
		jdbc.update("insert into pessoa (pessoa, nome, cnpj_cpf) values (990701, ?, ?)", NOME, CPF);
		jdbc.update("insert into usuario (usuario, nome, ativo, cpf, pessoa) values (?, ?, 'S', ?, 990701)", USUARIO, NOME, CPF);
		jdbc.update("insert into usuariomodulo (usuario, modulo) values (?, '40')", USUARIO);
		// The insert copies nothing when the selector already exists, so the update count is 0 and
		// the flag stays false.
		seletorCriado = jdbc.update("insert into seletor (seletor, modulo) select 'ROLE_PARECERLAUDOS', '40' where not exists "
				+ "(select 1 from seletor where seletor = 'ROLE_PARECERLAUDOS' and modulo = '40')") > 0;
		jdbc.update("insert into usuarioseletor (usuario, modulo, seletor, entidade) select ?, '40', 'ROLE_PARECERLAUDOS', min(entidade) from entidade", USUARIO);
		// The user starts linked to 990701 only, which is why both restriction screens first show
		// one selected restriction.
		jdbc.update("insert into usuariorestricaoalvara (usuario, cadrestricaoalvara) values (?, 990701)", USUARIO);
		jdbc.update("insert into tribtipolaudo (idtipolaudo, ativo, descricao) values (990801, 'S', ?), (990802, 'S', ?)", NOME + " A", NOME + " B");
		// The access starts inactive ('I'); liberarPermissoes expects 'A' after saving it as
		// active.
		jdbc.update("insert into tribacessoweb (idacessoweb, cpf, nome, ativo, notificado) values (990901, ?, ?, 'I', 'S')", CPF, NOME);
		jdbc.update("insert into tribacessowebtipopermissao (idacessowebtipopermissao, descricao, modulo) values (990901, ?, '40'), (990902, ?, '40')", NOME + " 1", NOME + " 2");
	}

	@After
	public void limpar() {
		// Link tables are emptied before the rows they point to, and users before their person.
		jdbc.update("delete from tribacessowebacessotipopermissao where idacessoweb = 990901");
		jdbc.update("delete from tribacessowebtipopermissao where idacessowebtipopermissao in (990901, 990902)");
		jdbc.update("delete from tribacessoweb where idacessoweb = 990901");
		jdbc.update("delete from usuariotribtipolaudo where idusuario = ?", USUARIO);
		jdbc.update("delete from tribtipolaudo where idtipolaudo in (990801, 990802)");
		jdbc.update("delete from usuariorestricaoalvara where usuario = ?", USUARIO);
		jdbc.update("delete from usuarioseletor where usuario = ?", USUARIO);
		jdbc.update("delete from usuariomodulo where usuario = ?", USUARIO);
		jdbc.update("delete from usuario where usuario = ?", USUARIO);
		jdbc.update("delete from pessoa where pessoa = 990701");
		jdbc.update("delete from tribcadastrorestricaoalvara where idrestricao in (990701, 990702, 990703)");
		if (seletorCriado) {
			jdbc.update("delete from seletor where seletor = 'ROLE_PARECERLAUDOS' and modulo = '40'");
		}
	}

	private List<Long> restricoesDoUsuario() {
		return jdbc.queryForList("select cadrestricaoalvara from usuariorestricaoalvara where usuario = ? order by 1", Long.class, USUARIO);
	}

	/**
	 * Returns a new list holding the elements that pass filtro, in their original order.
	 */
	private static <T> List<T> os(List<T> lista, java.util.function.Predicate<T> filtro) {
		return lista.stream().filter(filtro).collect(Collectors.toList());
	}

	/**
	 * Of this test's rows, matches 990702 and 990703 but not 990701.
	 */
	private static boolean minha(CadastroRestricaoAlvaraEntity restricao) {
		return restricao.getIdRestricao() > 990701;
	}

	@Test
	public void cadastroDeRestricoes() throws Exception {
		abrir("alterarCadastroRestricao");
		AlterarCadastroRestricaoController tela = controller(AlterarCadastroRestricaoController.class);
		tela.getFiltro().setDescricao(NOME);
		tela.buscarCadastroRestricoes();
		// The name filter returns the three seeded restrictions; only the one at index 1 is made
		// inactive, so the later search on ativo "N" finds exactly one row.
		CadastroRestricaoAlvaraEntity restricao = tela.getConsultasCadastroRestricao().get(1);
		restricao.setAtivo("N");
		restricao.setBloqueante(true);
		tela.salvarCadastroRestricao(restricao);
		assertEquals(Collections.singletonList("Campo atualizado."), mensagens("msg"));
		tela.getFiltro().setAtivo("N");
		tela.buscarCadastroRestricoes();
		assertEquals(1, tela.getConsultasCadastroRestricao().size());
		assertTrue(tela.getConsultasCadastroRestricao().get(0).isBloqueante());

		// "NAO" is not an accepted ativo value, so the save fails and the screen reports the
		// failure message instead of throwing.
		restricao.setAtivo("NAO");
		tela.salvarCadastroRestricao(restricao);
		assertEquals(Collections.singletonList("Falha ao salvar o registro."), mensagens("msg"));
	}

	@Test
	public void restricoesPorUsuario() throws Exception {
		abrir("cadastroRestricaoPorUsuario");
		CadastroRestricaoPorUsuarioController tela = controller(CadastroRestricaoPorUsuarioController.class);
		tela.setCpfConsulta("990.701.000-00");
		tela.setNomeConsulta("");
		tela.pesquisar();
		assertEquals(USUARIO, tela.getUsuarios().get(0).getUsuario());
		tela.carregaCadastroRestricaoPorUsuario(USUARIO);
		// The one selected restriction is the 990701 link seeded in dados.
		assertEquals(1, tela.getCadastrosRestricaoSelecionados().size());
		// the page's selection replaces the user's list
		tela.setCadastrosRestricaoSelecionados(os(tela.getCadastrosRestricao(), RestricoesEPermissoesTest::minha));
		tela.salvar();
		assertEquals(Collections.singletonList("Restrições vinculadas ao usuário com sucesso."), mensagens("msg"));
		// 990701 is gone and the two chosen ones are stored, so saving replaced the links rather
		// than adding to them.
		assertEquals(Arrays.asList(990702L, 990703L), restricoesDoUsuario());
	}

	@Test
	public void liberarRestricoes() throws Exception {
		abrir("liberarRestricoesUsuario");
		LiberarRestricoesUsuarioController tela = controller(LiberarRestricoesUsuarioController.class);
		tela.pesquisar();
		// A search with neither user nor CPF/CNPJ filled in is rejected with a validation message.
		assertEquals(Collections.singletonList("Informe o campo Usuário ou CPF/CNPJ."), mensagens("validacao"));
		tela.setUsuarioOuCpfCnpj("NINGUEM-" + NOME);
		tela.pesquisar();
		assertEquals(Collections.singletonList("Usuário não encontrado."), mensagens("validacao"));
		// A failed search leaves no user selected.
		assertNull(tela.getUsuarioSelecionado());

		tela.setUsuarioOuCpfCnpj(CPF);
		tela.pesquisar();
		assertEquals(USUARIO, tela.getUsuarioSelecionado().getUsuario());
		assertEquals(1, tela.getRestricoesSelecionadas().size());
		// Keeps only the blocking restriction; after saving, it is the user's only link.
		tela.setRestricoesSelecionadas(os(tela.getListaRestricoes(), r -> r.getIdRestricao() == 990703L));
		tela.salvar();
		assertEquals(Collections.singletonList("Restrições de usuário alteradas com sucesso."), mensagens("validacao"));
		assertEquals(Collections.singletonList(990703L), restricoesDoUsuario());
	}

	@Test
	public void liberarAcessoAosLaudos() throws Exception {
		abrir("liberarAcessoLaudo");
		LiberarAcessoLaudoController tela = controller(LiberarAcessoLaudoController.class);
		tela.setUsuarioOuCpfCnpj(USUARIO);
		tela.pesquisar();
		// Picks this test's two laudo types out of every type the screen lists.
		List<TipoLaudoEntity> meus = os(tela.getListaTipoLaudo(), t -> t.getIdTipoLaudo() >= 990801L);
		assertEquals(2, meus.size());
		tela.setTiposDeLaudosSelecionados(meus);
		tela.salvar();
		assertEquals(Collections.singletonList("Permissões concedidas ao usuário."), mensagens("validacao"));
		assertEquals(Arrays.asList(990801L, 990802L),
				jdbc.queryForList("select idtipolaudo from usuariotribtipolaudo where idusuario = ? order by 1", Long.class, USUARIO));
	}

	@Test
	public void liberarPermissoes() throws Exception {
		abrir("liberarPermissaoUsuario");
		LiberarPermissaoUsuarioController tela = controller(LiberarPermissaoUsuarioController.class);
		tela.getAcessoWebVo().setDocumento(CPF);
		tela.pesquisarUsuarios();
		tela.visualizarUsuario(tela.getUsuarios().get(0));
		List<AcessoWebTipoPermissaoEntity> minhas = os(tela.getPermissoes(), p -> p.getId() >= 990901L);
		assertEquals(2, minhas.size());

		// an active user needs a permission; the inactive one is saved with none
		tela.setUsuarioAtivo(true);
		// Active with no permission: the save is refused with the message below.
		tela.setPermissoesSelecionadas(Collections.emptyList());
		tela.salvarAlteracoes();
		assertEquals(Collections.singletonList("Selecione ao menos uma permissão para salvar o usuário como ativo."), mensagens("validacao"));
		// The second of this test's permissions (990902); saving it also turns the access from 'I'
		// to 'A'.
		tela.setPermissoesSelecionadas(minhas.subList(1, 2));
		tela.salvarAlteracoes();
		assertEquals(Collections.singletonList("Permissões adicionadas com sucesso."), mensagens("validacao"));
		assertEquals("A", jdbc.queryForObject("select ativo from tribacessoweb where idacessoweb = 990901", String.class));
		assertEquals(Collections.singletonList(990902L),
				jdbc.queryForList("select idacessowebtipopermissao from tribacessowebacessotipopermissao where idacessoweb = 990901", Long.class));
	}
}
