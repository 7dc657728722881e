/*
 * Reads a spreadsheet of MEI activities and, through JDBC (Oracle by default), sets
 * PERMITEALVARASEMACESSIBILIDADE and VERIFICARAREA to 'N' on each matching TRIBATIVIDADEMEI row,
 * then sets both to 'S' on rows still without a value. main first checks that both columns exist.
 * It then loads every activity with its CNAE code into listaMei and matches each spreadsheet row
 * against that list by normalized code and occupation. One Statement is shared by all queries and
 * updates, and rows that match nothing are collected in listaNaoEncontrados and printed at the
 * end.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import br.com.ralronex.util.string.EloStringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeraMigracaoMeiAcessibilidade {

	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoMeiAcessibilidade.class);

	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@db-homolog.example:1521/orahomo";
	private static final String DB_USER = "DB_USER_PLACEHOLDER";
	private static final String DB_PASS = "DB_PASSWORD_PLACEHOLDER";

	/**
	 * One message per spreadsheet row that matched no activity, filled by getIDParaUpdate and
	 * printed after the updates.
	 */
	private static List<String> listaNaoEncontrados;
	private static List<AtividadeMei> listaMei;

	public static void main(String[] args) {
		try {
			listaNaoEncontrados = new ArrayList<String>();
			listaMei = new ArrayList<AtividadeMei>();
			System.out.println("** Estabelecendo conex\u00e3o...");
			Connection connection = createConnection();
			Statement statement = connection.createStatement();
			System.out.println("** Conectado ao Banco de Dados!");

			// When either column is missing, the spreadsheet is never opened and no update runs.
			if (existeColunasNecessarias(statement)) {
				System.out.println("++ iniciando carregamento do arquivo...");
				String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/MEI_ACESSIBILIDADE.xls");
				InputStream inp = new FileInputStream(arquivoPlanilha);

				Workbook planilha = WorkbookFactory.create(inp);
				System.out.println("++ iniciando leitura da planilha...");
				Sheet sheet = planilha.getSheetAt(0);
				System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");
				System.out.println("++ iniciando atualiza\u00e7\u00e3o dos dados...");
				
				listaMei = getAtividadeMei(statement);

				// Row indexes are zero-based and the bound is inclusive, so rows 0 and 1 are
				// skipped and data must start at the third row.
				for (int i = 2; i <= sheet.getLastRowNum(); i++) {
					Row linha = sheet.getRow(i);

					// An id of 0 means no match; that row is already recorded as not found and
					// gets no update.
					long idMei = getIDParaUpdate(linha);
					if (idMei > 0) {
						atualizaMei(statement, linha, idMei);
					}
				}
				atualizaDemaisMeis(statement);

				connection.close();
				System.out.println("** Desconectado!");

				System.out.println("-=-=-=-=-=- " + listaNaoEncontrados.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
				imprimirListaNaoEncontrados();
			}
		} catch (SQLException | ClassNotFoundException e) {
			logger.error(e.getMessage(), e);
		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
			System.out.println("Arquivo n\u00e3o encontrado");
		} catch (InvalidFormatException e) {
			logger.error(e.getMessage(), e);
			System.out.println("Arquivo com formato inv\u00e1lido");
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}


	/**
	 * Both cells are read as text, so they must be string cells, and a missing row or cell counts
	 * as an empty string. The CNAE code loses slashes, hyphens, en dashes, spaces, tabs and line
	 * breaks, so "4520-0/01" becomes "4520001", and must then equal the database code exactly.
	 * Occupations are compared case-insensitively after retiraAcentos and removal of a literal,
	 * case-sensitive "(A)", spaces, dashes and quotes: "MANICURE (A)" reduces to "MANICURE" and
	 * matches "Manicure". The first match wins; with none, a message is added and 0 is returned.
	 */
	private static long getIDParaUpdate(Row linha) {
		String codigoCnae = linha != null && linha.getCell(0) != null ? linha.getCell(0).getStringCellValue() : "";
		String ocupacao = linha != null && linha.getCell(1) != null ? linha.getCell(1).getStringCellValue() : "";

		String cnaeFormatado = codigoCnae.replaceAll("/", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");

		for (AtividadeMei atividadeMei : listaMei) {
			if (cnaeFormatado.equals(String.valueOf(atividadeMei.codigoCnae))) {
				String ocupacaoFormatado = EloStringUtils.retiraAcentos(ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll("[\"']", "");
				String ocupacaoMeiFormatado = EloStringUtils.retiraAcentos(atividadeMei.ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll("[\"']", "");

				if (ocupacaoFormatado.equalsIgnoreCase(ocupacaoMeiFormatado)) {
					return atividadeMei.codigo;
				}
			}
		}

		listaNaoEncontrados.add("Nao encontrou o C\u00f3digo = " + codigoCnae + " e Descri\u00e7\u00e3o = " + ocupacao);
		return 0;
	}

	/**
	 * Each setting can be overridden by the system properties jdbc.driverClassName, jdbc.url,
	 * jdbc.username and jdbc.password. Class.forName throws ClassNotFoundException when the driver
	 * is not on the classpath.
	 */
	public static Connection createConnection() throws ClassNotFoundException, SQLException {
		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));
	}


	public static List<AtividadeMei> getAtividadeMei(Statement statement) throws SQLException {
		// AtividadeMei is a non-static inner class, so an enclosing instance is needed to create
		// it with m.new.
		GeraMigracaoMeiAcessibilidade m = new GeraMigracaoMeiAcessibilidade();
		String sql = "SELECT am.atividadeMei, c.codigo, am.ocupacao FROM TRIBATIVIDADEMEI am inner join CNAE c on am.CNAE = c.cnae ";
		// The result set is read to the end before the shared statement runs anything else,
		// because executing again on a JDBC Statement closes its open ResultSet.
		ResultSet resultSet = statement.executeQuery(sql);

		List<AtividadeMei> listaAtividadeMei = new ArrayList<AtividadeMei>();
		while (resultSet.next()) {
			AtividadeMei at = m.new AtividadeMei();
			at.codigo = resultSet.getLong(1);
			at.codigoCnae = resultSet.getString(2);
			at.ocupacao = resultSet.getString(3);
			listaAtividadeMei.add(at);
		}

		return listaAtividadeMei;
	}

	/**
	 * The CNAE code is normalized again only for the success message. An SQLException is logged
	 * and swallowed, so the loop in main goes on with the next row.
	 */
	public static void atualizaMei(Statement statement, Row linha, long idMei) {
		String codigoCnae = linha != null && linha.getCell(0) != null ? linha.getCell(0).getStringCellValue() : "";
		String ocupacao = linha != null && linha.getCell(1) != null ? linha.getCell(1).getStringCellValue() : "";

		String cnaeFormatado = codigoCnae.replaceAll("/", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");

		String sql = "update TRIBATIVIDADEMEI set PERMITEALVARASEMACESSIBILIDADE = 'N', VERIFICARAREA = 'N'  where atividademei = " + idMei;

		try {
			statement.execute(sql);
			System.out.println("Alterado com sucesso: C\u00f3digo do Cnae = " + cnaeFormatado + " e Ocupa\u00e7\u00e3o = " + ocupacao.toUpperCase());
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Only rows whose PERMITEALVARASEMACESSIBILIDADE is null are touched, so rows set to 'N'
	 * above, or already holding any value, keep it.
	 */
	private static void atualizaDemaisMeis(Statement statement) {
		try {
			String sql = "update TRIBATIVIDADEMEI set PERMITEALVARASEMACESSIBILIDADE = 'S',  VERIFICARAREA = 'S' where PERMITEALVARASEMACESSIBILIDADE is null ";
			statement.execute(sql);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private static boolean existeColunasNecessarias(Statement statement) {
		boolean valido = true;
		
		// Both probes always run, with no short-circuit, so a message is printed for each missing
		// column, not just the first.
		if (!existeColunaPermiteAlvaraSemAcessibilidade(statement)) {
			valido = false;
		}
		if (!existeColunaVerificarArea(statement)) {
			valido = false;
		}

		return valido;
	}
	
	/**
	 * The query only succeeds if the column exists, so any SQLException from it is taken to mean
	 * the column is absent.
	 */
	private static boolean existeColunaPermiteAlvaraSemAcessibilidade(Statement statement) {
		String sql = "SELECT * from TRIBATIVIDADEMEI where PERMITEALVARASEMACESSIBILIDADE = 'S'";
		try {
			statement.executeQuery(sql);
			return true;
		} catch (SQLException e) {
			System.out.println("** \u00c9 necess\u00e1rio criar a coluna PERMITEALVARASEMACESSIBILIDADE.\n** Execute o script que encontra-se no arquivo VersaoBanco_Alvara6.elo");
			return false;
		}
	}
	
	private static boolean existeColunaVerificarArea(Statement statement) {
		String sql = "SELECT * from TRIBATIVIDADEMEI where VerificarArea = 'S'";
		try {
			statement.executeQuery(sql);
			return true;
		} catch (SQLException e) {
			System.out.println("** \u00c9 necess\u00e1rio criar a coluna VERIFICARAREA.\n** Execute o script que encontra-se no arquivo VersaoBanco_Alvara6.elo");
			return false;
		}
	}

	private static void imprimirListaNaoEncontrados() {
		for (String string : listaNaoEncontrados) {
			System.out.println(string);
		}
	}

	
	private class AtividadeMei {
		long codigo;
		String codigoCnae;
		String ocupacao;
	}

}
