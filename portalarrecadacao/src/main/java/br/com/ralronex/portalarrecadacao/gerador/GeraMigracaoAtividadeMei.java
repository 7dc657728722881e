/*
 * Updates ISS, ICMS and CLASSIFICACAO in TRIBATIVIDADEMEI from the first sheet of a spreadsheet,
 * matching each sheet row to a database row by CNAE code and occupation text. main opens one JDBC
 * connection and loads every activity, joined with its CNAE code, into listaMei. Then, for each
 * sheet row after the header, it looks up the matching key and runs a parameterised update. Rows
 * with no match are collected in listaNaoEncontrados and printed at the end with a count.
 * Connection settings come from system properties, with built-in fallbacks.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import br.com.ralronex.util.string.EloStringUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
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

public class GeraMigracaoAtividadeMei {

	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoAtividadeMei.class);

	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@192.168.1.251:1521:oraculo";
	private static final String DB_USER = "DB_USER";
	private static final String DB_PASS = "DB_PASSWORD";

	/**
	 * Messages for sheet rows that matched no activity; main creates the list before any lookup
	 * adds to it.
	 */
	private static List<String> listaNaoEncontrados;
	/**
	 * In-memory copy of every activity, so each sheet row is matched without another query.
	 */
	private static List<AtividadeMei> listaMei;

	public static void main(String[] args) {
		try {
			listaNaoEncontrados = new ArrayList<>();
			listaMei = new ArrayList<>();

			System.out.println("** Estabelecendo conexão...");
			try (Connection connection = createConnection()) {
			Statement statement = connection.createStatement();
			System.out.println("** Conectado ao Banco de Dados!");

			System.out.println("++ iniciando carregamento do arquivo...");

			String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/atividadesmei.xlsx");
			try (InputStream inp = new FileInputStream(arquivoPlanilha);
					Workbook planilha = WorkbookFactory.create(inp)) {

			System.out.println("++ iniciando leitura da planilha...");

			Sheet sheet = planilha.getSheetAt(0);

			System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");
			System.out.println("++ iniciando atualização dos dados...");
			
			listaMei = getAtividadeMei(statement);
			
			// Starts at 1 to skip the header; the bound is inclusive because getLastRowNum is the
			// index of the last row.
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				Row linha = sheet.getRow(i);
				
				long codigoAtividadeMei = getCodigoAtividadeParaUpdate(linha);
				// Zero signals no match, and the row is left unchanged.
				if (codigoAtividadeMei > 0) {
					atualizaAtividadeMei(statement, linha, codigoAtividadeMei);
				}
				
			}
			}
			// The try-with-resources closes it again on exit, which for a JDBC connection that is
			// already closed has no effect.
			connection.close();
			}
			System.out.println("** Desconectado!");

			System.out.println("-=-=-=-=-=- " + listaNaoEncontrados.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
			imprimirListaNaoEncontrados();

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
	 * Occupation comes from column 0 and CNAE from column 1, read as text; a missing row or cell
	 * becomes an empty string.
	 */
	private static long getCodigoAtividadeParaUpdate(Row linha) {
		String ocupacao = (linha != null && linha.getCell(0) != null) ? linha.getCell(0).getStringCellValue() : "";
		String cnae = (linha != null && linha.getCell(1) != null) ? linha.getCell(1).getStringCellValue() : "";
		// Strips slashes, hyphens, en dashes and whitespace, so "4520-0/01" becomes "4520001"
		// before the plain string comparison with codigoCnae.
		String cnaeFormatado = cnae.replaceAll("/", "").replaceAll("-", "").replaceAll("–", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");

		for (AtividadeMei atividadeMei : listaMei) {
			// Keeps scanning past a CNAE match whose occupation differs, so activities sharing a
			// CNAE are told apart by occupation; the first full match wins.
			if(cnaeFormatado.equals(String.valueOf(atividadeMei.codigoCnae))) {
				// Both sides get the same normalisation: accents removed, and "(A)", spaces,
				// hyphens, en dashes and quotes dropped. Case is then ignored, so "Padeiro -
				// Confeiteiro" matches "PADEIRO CONFEITEIRO".
				String ocupacaoFormatado = EloStringUtils.retiraAcentos(ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll("[\"']", "");
				String ocupacaoMeiFormatado = EloStringUtils.retiraAcentos(atividadeMei.ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("\u2013", "").replaceAll("[\"']", "");
				
				if (ocupacaoFormatado.equalsIgnoreCase(ocupacaoMeiFormatado)) {
					return atividadeMei.codigo;
				} 
			}
		}
		// Reached only when no activity matches both fields.
		listaNaoEncontrados.add("Nao encontrou CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao);
		
		return 0;
	}
	
	public static Connection createConnection() throws ClassNotFoundException, SQLException {
		// Loads the driver class named by jdbc.driverClassName, falling back to the Oracle driver.
		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));
	}

	public static List<AtividadeMei> getAtividadeMei(Statement statement) throws SQLException {
		// An outer instance is needed only because AtividadeMei is a non-static inner class.
		GeraMigracaoAtividadeMei m = new GeraMigracaoAtividadeMei();

		// The inner join leaves out activities without a matching CNAE row, so their sheet rows
		// are reported as not found.
		String sql = "SELECT am.atividadeMei, c.codigo, am.ocupacao FROM TRIBATIVIDADEMEI am inner join CNAE c on am.CNAE = c.cnae ";
		ResultSet resultSet = statement.executeQuery(sql);
		List<AtividadeMei> listaAtividadeMei = new ArrayList<>();
		while (resultSet.next()) {
			AtividadeMei at = m.new AtividadeMei();
			at.codigo = resultSet.getLong(1);
			at.codigoCnae = resultSet.getString(2);
			at.ocupacao = resultSet.getString(3);
			listaAtividadeMei.add(at);
		}

		return listaAtividadeMei;
	}

	public static void atualizaAtividadeMei(Statement statement, Row linha, long codigoAtividadeMei) {
		String ocupacao = (linha != null && linha.getCell(0) != null) ? linha.getCell(0).getStringCellValue() : "";
		String cnae = (linha != null && linha.getCell(1) != null) ? linha.getCell(1).getStringCellValue() : "";
		// Column 2 is not read; columns 3 to 5 hold ISS, ICMS and classification, stored trimmed
		// and upper-cased.
		String iss = (linha != null && linha.getCell(3) != null) ? linha.getCell(3).getStringCellValue() : "";
		String icms = (linha != null && linha.getCell(4) != null) ? linha.getCell(4).getStringCellValue() : "";
		String classificacao = (linha != null && linha.getCell(5) != null) ? linha.getCell(5).getStringCellValue() : "";

		String cnaeFormatado = cnae.replaceAll("/", "").replaceAll("-", "").replaceAll("–", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");

		String sql = "update TRIBATIVIDADEMEI set ISS = ?, ICMS = ?, CLASSIFICACAO = ? where atividademei = ?";
		// A new PreparedStatement per row, on the connection behind the shared statement; a
		// failure is logged and the loop goes on to the next row.
		try (PreparedStatement preparedStatement = statement.getConnection().prepareStatement(sql)) {
			preparedStatement.setString(1, iss.trim().toUpperCase());
			preparedStatement.setString(2, icms.trim().toUpperCase());
			preparedStatement.setString(3, classificacao.trim().toUpperCase());
			preparedStatement.setLong(4, codigoAtividadeMei);
			preparedStatement.execute();
			System.out.println("Alterado com sucesso: Código do CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao.toUpperCase());
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private static void imprimirListaNaoEncontrados() {
		for (String string : listaNaoEncontrados) {
			System.out.println(string);
		}
	}

	/**
	 * Holds one row: codigo is the key in the update's where clause, codigoCnae is the joined CNAE
	 * code, and ocupacao is the text matched against column 0.
	 */
	private class AtividadeMei {
		long codigo;
		String codigoCnae;
		String ocupacao;
	}
}
