/*
 * Extends TelaConfiguracaoTest and uses its jdbc template to check the rows the audit listener
 * writes to syslog for four kinds of save. These are a screen controller's insert and update, a
 * parameter edited on its screen, a request entity saved detached over an existing row, and a
 * general register saved in a child context that has an indexing server. Every row the tests
 * create is marked by NOME or ID, and limpar deletes them after each test, audit rows included.
 * logs reads syslog back in idlog order as one line per row.
 */
package br.com.ralronex.syslog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.StandIn;
import br.com.ralronex.portalarrecadacao.controller.ParametrosController;
import br.com.ralronex.portalarrecadacao.controller.TelaConfiguracaoTest;
import br.com.ralronex.portalarrecadacao.controller.TipoExigenciaController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CadastroGeralPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.SessionFactory;
import org.junit.After;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The audit log (AiseSyslogEventListener on the portal's SessionFactory) writes its rows when a screen saves a
 * register, and when a request is saved anew over its row.
 */
public class AuditoriaTest extends TelaConfiguracaoTest {

	/**
	 * Marker text placed in descriptions, values and protocols, so limpar can find this class's
	 * rows with LIKE.
	 */
	private static final String NOME = "AuditoriaTest";
	/**
	 * A fixed key shared by the register, the RedeSim request and its event; limpar deletes by it,
	 * so it must not match any other data.
	 */
	private static final long ID = 918001L;

	@Resource
	private SessionFactory sessionFactory;

	@Resource
	private ApplicationContext contexto;

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	@Resource
	private PlatformTransactionManager transactionManager;

	@After
	public void limpar() {
		// These audit rows are removed before the tribtipoexigencia rows, because the subquery
		// finds their keys through those rows.
		jdbc.update("DELETE FROM syslog WHERE descricao = 'TRIBTIPOEXIGENCIA' AND primarykeyvalues IN"
				+ " (SELECT CAST(idtipoexigencia AS varchar) FROM tribtipoexigencia WHERE descricao LIKE ?)", NOME + "%");
		jdbc.update("DELETE FROM syslog WHERE primarykeyvalues LIKE ?", "%" + ID + "%");
		jdbc.update("DELETE FROM syslog WHERE descricao = 'TRIBPARAMETROALVARA' AND estadofinal LIKE ?", "%" + NOME + "%");
		jdbc.update("DELETE FROM tribtipoexigencia WHERE descricao LIKE ?", NOME + "%");
		// Link rows go before the request and the event they join, and the register's audit rows
		// before the register.
		jdbc.update("DELETE FROM tribsolicitacaoredesimevento WHERE idsolicitacaoredesim = ?", ID);
		jdbc.update("DELETE FROM tribsolicitacaoredesim WHERE id = ?", ID);
		jdbc.update("DELETE FROM tribeventoredesim WHERE evento = ?", ID);
		jdbc.update("DELETE FROM syslogtribcadastro WHERE cadastrogeral = ?", ID);
		jdbc.update("DELETE FROM tribcadastrogeral WHERE cadastrogeral = ?", ID);
	}

	private List<String> logs(String descricao, String chave) {
		// Each row becomes "operation previous > final", with "-" for a null state. Wrapping
		// primarykeyvalues in semicolons makes LIKE match a whole key entry: key 12 gives
		// '%;12;%', which matches '12' and '3;12' but not '112'.
		return jdbc.queryForList("SELECT tipooperacao || ' ' || coalesce(estadoanterior, '-') || ' > ' || coalesce(estadofinal, '-') FROM syslog"
				+ " WHERE descricao = ? AND ';' || primarykeyvalues || ';' LIKE ? ORDER BY idlog", String.class, descricao, "%;" + chave + ";%");
	}

	@Test
	public void tipoExigenciaSalvaPelaTela() throws Exception {
		TipoExigenciaController tela = new TipoExigenciaController();
		tela.novoTipoExigencia();
		tela.getTipoExigencia().setDescricao(NOME + " nova");
		tela.salvarTipoExigencia();
		// Re-entering edit mode with the saved entity makes the second save an update of the same
		// row.
		tela.editarTipoExigencia(tela.getTipoExigencia());
		tela.getTipoExigencia().setAtivo("N");
		tela.salvarTipoExigencia();

		String chave = String.valueOf(tela.getTipoExigencia().getIdTipoExigencia());
		List<String> logs = logs("TRIBTIPOEXIGENCIA", chave);
		assertEquals(logs.toString(), 2, logs.size());
		// With a one-digit operation code, the first six characters cover the code, the "-" for no
		// previous state and " > "; the insert's full final state is not compared.
		assertEquals(Operacao.INSERT.intValue() + " - > ", logs.get(0).substring(0, 6));
		// The update row lists only the column that changed.
		assertEquals(Operacao.UPDATE.intValue() + " ATIVO=S > ATIVO=N", logs.get(1));
	}

	/** An alvará parameter read by the screen and saved on it: the entity it names is the same row, so only the value is listed. */
	@Test
	public void parametroAlvaraSalvoPelaTela() throws Exception {
		ParametrosController tela = new ParametrosController();
		tela.iniciar();
		tela.getFiltro().setParametro("NOME_USUARIO_API_FISCALIZACAO");
		tela.pesquisar();
		// Takes the first result of the search, so the parameter must already exist in the
		// database.
		ParametroAlvaraEntity parametro = tela.getParametrosAlvara().get(0);
		String valor = parametro.getValor();
		try {
			parametro.setValor(NOME);
			tela.salvarParametroAlvara(parametro);
			List<String> logs = logs("TRIBPARAMETROALVARA", String.valueOf(parametro.getIdParametroAlvara()));
			// The newest row is taken, because earlier saves of this parameter may have left other
			// audit rows.
			assertEquals(Operacao.UPDATE.intValue() + " VALOR=" + valor + " > VALOR=" + NOME, logs.get(logs.size() - 1));
		} finally {
			// Restored by plain SQL in finally, so the parameter gets its value back even if the
			// save or an assertion fails; this update bypasses the SessionFactory and so its
			// listener.
			jdbc.update("UPDATE tribparametroalvara SET valor = ? WHERE idparametroalvara = ?", valor, parametro.getIdParametroAlvara());
		}
	}

	/** A request built anew, with plain lists, saved over its row (as the RedeSim answers do). */
	@Test
	public void solicitacaoRedeSimNovaSobreALinha() throws Exception {
		// The event, the request and their link are inserted by SQL, so the entity save below
		// finds an existing row.
		jdbc.update("INSERT INTO tribeventoredesim (evento, descricao) VALUES (?, ?)", ID, NOME);
		jdbc.update("INSERT INTO tribsolicitacaoredesim (id, ativo, protocolo) VALUES (?, true, ?)", ID, NOME);
		jdbc.update("INSERT INTO tribsolicitacaoredesimevento (idsolicitacaoredesim, evento) VALUES (?, ?)", ID, ID);
		// A fresh object with only id and protocol set, not loaded through the session, so
		// saveOrUpdate updates the row from this state.
		SolicitacaoRedeSimEntity solicitacao = new SolicitacaoRedeSimEntity();
		solicitacao.setId(ID);
		solicitacao.setProtocolo(NOME + " revista");
		new TransactionTemplate(transactionManager).execute(status -> {
			sessionFactory.getCurrentSession().saveOrUpdate(solicitacao);
			return null;
		});

		// The protocol changed in the table, and exactly one audit row was written for the
		// request.
		assertEquals(Arrays.asList(NOME + " revista"), jdbc.queryForList("SELECT protocolo FROM tribsolicitacaoredesim WHERE id = ?", String.class, ID));
		List<String> logs = logs("TRIBSOLICITACAOREDESIM", String.valueOf(ID));
		assertEquals(logs.toString(), 1, logs.size());
	}

	/**
	 * A general register saved with urlTributosApi set (here in a context of its own over the portal's), new and then
	 * changed, is audited and indexed by the tax system's API (stubs/IndexingIssServer.java) under the idkey its row was given.
	 */
	@Test
	public void cadastroGeralSalvoAuditadoEIndexado() throws Exception {
		// The server receives the indexing calls and keeps them for recebidos.
		StandIn indexacao = StandIn.start("IndexingIssServer.java", 8100);
		// A child context over the test context adds the urlTributosApi bean without touching the
		// shared parent; it must be refreshed before use.
		GenericApplicationContext comIndexacao = new GenericApplicationContext(contexto);
		comIndexacao.getBeanFactory().registerSingleton("urlTributosApi", indexacao.url("/"));
		comIndexacao.refresh();
		// SpringContext is pointed at the child so lookups through it see urlTributosApi; finally
		// points it back at the parent.
		new SpringContext().setApplicationContext(comIndexacao);
		try {
			CadastroGeralAiseEntity novo = new CadastroGeralAiseEntity();
			novo.setId(CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, String.valueOf(ID)));
			novo.setNumero("10");
			// Each save commits in its own transaction, so the insert and the update are audited
			// as separate rows.
			new TransactionTemplate(transactionManager).execute(status -> repositoryCadastroGeral.saveOrUpdate(novo));
			// idkey is read after the insert commits; the indexing URL is checked against it
			// below.
			Long idKey = jdbc.queryForObject("SELECT idkey FROM tribcadastrogeral WHERE cadastrogeral = ?", Long.class, ID);
			new TransactionTemplate(transactionManager).execute(status -> {
				CadastroGeralAiseEntity cadastro = (CadastroGeralAiseEntity) repositoryCadastroGeral.load(CadastroGeralAisePK.newFrom(CadastroGeralPK.MOBILIARIO, String.valueOf(ID)));
				cadastro.setNumero("12");
				return repositoryCadastroGeral.saveOrUpdate(cadastro);
			});

			List<String> logs = logs("TRIBCADASTROGERAL", String.valueOf(ID));
			assertEquals(logs.toString(), Operacao.INSERT.intValue() + " - > ", logs.get(0).substring(0, 6));
			assertEquals(Operacao.UPDATE.intValue() + " NUMERO=10 > NUMERO=12", logs.get(1));
			String indexados = indexacao.recebidos();
			// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
			// every occurrence: "aXbX" splits into three pieces, giving 2, one call for each save.
			assertEquals(indexados, 2, indexados.split("/cadastro-geral/populate-index/" + idKey + "\"", -1).length - 1);
		} finally {
			// Restored before the server stops, so later tests do not look beans up through the
			// child context.
			new SpringContext().setApplicationContext(contexto);
			indexacao.stop();
		}
	}
}
