/*
 * Loads CBO codes and descriptions from the first sheet of a spreadsheet into RHCBO, then removes
 * repeated cbo codes from that table. main opens one connection and one Statement and passes that
 * Statement to every helper, so all queries, inserts and deletes run through it one after another.
 * For each data row, isRegistroExistente checks first and inserirCbo runs only when the code is
 * absent. After the whole sheet is processed, deletaCBODuplicado keeps the lowest sequenciacbo for
 * each repeated code, and the static counters bumped by the helpers are printed.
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

public class GeraMigracaoCBOeRemoveDuplicados {

	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoCBOeRemoveDuplicados.class);

	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";

	 private static final String URL_CONNECTION = "jdbc:oracle:thin:@homologacao.example:1521/orahomo";
	 private static final String DB_USER = "db_user";
	 private static final String DB_PASS = "DB_PASSWORD_PLACEHOLDER";

	/**
	 * These are incremented only after an INSERT or DELETE succeeds, and main prints them at the
	 * end.
	 */
	private static Integer registroInserido = 0;
	private static Integer registroExcluido = 0;

	public static void main(String[] args) {

 		try {
			System.out.println("** Estabelecendo conexão...");
			try (Connection connection = createConnection();
					Statement statement = connection.createStatement()) {
			
			System.out.println("** Conectado ao Banco de Dados!");
			System.out.println("++ iniciando carregamento do arquivo...");

			// The gerador.arquivo system property overrides the spreadsheet path; otherwise a path
			// relative to the working directory is used.
			String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/CBO_ZONEAMENTO_EIXO.xls");
			
			InputStream inp = new FileInputStream(arquivoPlanilha);
			Workbook planilha = WorkbookFactory.create(inp);
			
			System.out.println("++ iniciando leitura da planilha...");
			Sheet sheet = planilha.getSheetAt(0);
			// getLastRowNum is the zero-based index of the last row, so this figure also counts
			// the header rows skipped below.
			System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");
			
			System.out.println("++ iniciando atualização dos dados...");

			// Data starts at row index 3. Blank rows and rows without a code cell are ignored.
			// Each insert runs before the next row is checked, so a code repeated in the sheet is
			// inserted only once.
			for (int i = 3; i <= sheet.getLastRowNum(); i++) {
				Row linha = sheet.getRow(i);

				if (linha != null && linha.getCell(0) != null && !isRegistroExistente(statement, linha)) {
					inserirCbo(statement, linha);
				}
			}
			// This runs after all inserts, so it also removes duplicates that were already in
			// RHCBO.
			deletaCBODuplicado(statement);
			
			System.out.println("++ " + registroInserido + " registro(s) inserido(s)");
			System.out.println("++ " + registroExcluido + " registro(s) excluído(s)");
			
			connection.close();
			System.out.println("** Desconectado!");
			}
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

	/**
	 * Column 0 is read as a number and becomes the code. Column 1 is stored as both descricao and
	 * atividade, with tipo '5' and ativo 'S'. A failed INSERT is only logged: the counter stays
	 * unchanged and the loop moves on to the next row.
	 */
	private static void inserirCbo(Statement statement, Row linha) {
		
		// The next sequenciacbo is computed inside the INSERT as max + 1. On an empty RHCBO the
		// max is null, so it is taken as 0 and the new key is 1.
		String sqlMaxID="(select coalesce(max(sequenciacbo),0)+1 from RHCBO)";
		
		String codigoCbo = linha != null && linha.getCell(0) != null ? String.valueOf(linha.getCell(0)
				.getNumericCellValue()) : "";
		
		String descricao = linha != null && linha.getCell(1) != null ? linha.getCell(1)
				.getStringCellValue() : "";
				
		// String.valueOf on a whole double adds a trailing ".0", e.g. 223505 becomes "223505.0"
		// and then "223505". The code goes into the SQL unquoted, as a numeric literal.
		if(codigoCbo.contains(".0")){
			codigoCbo = codigoCbo.replace(".0", "");
		}
		
		// aspas simples duplicadas para o literal SQL
		String descricaoSql = descricao.replace("'", "''");
      
		String insert = "INSERT INTO RHCBO (sequenciacbo, cbo, tipo, descricao, atividade, ativo) values (" + sqlMaxID + ", " + codigoCbo 
				+ ", '5', '" + descricaoSql + "', '" + descricaoSql + "', 'S' )";
		

		try {
			statement.execute(insert);
			System.out.println("Registro inserido: Código do CBO:" + codigoCbo + ", descrição: " + descricao);
			registroInserido++;

		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Returns true when at least one RHCBO row has the row's normalized code. An SQLException is
	 * not caught here, so it leaves main's loop and ends the run.
	 */
	private static boolean isRegistroExistente(Statement statement, Row linha) throws SQLException {
		String codigoCbo = linha != null && linha.getCell(0) != null ? String.valueOf(linha.getCell(0)
				.getNumericCellValue()) : "";		
				
		if(codigoCbo.contains(".0")){
			codigoCbo = codigoCbo.replace(".0", "");
		}

		String sql = "select cbo from RHCBO where cbo = " + codigoCbo;
		ResultSet resultSet = statement.executeQuery(sql);		
		 
		return resultSet.next();
	}

	/**
	 * The whole list of duplicated codes is read before any DELETE runs, because executing another
	 * statement on the same Statement closes its open ResultSet.
	 */
	private static void deletaCBODuplicado(Statement statement) throws SQLException {		
		
		List<AtividadeCbo> codigosCbosDuplicados = recuperaCbosDuplicados(statement);
		for (AtividadeCbo atividadeCbo : codigosCbosDuplicados) {
			deletaCboDuplicadoComMaiorID(statement, atividadeCbo);
		}		
	}

	/**
	 * Rows are ordered by sequenciacbo descending, and all but the last are deleted, so the
	 * smallest key survives. For example, keys 7, 4 and 2 lead to deleting 7 and 4. The rows are
	 * copied into a list first because each DELETE reuses the Statement.
	 */
	private static void deletaCboDuplicadoComMaiorID(Statement statement, AtividadeCbo atividadeCbo) throws SQLException {
		
		// An outer instance is needed to create AtividadeCbo, which is a non-static inner class.
		GeraMigracaoCBOeRemoveDuplicados m = new GeraMigracaoCBOeRemoveDuplicados();
		String sql = "select sequenciacbo, cbo from rhcbo where cbo = " + atividadeCbo.codigoCbo + " order by sequenciacbo desc";
		ResultSet resultSet = statement.executeQuery(sql);
		List<AtividadeCbo> cbos = new ArrayList<AtividadeCbo>();
		
		while (resultSet.next()) {
			AtividadeCbo at = m.new AtividadeCbo();
			at.id = resultSet.getLong(1);
			at.codigoCbo = resultSet.getString(2);
			cbos.add(at);	
		}
		
		for (int i = 0; i < cbos.size()-1; i++) {			
			String delete = "delete from RHCBO where sequenciacbo = " + cbos.get(i).id;			
			statement.execute(delete);
			System.out.println("** Registro duplicado excluído. Código CBO: " + cbos.get(i).codigoCbo);
			registroExcluido++;
		}
		
	}

	/**
	 * Returns one entry per cbo that occurs more than once in RHCBO. Only codigoCbo is set, so id
	 * stays 0.
	 */
	private static List<AtividadeCbo> recuperaCbosDuplicados(Statement statement) throws SQLException {
		
		GeraMigracaoCBOeRemoveDuplicados m = new GeraMigracaoCBOeRemoveDuplicados();
		
		String sql = "select cbo, count(cbo) as quantidade_encontrada from rhcbo " + " group by cbo "
				+ " having count(cbo) > 1";
		
		ResultSet resultSet = statement.executeQuery(sql);
		List<AtividadeCbo> listaCodigosDuplicados = new ArrayList<AtividadeCbo>();
		
		while (resultSet.next()) {
			AtividadeCbo at = m.new AtividadeCbo();
			at.codigoCbo =  resultSet.getString(1);			
			listaCodigosDuplicados.add(at);
		}// fim do loop
		
		return listaCodigosDuplicados;
	}

	/**
	 * The driver class, URL, user and password each come from a system property when it is set,
	 * falling back to the constants above.
	 */
	public static Connection createConnection() throws ClassNotFoundException, SQLException {

		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));

	}
	

	private class AtividadeCbo {

		long id;
		String codigoCbo;

	}
}
