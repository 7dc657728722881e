/*
 * Sets the graurisco column of RHCBO from a spreadsheet. The CBO code comes from column 0 and the
 * grade from column 2, for each row from index 2 onward. Each row is checked with a SELECT and
 * updated only if the code exists; otherwise a message goes into erros. The static counter and
 * error list are printed at the end, so within one run they reflect only the rows already
 * processed.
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
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeraMigracaoCBOGrauDeRisco {
	
	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoCBOGrauDeRisco.class);
	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";  
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@db-homologacao.example:1521/orahomo";
	private static final String DB_USER = "tributos";
	private static final String DB_PASS = "<DB_PASSWORD>";
	/**
	 * Incremented only by atualizaCBO, after its UPDATE succeeds.
	 */
	private static Integer registroAtualizado = 0;
	private static List<String> erros = new ArrayList<String>();

    public static void main( String[] args ) {
    	System.out.println("** Estabelecendo conexão...");
    	try (Connection connection = createConnection();
    			Statement statement = connection.createStatement()) {
			System.out.println("** Conectado ao Banco de Dados!");
			
				System.out.println("++ iniciando carregamento do arquivo...");
				// Passing -Dgerador.arquivo overrides the default spreadsheet path.
				String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/cbo_grauderisco.xls");
				InputStream inp = new FileInputStream(arquivoPlanilha);
				Workbook planilha = WorkbookFactory.create(inp);
				
				System.out.println("++ iniciando leitura da planilha...");
				Sheet sheet = planilha.getSheetAt(0);
				System.out.println("-=-=-=- " + (sheet.getLastRowNum() - 1) + " registro(s) encontrado(s) na planilha! -=-=-=-");
				
				System.out.println("++ iniciando atualização dos dados...");
				Row linha;
				
				// Each row is first checked and then updated. An SQLException from either call is
				// not caught per row: it leaves the try block and stops the run, skipping the
				// summary.
				for (int i = 2; i <= sheet.getLastRowNum(); i++) {
					linha = sheet.getRow(i);
					if (isRegistroExistente(statement, linha)) {
						atualizaCBO(statement, linha);	
					} else {
						// Concatenating the cell relies on its toString, or prints "null" when the
						// row is missing.
						erros.add("CBO não encontrado: " + (linha != null ? linha.getCell(0) : null));
					}					
				}
				
				System.out.println("++ " + registroAtualizado + " registro(s) atualizado(s)");
				System.out.println("-=-=-=-=-=- " + erros.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
				imprimirListaNaoEncontrados();
				
				connection.close();
				System.out.println("** Desconectado!");
				
		} catch(SQLException | ClassNotFoundException e) {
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
	 * Column 0 is read as a number, turned into text, and stripped of ".0". For example, 514320.0
	 * becomes "514320.0" and then "514320". An empty code only occurs for a missing row or cell
	 * and returns false without querying.
	 */
	private static boolean isRegistroExistente(Statement statement, Row linha) throws SQLException {
		String codigoCbo = (linha != null && linha.getCell(0) != null) ? String.valueOf(linha.getCell(0).getNumericCellValue()) : "";
		if (codigoCbo.contains(".0")) {
			codigoCbo = codigoCbo.replace(".0", "");
		}
		if (codigoCbo.isEmpty()) {
			return false;
		}
		String sql = "select cbo from RHCBO where cbo = " + codigoCbo;
		ResultSet resultSet = statement.executeQuery(sql);
		// Any returned row counts as existing; the value itself is not checked.
		if (resultSet.next()) {
			return true;
		}
		return false;
	}
	
	private static void atualizaCBO(Statement statement, Row linha) throws SQLException {
		String codigoCbo = (linha != null && linha.getCell(0) != null) ? String.valueOf(linha.getCell(0).getNumericCellValue()) : "";
		// DataFormatter with a formula evaluator returns the text the cell displays, evaluating
		// formulas first, so a numeric or formula grade is still stored as text.
		String grauRisco = (linha != null && linha.getCell(2) != null) ? new DataFormatter().formatCellValue(linha.getCell(2), linha.getSheet().getWorkbook().getCreationHelper().createFormulaEvaluator()) : "";
		if (codigoCbo.contains(".0")) {
			codigoCbo = codigoCbo.replace(".0", "");
		}		
		// The grade is trimmed, uppercased and has its quotes doubled. The code is inserted
		// unquoted, as a number.
		String sql = "update RHCBO set graurisco = '" + grauRisco.trim().toUpperCase().replace("'", "''") + "' where cbo = " + codigoCbo;
		statement.execute(sql);
		System.out.println("CBO Atualizado: " + codigoCbo + " com grau de risco " + grauRisco.toUpperCase());
		registroAtualizado++;
	}

	public static Connection createConnection() throws ClassNotFoundException, SQLException {
		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));
	}
	
	
	private static void imprimirListaNaoEncontrados() {
		for (String string : erros) {
			System.out.println(string);
		}
		
	}	
}
