/*
 * Generates, without executing them, INSERT statements that attach a boletim configuration to
 * activities listed in a spreadsheet. main refuses to go on when RHCBO holds repeated cbo codes.
 * Otherwise, for each sheet row, getIDConfiguracaoAtividadeParaInserirBoletim maps the row's CBO
 * code to a TRIBCONFIGURACAOATIVIDADE key, and montaSql appends an INSERT for it to listaSQL.
 * imprimirListaSQL then prints the collected statements, each ending in a semicolon, to be run
 * elsewhere.
 */
package br.com.ralronex.portalarrecadacao.gerador;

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

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeraMigracaoCboAtividadeEspecial {

	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoCboAtividadeEspecial.class);

	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@192.168.1.251:1521:oraculo";
	private static final String DB_USER = "db_user_local";
	private static final String DB_PASS = "DB_PASSWORD_PLACEHOLDER";

	/**
	 * montaSql fills this shared accumulator and imprimirListaSQL prints it; nothing clears it.
	 */
	private static final List<String> listaSQL = new ArrayList<String>();

	public static void main(String[] args) {

		try {
			System.out.println("** Estabelecendo conexão...");
			Connection connection = createConnection();
			Statement statement = connection.createStatement();

			System.out.println("** Conectado ao Banco de Dados!");
			System.out.println("++ iniciando carregamento do arquivo...");

			String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/AtividadesEspeciaisCBO.xls");
			InputStream inp = new FileInputStream(arquivoPlanilha);
			Workbook planilha = WorkbookFactory.create(inp);

			System.out.println("++ iniciando leitura da planilha...");
			Sheet sheet = planilha.getSheetAt(0);
			System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");

			System.out.println("++ iniciando atualização dos dados...");

			// The lookup's subquery compares idAtividade with a single sequenciacbo, so a code
			// matching several RHCBO rows would make that query fail.
			if (!existeCboDuplicado(statement)) {
				// Data starts at row index 1. Rows without column 3 are skipped, and rows whose
				// code has no configuration return 0 and produce no SQL.
				for (int i = 1; i <= sheet.getLastRowNum(); i++) {
					Row linha = sheet.getRow(i);

					if (linha != null && linha.getCell(3) != null) {

						long idConfiguracaoAtividade = getIDConfiguracaoAtividadeParaInserirBoletim(statement, linha);
						if (idConfiguracaoAtividade > 0) {
							montaSql(linha, idConfiguracaoAtividade);
						}
					}
				}
				imprimirListaSQL();
			} else {
				System.out.println("++ Existe CBOs duplicados, corrija antes de executar este script."
						+ " Select count(*), cbo from RHCBO group by cbo having count(*) > 1");
			}

			connection.close();
			System.out.println("** Desconectado!");
		} catch (SQLException | ClassNotFoundException e) {
			logger.error(e.getMessage(), e);

		} catch (FileNotFoundException e) {
			logger.error(e.getMessage(), e);
			System.out.println("Arquivo não encontrado");

		} catch (InvalidFormatException e) {
			logger.error(e.getMessage(), e);
			System.out.println("Arquivo com formato inválido");

		} catch (IOException e) {
			logger.error(e.getMessage(), e);

		}

	}

	private static void imprimirListaSQL() {
		for (String sql : listaSQL) {
			System.out.println(sql.concat(";"));
		}

	}

	/**
	 * Returns true when at least one cbo occurs more than once. On a query error it logs and
	 * returns false, so generation goes ahead.
	 */
	private static boolean existeCboDuplicado(Statement statement) {
		String sql = "select count(*), cbo from RHCBO group by cbo having count(*) > 1";

		try {
			ResultSet resultSet = statement.executeQuery(sql);
			return resultSet.next();
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return false;

	}

	/**
	 * Column 1 holds the CBO code, normalized so that 223505.0 becomes "223505". Only the first
	 * matching row's idConfiguracaoAtividade is returned; no match, or any SQLException, gives 0.
	 * An empty code cell leaves the SQL incomplete, so the query fails and 0 is returned.
	 */
	private static long getIDConfiguracaoAtividadeParaInserirBoletim(Statement statement, Row linha) {

		String codigoCbo = linha != null && linha.getCell(1) != null ? String.valueOf(linha.getCell(1)
				.getNumericCellValue()) : "";
		if (codigoCbo.contains(".0")) {
			codigoCbo = codigoCbo.replace(".0", "");
		}

		String sql = "SELECT ca.* from TRIBCONFIGURACAOATIVIDADE ca where tipo = 'CBO' and idAtividade = "
				+ "(select cbo.sequenciacbo from RHCBO cbo where cbo.cbo = " + codigoCbo + ")";

		try {
			ResultSet resultSet = statement.executeQuery(sql);

			if (resultSet.next()) {
				return resultSet.getLong("idConfiguracaoAtividade");
			} else {
				return 0;
			}
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
		return 0;

	}

	private static Connection createConnection() throws ClassNotFoundException, SQLException {

		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));

	}

	/**
	 * Executes a ready SQL string on the given Statement and logs the row's code on success. An
	 * SQLException is logged, not rethrown.
	 */
	public static void inserirConfiguracaoAtividadeBoletim(Statement statement, Row linha, String sql) {

		String codigoCbo = linha != null && linha.getCell(1) != null ? String.valueOf(linha.getCell(1)
				.getNumericCellValue()) : "";

		if (codigoCbo.contains(".0")) {
			codigoCbo = codigoCbo.replace(".0", "");
		}

		try {
			statement.execute(sql);
			System.out.println("Inserido com sucesso: Código do CBO = " + codigoCbo);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Column 3 is read as a number and truncated to int, e.g. 2.0 gives 2, and becomes
	 * MODELORESPOSTA; the other model values are fixed. The key is taken from the sequence's
	 * NEXTVAL only when the printed statement is run.
	 */
	public static String montaSql(Row linha, long idConfiguracaoAtividade) {

		int atividadeEspecial = ((Double) linha.getCell(3).getNumericCellValue()).intValue();
		String sql = "insert into TRIBCONFIGATIVIDADEBOLETIM (IDCONFIGURACAOATIVIDADEBOLETIM, IDCONFIGURACAOATIVIDADE, "
				+ "MODELO, MODELOGRUPO, MODELOCAMPO, MODELORESPOSTA ) "
				+ " VALUES (S40CONFIGATIVIDADEBOLETIM.NEXTVAL, "

				+ idConfiguracaoAtividade + ", 2, 1, 48, " + atividadeEspecial + ")";

		listaSQL.add(sql);
		return sql;
	}

}
