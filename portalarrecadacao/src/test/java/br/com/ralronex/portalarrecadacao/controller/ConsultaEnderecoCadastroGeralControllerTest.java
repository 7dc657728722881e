/*
 * Drives the address picker over a city of its own. montar saves entity 1's district, city and
 * street, seeds a country, state, city, two districts (one inactive) and two streets, and points
 * entity 1 at them. limpar restores the saved values and deletes the seeded rows, children before
 * parents. The test checks that completion needs loadCidadeAtual first, what each completion
 * returns, when the address is invalid, and how setNewAddress fills a general register.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.webflow.execution.RequestContextHolder;
import org.springframework.webflow.test.MockRequestContext;

/**
 * The address picker that the RedeSim request screen uses (ConsultaEnderecoCadastroGeralController) on the portal's
 * own context: the entity's city, its neighbourhoods and streets, and the address handed to a general register.
 * Rows of its own (ids 9132xx); the entity's district is put back afterwards.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class ConsultaEnderecoCadastroGeralControllerTest {

	@Resource
	private ApplicationContext context;

	@Resource
	private DataSource dataSource;

	private JdbcTemplate jdbc;

	/**
	 * Entity 1's original bairro, cidade and logradouro, read before the update so limpar can put
	 * them back.
	 */
	private Map<String, Object> entidade;

	@Before
	public void montar() {
		jdbc = new JdbcTemplate(dataSource);
		// queryForMap throws unless entity 1 is exactly one row.
		entidade = jdbc.queryForMap("SELECT bairro, cidade, logradouro FROM entidade WHERE entidade = 1");
		jdbc.batchUpdate(
			"INSERT INTO pais (pais, descricao) VALUES (913201, 'PAÍS 913')",
			"INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (913201, 'P9', 'ESTADO 913')",
			"INSERT INTO cidade (cidade, descricao, pais, unidadefederacao) VALUES (913201, 'CIDADE 913', 913201, 'P9')",
			"INSERT INTO bairro (bairro, cidade, descricao, inativo, exclusaologica) VALUES (913201, 913201, 'CENTRO NOVE', 'N', 'N'),"
				+ " (913202, 913201, 'JARDIM NOVE', 'S', 'N')",
			"INSERT INTO tipologradouro (tipologradouro, descricao) VALUES (913201, 'RUA')",
			"INSERT INTO logradouro (logradouro, cidade, descricao, tipologradouro) VALUES (913201, 913201, 'DAS FLORES NOVE', 913201),"
				+ " (913202, 913201, 'DOS IPES NOVE', 913201)",
			"UPDATE entidade SET bairro = 913201, cidade = 913201, logradouro = 913201 WHERE entidade = 1");
		// Installs a MockRequestContext as the thread's Web Flow request context for the
		// controller.
		RequestContextHolder.setRequestContext(new MockRequestContext());
	}

	@After
	public void limpar() {
		// Cleared so the context does not carry over to the next test on this thread.
		RequestContextHolder.setRequestContext(null);
		// Restored before the deletes, since entity 1 still points at the city being removed.
		jdbc.update("UPDATE entidade SET bairro = ?, cidade = ?, logradouro = ? WHERE entidade = 1", entidade.get("bairro"), entidade.get("cidade"), entidade.get("logradouro"));
		// Streets and districts go before their city, the city before its state and country.
		jdbc.batchUpdate(
			"DELETE FROM logradouro WHERE cidade = 913201",
			"DELETE FROM tipologradouro WHERE tipologradouro = 913201",
			"DELETE FROM bairro WHERE cidade = 913201",
			"DELETE FROM cidade WHERE cidade = 913201",
			"DELETE FROM unidadefederacao WHERE pais = 913201",
			"DELETE FROM pais WHERE pais = 913201");
	}

	@Test
	public void enderecoDaCidadeDaEntidade() throws Exception {
		ConsultaEnderecoCadastroGeralController controller = context.getBean(ConsultaEnderecoCadastroGeralController.class);
		// Before loadCidadeAtual the controller has no city, and completeBairro returns null
		// rather than an empty list.
		assertEquals(null, controller.completeBairro("nove"));
		controller.loadCidadeAtual();

		// inactive neighbourhoods are left out; every word of the street must appear in type and name
		List<BairroEntity> bairros = controller.completeBairro("nove");
		// JARDIM NOVE also contains nove but is inactive ('S').
		assertEquals(List.of("CENTRO NOVE"), bairros.stream().map(BairroEntity::getDescricao).collect(Collectors.toList()));
		List<LogradouroEntity> logradouros = controller.completeLogradouro("rua flores");
		// "rua flores" matches DAS FLORES NOVE through its type RUA and its name; DOS IPES NOVE
		// lacks flores.
		assertEquals(List.of("DAS FLORES NOVE"), logradouros.stream().map(LogradouroEntity::getDescricao).collect(Collectors.toList()));

		controller.setBairro(bairros.get(0));
		controller.setLogradouro(logradouros.get(0));
		controller.setNumero("");
		controller.setCep("87.020-025");
		// An empty number makes the address invalid even with district, street and CEP set.
		assertTrue(controller.isEnderecoInvalido());
		controller.setNumero("120");
		assertFalse(controller.isEnderecoInvalido());

		CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
		cadastroGeral.setPessoa(new PessoaEntity());
		controller.setNewAddress(cadastroGeral);
		// The masked CEP 87.020-025 becomes the number 87020025: a BigDecimal on the register and
		// a Long on the person's address.
		assertEquals(new BigDecimal(87020025), cadastroGeral.getCep());
		EnderecoPessoaEntity endereco = cadastroGeral.getPessoa().getEnderecos().get(0);
		assertEquals(Long.valueOf(87020025), endereco.getCep());
		// The state is the city's unidadefederacao, P9.
		assertEquals("P9", endereco.getUnidadeFederacao());

		// a person that has an address keeps it as it is
		controller.setNumero("121");
		controller.setNewAddress(cadastroGeral);
		// The register takes the new number 121, while the person's single address keeps 120 and
		// no second address is added.
		assertEquals("121", cadastroGeral.getNumero());
		assertEquals(1, cadastroGeral.getPessoa().getEnderecos().size());
		assertEquals("120", endereco.getNumero());
	}
}
