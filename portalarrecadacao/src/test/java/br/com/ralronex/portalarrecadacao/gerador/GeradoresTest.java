/*
 * Runs each command-line migration generator through its static main, with the input file and the
 * database connection passed as system properties, then checks both what it printed and the rows
 * it left. Each test seeds its own rows, builds a spreadsheet with POI (or an SQL script) in a
 * temporary folder, calls executa and queries the results. limpa deletes the seeded range after
 * every test, then replays the deletes that insereSeFalta queued for fixed-key rows it had to
 * create.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.spring.SpringContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;

/**
 * Each command-line generator, run by its main on a spreadsheet (or SQL file) made here and pointed at the
 * test database by the system properties jdbc.*; rows of ids 917xxx, deleted after each test.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class GeradoresTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards, so one test's spreadsheets
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	/**
	 * Kept so the zoneamento test can put it back into SpringContext after that generator replaced
	 * it.
	 */
	@Resource
	private WebApplicationContext context;

	@Resource
	private DataSource dataSource;

	/**
	 * Connection settings of the test context, which executa hands to the generators as system
	 * properties so they work on the same database.
	 */
	@Value("${jdbc.url}")
	private String url;

	@Value("${jdbc.username}")
	private String usuario;

	@Value("${jdbc.password}")
	private String senha;

	private JdbcTemplate jdbc;

	/** Rows of fixed keys that the code names (laudo types, the city) made here because they were missing. */
	private final List<String> desfazer = new ArrayList<>();

	@Before
	public void prepara() {
		jdbc = new JdbcTemplate(dataSource);
	}

	@After
	public void limpa() {
		// Rows that hold another table's key go first: laudo links before MEI activities,
		// activities before their CNAE, imobiliário before cadastro geral, and cadastro geral and
		// zoneamento before the bairro.
		jdbc.update("DELETE FROM tribatividademeitipolaudo WHERE atividademei BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM tribatividademei WHERE atividademei BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM cnae WHERE cnae BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM rhcbo WHERE cbo BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM tribconfiguracaoatividade WHERE idconfiguracaoatividade BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM tribcadastroimobiliario WHERE cadastrogeral BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM tribcadastrogeral WHERE cadastrogeral BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM tribzoneamento WHERE idzoneamento BETWEEN 917000 AND 917999");
		jdbc.update("DELETE FROM bairro WHERE bairro BETWEEN 917000 AND 917999");
		// The fixed-key rows go last, after the 917xxx rows that named them (a laudo type, the
		// city of a bairro). JUnit 4 builds a new instance for each test, so the list holds only
		// this test's rows.
		for (String sql : desfazer) {
			jdbc.update(sql);
		}
	}

	/**
	 * A missing file is only reported. Each CBO's grau is then stored trimmed and upper-cased ('
	 * medio ' becomes MEDIO). A CBO not in rhcbo is printed as 917199.0, because planilha writes
	 * numbers as numeric cells holding doubles.
	 */
	@Test
	public void grauDeRiscoDosCbos() throws Exception {
		assertTrue(executa(GeraMigracaoCBOGrauDeRisco.class, new File(pasta.getRoot(), "falta.xls")).contains("Arquivo não encontrado"));

		jdbc.update("INSERT INTO rhcbo (sequenciacbo, cbo, descricao) VALUES (917101, 917101, 'Padeiro'), (917102, 917102, 'Chaveiro')");
		// Laid out as this generator's file: a title row, a header row, then CBO, description and
		// grau on each row.
		String saida = executa(GeraMigracaoCBOGrauDeRisco.class, planilha("cbo_grauderisco.xls", linha("CBO"), linha("CBO", "Descrição", "Grau"),
				linha(917101, "Padeiro", "alto"), linha(917102, "Chaveiro", " medio "), linha(917199, "Inexistente", "baixo")));

		// Only the two CBOs found are counted as updated; the missing one is reported instead.
		assertTrue(saida, saida.contains("++ 2 registro(s) atualizado(s)") && saida.contains("CBO não encontrado: 917199.0"));
		assertEquals(Arrays.asList("ALTO", "MEDIO"), jdbc.queryForList("SELECT graurisco FROM rhcbo WHERE cbo IN (917101, 917102) ORDER BY cbo", String.class));
	}

	/**
	 * Seeds one CBO that already exists and must not be inserted again, and code 917203 held by
	 * two rows. The sheet adds 917204, whose apostrophe checks how the insert quotes text.
	 */
	@Test
	public void insereCbosERemoveDuplicados() throws Exception {
		jdbc.update("INSERT INTO rhcbo (sequenciacbo, cbo, descricao) VALUES (917201, 917201, 'Existe'), (917202, 917203, 'Duplo'), (917203, 917203, 'Duplo')");
		String saida = executa(GeraMigracaoCBOeRemoveDuplicados.class, planilha("CBO_ZONEAMENTO_EIXO.xls", linha("CBO"), linha(""), linha("CBO", "Descrição"),
				linha(917201, "Existe"), linha(917204, "Ocupação d'água")));

		assertTrue(saida, saida.contains("++ 1 registro(s) inserido(s)") && saida.contains("++ 1 registro(s) excluído(s)"));
		// Existing rows keep a null ativo, shown here as empty, while the inserted one is marked
		// S.
		assertEquals(Arrays.asList("917201:Existe:", "917203:Duplo:", "917204:Ocupação d'água:S"), jdbc.queryForList(
				"SELECT cbo || ':' || descricao || ':' || coalesce(ativo, '') FROM rhcbo WHERE cbo BETWEEN 917200 AND 917299 ORDER BY cbo", String.class));
		// Of the two 917203 rows, the one left has sequenciacbo 917202.
		assertEquals(917202L, (long) jdbc.queryForObject("SELECT sequenciacbo FROM rhcbo WHERE cbo = 917203", Long.class));
	}

	/**
	 * 917301, listed in the sheet, is set to N; 917302, left out of it, is set to S. 917399 is the
	 * one problem, printed with its description.
	 */
	@Test
	public void acessibilidadeDosCbos() throws Exception {
		jdbc.update("INSERT INTO rhcbo (sequenciacbo, cbo, descricao) VALUES (917301, 917301, 'Sapateiro'), (917302, 917302, 'Relojoeiro')");
		String saida = executa(GeraMigracaoCboAcessibilidade.class, planilha("restricao_acessibilidade_cbo.xls", linha("CBO"), linha("CBO", "Descrição"),
				linha(917301, "Sapateiro"), linha(917399, "Inexistente")));

		assertTrue(saida, saida.contains("1 problema(s)") && saida.contains("Nao encontrou o Código = 917399 e Descrição = Inexistente"));
		assertEquals(Arrays.asList("N", "S"), jdbc.queryForList(
				"SELECT permitealvarasemacessibilidade FROM rhcbo WHERE cbo IN (917301, 917302) ORDER BY cbo", String.class));
	}

	/**
	 * The result here is an SQL script printed to standard output, not rows. Only the Soldador
	 * row, whose CBO has a configuration of type CBO, yields an insert; the unknown 917499 yields
	 * none.
	 */
	@Test
	public void atividadeEspecialDosCbos() throws Exception {
		jdbc.update("INSERT INTO rhcbo (sequenciacbo, cbo, descricao) VALUES (917401, 917401, 'Soldador')");
		jdbc.update("INSERT INTO tribconfiguracaoatividade (idconfiguracaoatividade, idatividade, tipo) VALUES (917401, 917401, 'CBO')");
		String saida = executa(GeraMigracaoCboAtividadeEspecial.class, planilha("AtividadesEspeciaisCBO.xls", linha("Descrição", "CBO", "", "Atividade"),
				linha("Soldador", 917401, "", 3), linha("Inexistente", 917499, "", 2)));

		// Splitting on the statement text gives one piece more than it has occurrences, so this
		// asserts exactly one insert.
		assertEquals(saida, 1, saida.split("insert into TRIBCONFIGATIVIDADEBOLETIM").length - 1);
		// The configuration key 917401 follows the sequence, and the sheet's activity 3 closes the
		// VALUES list.
		assertTrue(saida, saida.contains("VALUES (S40CONFIGATIVIDADEBOLETIM.NEXTVAL, 917401, 2, 1, 48, 3);"));
	}

	/**
	 * The sheet row is matched by CNAE and ocupação: '4789-0/99' against the stored '4789099', and
	 * the upper-case ocupação against its mixed-case form. ISS, ICMS and classificação are stored
	 * trimmed and upper-cased ('sim ' gives SIM).
	 */
	@Test
	public void impostosDasAtividadesMei() throws Exception {
		jdbc.update("INSERT INTO cnae (cnae, codigo, descricao) VALUES (917501, '4789099', 'Comércio')");
		jdbc.update("INSERT INTO tribatividademei (atividademei, cnae, ocupacao) VALUES (917501, 917501, 'Padeiro(A) Independente')");
		// The .xlsx name makes planilha write an XSSF workbook, so this generator runs on the
		// newer format.
		String saida = executa(GeraMigracaoAtividadeMei.class, planilha("atividadesmei.xlsx", linha("Ocupação", "CNAE", "", "ISS", "ICMS", "Classificação"),
				linha("PADEIRO(A) INDEPENDENTE", "4789-0/99", "", "sim ", "não", "comércio"), linha("ASTRONAUTA", "9999-9/99", "", "sim", "sim", "")));

		// The unmatched row's CNAE is printed without its punctuation: 9999-9/99 becomes 9999999.
		assertTrue(saida, saida.contains("1 problema(s)") && saida.contains("Nao encontrou CNAE = 9999999 e Ocupação = ASTRONAUTA"));
		assertEquals("SIM:NÃO:COMÉRCIO", jdbc.queryForObject("SELECT iss || ':' || icms || ':' || classificacao FROM tribatividademei WHERE atividademei = 917501", String.class));
	}

	@Test
	public void prestadorELaudosDasAtividadesMei() throws Exception {
		// The link rows need laudo types 1, 3 and 4 to exist; only the ones created here are
		// deleted by limpa.
		insereSeFalta("tribtipolaudo", "idtipolaudo", 1, 3, 4);
		jdbc.update("INSERT INTO cnae (cnae, codigo, descricao) VALUES (917601, '4789098', 'Chaves')");
		jdbc.update("INSERT INTO tribatividademei (atividademei, cnae, ocupacao) VALUES (917601, 917601, 'Chaveiro'), (917602, 917601, 'Ferreiro')");
		// 'CHAVEIRO(A)' matches the stored 'Chaveiro'. X marks Sanitária and Meio ambiente, and
		// Transporte is blank.
		String saida = executa(GeraMigracaoAtividadeMeiPontoReferencia.class, planilha("mei_ponto_referencia.xls", linha("MEI"),
				linha("CNAE", "Ocupação", "Descrição", "Sanitária", "Transporte", "Meio ambiente"),
				linha("4789-0/98", "CHAVEIRO(A)", "Faz cópias d'aço", "X", "", "X"), linha("0000-0/00", "Ninguém", "", "", "", "")));

		assertTrue(saida, saida.contains("Nao encontrou CNAE = 0000000 e Ocupação = Ninguém"));
		// Ferreiro shares the CNAE but is not in the sheet, so it stays N with no description.
		// Chaveiro takes S and the sheet's text, apostrophe included.
		assertEquals(Arrays.asList("917601:S:Faz cópias d'aço", "917602:N:"), jdbc.queryForList("SELECT atividademei || ':' || prestador || ':' || "
				+ "coalesce(descricaoocupacao, '') FROM tribatividademei WHERE atividademei IN (917601, 917602) ORDER BY 1", String.class));
		// The two marked columns give laudo types 1 and 3; the blank Transporte adds none.
		assertEquals(Arrays.asList(1L, 3L), jdbc.queryForList(
				"SELECT idtipolaudo FROM tribatividademeitipolaudo WHERE atividademei = 917601 ORDER BY 1", Long.class));
	}

	/**
	 * Sapateiro, found in the sheet, gets N in both flags; Relojoeiro, absent from it, gets S in
	 * both. Unlike the impostos generator, this one prints the missing row's CNAE as written.
	 */
	@Test
	public void acessibilidadeDasAtividadesMei() throws Exception {
		jdbc.update("INSERT INTO cnae (cnae, codigo, descricao) VALUES (917701, '4789097', 'Reparos')");
		jdbc.update("INSERT INTO tribatividademei (atividademei, cnae, ocupacao) VALUES (917701, 917701, 'Sapateiro'), (917702, 917701, 'Relojoeiro')");
		String saida = executa(GeraMigracaoMeiAcessibilidade.class, planilha("MEI_ACESSIBILIDADE.xls", linha("MEI"), linha("CNAE", "Ocupação"),
				linha("4789-0/97", "SAPATEIRO"), linha("4789-0/97", "ASTRONAUTA")));

		assertTrue(saida, saida.contains("1 problema(s)") && saida.contains("Nao encontrou o Código = 4789-0/97 e Descrição = ASTRONAUTA"));
		assertEquals(Arrays.asList("N:N", "S:S"), jdbc.queryForList("SELECT permitealvarasemacessibilidade || ':' || verificararea "
				+ "FROM tribatividademei WHERE atividademei IN (917701, 917702) ORDER BY atividademei", String.class));
	}

	@Test
	public void zoneamentoDoCadastroImobiliario() throws Exception {
		// The bairro below names this city, so the city is made if it is missing.
		insereSeFalta("cidade", "cidade", 6794);
		jdbc.update("INSERT INTO bairro (bairro, cidade, descricao) VALUES (917801, 6794, 'JARDIM DAS FLORES')");
		jdbc.update("INSERT INTO tribzoneamento (idzoneamento, descricao, sigla) VALUES (917801, 'Residencial', 'ZR917'), (917802, 'Comercial', 'ZC917')");
		jdbc.update("INSERT INTO tribcadastrogeral (cadastrogeral, tipocadastro, bairro) VALUES (917801, 1, 917801), (917802, 1, 917801)");
		// Quadra and lote are stored zero-padded ('0012', '0007'), while the sheet writes 12 and
		// 7.
		jdbc.update("INSERT INTO tribcadastroimobiliario (cadastrogeral, tipocadastro, quadra_descr, lote_descr) VALUES (917801, 1, '0012', '0003'), (917802, 1, '0012', '0007')");
		String saida;
		try {
			// Row one gives bairro 'JD. DAS FLORES', stored as 'JARDIM DAS FLORES', the zoning
			// ZR917. Row two has no bairro and gives quadra 12, lote 7 the specific zoning ZC917.
			// Row three names a bairro that does not exist.
			saida = executa(AtualizaZoneamentoNoCadastroImobiliario.class, planilha("Zoneamento.xlsx", linha("Bairro", "Zoneamento", "Quadra", "Lote", "Específico"),
					linha("JD. DAS FLORES", "ZR917"), linha("", "", "12", "7", "ZC917"), linha("VILA INEXISTENTE 917", "ZR917")));
		} finally {
			// the generator's own context took SpringContext's place
			new SpringContext().setApplicationContext(context);
		}

		assertTrue(saida, saida.contains("1 problema(s)") && saida.contains("Bairro Não Encontrado: VILA INEXISTENTE 917"));
		// 917801 ends with the bairro's zoning, 917801, and 917802 with its lot's own zoning,
		// 917802.
		assertEquals(Arrays.asList(917801L, 917802L), jdbc.queryForList(
				"SELECT idzoneamento FROM tribcadastroimobiliario WHERE cadastrogeral IN (917801, 917802) ORDER BY cadastrogeral", Long.class));
	}

	/**
	 * Turns an SQL script into Liquibase changeSets. CREATE TABLE is guarded by a tableExists
	 * precondition, marked as ran when it fails, and ALTER ... ADD by columnExists. The INSERT is
	 * left as plain SQL after the last changeSet.
	 */
	@Test
	public void changeSetsDeUmScript() throws Exception {
		File script = pasta.newFile("v917.sql");
		Files.write(script.toPath(), Arrays.asList("-- comentário", "CREATE TABLE TRIB917 (ID NUMBER);", "INSERT INTO TRIB917 VALUES (1);",
				"ALTER TABLE TRIB917 ADD NOME VARCHAR2(50);"), StandardCharsets.UTF_8);
		String saida = executa(GeraChangeSetSQL.class, script);

		assertTrue(saida, saida.contains("<changeSet id=\"1\" author=\"fulano\">\n<preConditions onFail=\"MARK_RAN\" onFailMessage=\"A tabela TRIB917 já existe\">\n"
				+ "<not>\n<tableExists tableName=\"TRIB917\"/>\n</not>\n</preConditions>\n<sql>\nCREATE TABLE TRIB917 (ID NUMBER);\n</sql>\n</changeSet>"));
		assertTrue(saida, saida.contains("<columnExists tableName=\"TRIB917\" columnName=\"NOME\"/>"));
		assertTrue(saida, saida.trim().endsWith("</changeSet>\nINSERT INTO TRIB917 VALUES (1);"));
	}

	/** Runs a generator's main on the test database and the given file; returns what it printed. */
	private String executa(Class<?> gerador, File arquivo) throws Exception {
		// The driver is PostgreSQL, the database the seeding SQL (ON CONFLICT) is written for;
		// gerador.arquivo names the input file.
		String[][] propriedades = { { "jdbc.driverClassName", "org.postgresql.Driver" }, { "jdbc.url", url }, { "jdbc.username", usuario },
				{ "jdbc.password", senha }, { "gerador.arquivo", arquivo.getPath() } };
		// setProperty returns the previous value, or null where there was none, so each property
		// can be put back as it was.
		String[] antes = new String[propriedades.length];
		for (int i = 0; i < propriedades.length; i++) {
			antes[i] = System.setProperty(propriedades[i][0], propriedades[i][1]);
		}
		PrintStream saida = System.out;
		ByteArrayOutputStream impresso = new ByteArrayOutputStream();
		// Autoflush is on and the encoding is UTF-8, so the accented messages decode the same way
		// at the end.
		System.setOut(new PrintStream(impresso, true, "UTF-8"));
		try {
			// main is static, so the target is null. The cast passes the empty array as the single
			// argument rather than as the varargs list. An exception from main arrives wrapped in
			// InvocationTargetException.
			gerador.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		} finally {
			// Restored even when main throws, so a failing generator does not leave later tests
			// printing into this buffer or reading its properties.
			System.setOut(saida);
			for (int i = 0; i < propriedades.length; i++) {
				if (antes[i] == null) {
					System.clearProperty(propriedades[i][0]);
				} else {
					System.setProperty(propriedades[i][0], antes[i]);
				}
			}
		}
		return impresso.toString("UTF-8");
	}

	/**
	 * Turns each row literal into its own array, so planilha's varargs receive one array per row.
	 */
	private static Object[] linha(Object... celulas) {
		return celulas;
	}

	/** A first sheet of these rows: numbers as numeric cells, the rest as text. */
	private File planilha(String nome, Object[]... linhas) throws Exception {
		File arquivo = new File(pasta.getRoot(), nome);
		// A name ending in .xlsx gets the XSSF format and any other name HSSF; both resources are
		// closed after the write.
		try (Workbook planilha = nome.endsWith(".xlsx") ? new XSSFWorkbook() : new HSSFWorkbook(); OutputStream out = new FileOutputStream(arquivo)) {
			Sheet folha = planilha.createSheet();
			for (int i = 0; i < linhas.length; i++) {
				Row row = folha.createRow(i);
				for (int j = 0; j < linhas[i].length; j++) {
					// Numbers become numeric cells holding doubles; any other value must be a
					// String, or the cast throws.
					if (linhas[i][j] instanceof Number) {
						row.createCell(j).setCellValue(((Number) linhas[i][j]).doubleValue());
					} else {
						row.createCell(j).setCellValue((String) linhas[i][j]);
					}
				}
			}
			planilha.write(out);
		}
		return arquivo;
	}

	private void insereSeFalta(String tabela, String chave, long... ids) {
		for (long id : ids) {
			// ON CONFLICT DO NOTHING reports 0 when the key is already there, so only rows made
			// here are queued for deletion and existing data is left alone.
			if (jdbc.update("INSERT INTO " + tabela + " (" + chave + ") VALUES (?) ON CONFLICT DO NOTHING", id) == 1) {
				desfazer.add("DELETE FROM " + tabela + " WHERE " + chave + " = " + id);
			}
		}
	}
}
