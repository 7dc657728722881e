/*
 * Reads a spreadsheet of CNAE and ocupação rows and applies it to the TRIBATIVIDADEMEI table in
 * two passes, after confirming that the table TribAtividadeMeiTipoLaudo can be queried. All
 * activity rows are first loaded into listaMei; getCodigoAtividadeParaUpdate then matches each
 * sheet row against that cache by normalized CNAE and ocupação. The first pass updates the
 * prestador flag and description, and the second inserts one laudo-type link for each non-empty
 * column from 3 to 5. Both passes share one Statement and the static lists, so listaMei must be
 * filled before any matching happens.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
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

/**
 * A orientação de como executar está no arquivo VersaoBanco_Alvara6.elo
 */
public class GeraMigracaoAtividadeMeiPontoReferencia {
	
	private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoAtividadeMeiPontoReferencia.class);
	private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";  
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@192.168.1.251:1521:oraculo";
	private static final String DB_USER = "TRIBUTOS";
	private static final String DB_PASS = "<DB_PASSWORD>";
	/**
	 * Receives one message for each sheet row that getCodigoAtividadeParaUpdate cannot match, and
	 * is printed after the connection is closed.
	 */
	private static List<String> listaNaoEncontrados;
	/**
	 * Must be filled by getAtividadeMei before any call to getCodigoAtividadeParaUpdate; while it
	 * is empty, every row is reported as not found.
	 */
	private static List<AtividadeMei> listaMei;

    public static void main( String[] args ) {
    	try {
    		
    		listaNaoEncontrados = new ArrayList<String>();
    		listaMei = new ArrayList<AtividadeMei>();
    		
    		System.out.println("** Estabelecendo conexão...");
			try (Connection connection = createConnection();
					Statement statement = connection.createStatement()) {
			System.out.println("** Conectado ao Banco de Dados!");
			
			// Any failure of the probe query ends the run here, before the spreadsheet is read or
			// any data is changed.
			if(existeAtividadeMeiPrestadorTipoLaudo(statement)) {			
				System.out.println("++ iniciando carregamento do arquivo...");
				// Passing -Dgerador.arquivo overrides the default spreadsheet path.
				String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/mei_ponto_referencia.xls");
				Workbook planilha;
				try (InputStream inp = new FileInputStream(arquivoPlanilha)) {
					planilha = WorkbookFactory.create(inp);
				}
				
				System.out.println("++ iniciando leitura da planilha...");
				Sheet sheet = planilha.getSheetAt(0);
				System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");
				
				System.out.println("++ iniciando atualização dos dados...");
				
				// Loaded once, so every lookup in both passes searches this list in memory instead
				// of querying again.
				listaMei = getAtividadeMei(statement);
				Row linha;
				//Primeiro update os campos de Prestador e Descricao
				for (int i = 2; i <= sheet.getLastRowNum(); i++) {
					linha = sheet.getRow(i);
					// A result of 0 means no match, and the lookup has already recorded a message
					// for the row.
					long codigoAtividadeMei = getCodigoAtividadeParaUpdate(linha);
					if (codigoAtividadeMei > 0) {
						atualizaAtividadeMei(statement, linha, codigoAtividadeMei);
					}	
				}
				
				// Associa os Tipos de Laudos para a Atividade Mei
				int totalNaoEncontrados = listaNaoEncontrados.size();
				for (int i = 2; i <= sheet.getLastRowNum(); i++) {
					linha = sheet.getRow(i);
					long codigoAtividadeMei = getCodigoAtividadeParaUpdate(linha); 
					if (codigoAtividadeMei <= 0) {
						continue;
					}
					// These enum codes become the second value of each inserted link row.
					long codigoSanitaria = TipoLaudoEnum.VIGILANCIA_SANITARIA.getCodigo();
					long codigoTransporte = TipoLaudoEnum.TRANSPORTE.getCodigo();
					long codigoMeioAmbiente = TipoLaudoEnum.AMBIENTAL.getCodigo();
					
					// Cells must hold text, because getStringCellValue throws for a numeric cell.
					String cnae = (linha != null && linha.getCell(0) != null) ? linha.getCell(0).getStringCellValue() : "";
					String ocupacao = (linha != null && linha.getCell(1) != null) ? linha.getCell(1).getStringCellValue() : "";
					String vigilanciaSanitaria = (linha != null && linha.getCell(3) != null) ? linha.getCell(3).getStringCellValue() : "";
					String vigilanciaTransporte = (linha != null && linha.getCell(4) != null) ? linha.getCell(4).getStringCellValue() : "";
					String vigilanciaMeioAmbiente = (linha != null && linha.getCell(5) != null) ? linha.getCell(5).getStringCellValue() : "";
					
					// Uses the same normalization as the lookup, but only for the log line; for
					// example, "4781-4/00" becomes "4781400".
					String cnaeFormatado = cnae.replaceAll("/", "").replaceAll("-", "").replaceAll("–", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
					
					// Any non-empty text in the column counts as a mark, whatever it says, and
					// each marked column inserts one link.
					if (!vigilanciaSanitaria.isEmpty()) {
						inserirAtividadeMeiTipoLaudo(statement, codigoAtividadeMei, codigoSanitaria);
						System.out.println("Vigilância sanitária (3) registrada para: Código do CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao.toUpperCase());
					}
				
					if (!vigilanciaTransporte.isEmpty()) {
						inserirAtividadeMeiTipoLaudo(statement, codigoAtividadeMei, codigoTransporte);
						System.out.println("Vigilância de Transporte (4) registrada para: Código do CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao.toUpperCase());
					}
					
					if (!vigilanciaMeioAmbiente.isEmpty()) {
						inserirAtividadeMeiTipoLaudo(statement, codigoAtividadeMei, codigoMeioAmbiente);
						System.out.println("Vigilância de Meio Ambiente (1) registrada para: Código do CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao.toUpperCase());
					}
				}			
				
				// The second pass repeats the rows already reported by the first one.
				listaNaoEncontrados.subList(totalNaoEncontrados, listaNaoEncontrados.size()).clear();
				// The connection is also closed by the try block when the table check fails or
				// an exception is thrown.
				connection.close();
				System.out.println("** Desconectado!");
				System.out.println("-=-=-=-=-=- " + listaNaoEncontrados.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
				imprimirListaNaoEncontrados();
				
			}
			
			
			}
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
	 * The VALUES list has no column names, so it depends on the table's column order. An
	 * SQLException is only logged, and the loop moves on to the next row.
	 */
	private static void inserirAtividadeMeiTipoLaudo(Statement statement, long codigoAtividadeMei, long codigoTipoLaudo) {
		String insert = "INSERT INTO TRIBATIVIDADEMEITIPOLAUDO values (" + codigoAtividadeMei + ", " + codigoTipoLaudo + ")";
		try {
			statement.execute(insert);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
		}		
	}

	/**
	 * Returns the codigo of the first cached activity whose codigoCnae equals the cleaned CNAE
	 * text and whose cleaned ocupação equals the row's ocupação, ignoring case. Cleaning removes
	 * accents, the literal "(A)", spaces, dashes, quotes, slashes, tabs and line breaks. For
	 * example, "Costureiro(A) de roupas" becomes "Costureiroderoupas". The "(A)" removal is
	 * case-sensitive, so "(a)" is kept.
	 */
	private static long getCodigoAtividadeParaUpdate(Row linha) {
		String ocupacao = (linha != null && linha.getCell(1) != null) ? linha.getCell(1).getStringCellValue() : "";
		String cnae = (linha != null && linha.getCell(0) != null) ? linha.getCell(0).getStringCellValue() : "";
		
		String cnaeFormatado = cnae.replaceAll("/", "").replaceAll("-", "").replaceAll("–", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
		
		for (AtividadeMei atividadeMei : listaMei) {
			// This is an exact string comparison, so the database code must contain only the
			// characters left after cleaning; a null code becomes "null" and never matches.
			if (cnaeFormatado.equals(String.valueOf(atividadeMei.codigoCnae))) {			
				String ocupacaoFormatado = EloStringUtils.retiraAcentos(ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("–", "").replaceAll("[\"\']", "").replaceAll("[\"\']", "").replaceAll("/", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
				String ocupacaoMeiFormatado = EloStringUtils.retiraAcentos(atividadeMei.ocupacao).replaceAll(Pattern.quote("(A)"), "").replaceAll(" ", "").replaceAll("-", "").replaceAll("–", "").replaceAll("[\"\']", "").replaceAll("[\"\']", "").replaceAll("/", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
				if (ocupacaoFormatado.equalsIgnoreCase(ocupacaoMeiFormatado)) {
					return atividadeMei.codigo;
				}
			}	
		}
		
		// Runs in both passes for each unmatched row, which is why main trims the messages added
		// by the second pass.
		listaNaoEncontrados.add("Nao encontrou CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao);
		
		// Callers treat any value of 0 or less as "skip this row".
		return 0l;
		
	}

	/**
	 * The system properties jdbc.driverClassName, jdbc.url, jdbc.username and jdbc.password each
	 * override the matching constant.
	 */
	public static Connection createConnection() throws ClassNotFoundException, SQLException {
		Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));
	}
	
	/**
	 * Reads every joined TRIBATIVIDADEMEI and CNAE row into memory. The ResultSet belongs to the
	 * shared Statement, and JDBC closes it the next time that Statement executes.
	 */
	public static List<AtividadeMei> getAtividadeMei(Statement statement) throws SQLException {
		GeraMigracaoAtividadeMeiPontoReferencia geradorExterno = new GeraMigracaoAtividadeMeiPontoReferencia();
		String sql = "SELECT am.atividadeMei, c.codigo, am.ocupacao FROM TRIBATIVIDADEMEI am inner join CNAE c on am.CNAE = c.cnae ";
		ResultSet resultSet = statement.executeQuery(sql);
		List<AtividadeMei> listaAtividadeMei = new ArrayList<AtividadeMei>();
				
		while (resultSet.next()) {
			// AtividadeMei is a non-static inner class, so an enclosing instance is needed even
			// though every caller here is static.
			AtividadeMei at = geradorExterno.new AtividadeMei();
			at.codigo = resultSet.getLong(1);
			at.codigoCnae = resultSet.getString(2);
			at.ocupacao = resultSet.getString(3);
			listaAtividadeMei.add(at);
		}
		return listaAtividadeMei;
	}
	
	/**
	 * Marks the matched activity as prestador 'S' and stores the description from column 2, with
	 * single quotes doubled for the SQL literal. It then sets 'N' on every row whose PRESTADOR is
	 * still null. The second update runs after every matched row and is skipped when the first one
	 * throws. Errors are only logged.
	 */
	public static void atualizaAtividadeMei(Statement statement, Row linha, long codigoAtividadeMei) {
		String ocupacao = (linha != null && linha.getCell(1) != null) ? linha.getCell(1).getStringCellValue() : "";
		String cnae = (linha != null && linha.getCell(0) != null) ? linha.getCell(0).getStringCellValue() : "";
		String descricao = (linha != null && linha.getCell(2) != null) ? linha.getCell(2).getStringCellValue() : "";
		
		String cnaeFormatado = cnae.replaceAll("/", "").replaceAll("-", "").replaceAll("–", "").replaceAll(" ", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
		
		String sqlPrestador = "update TRIBATIVIDADEMEI set PRESTADOR = 'S', DESCRICAOOCUPACAO = '" + descricao.replace("'", "''") + "' where atividademei = " + codigoAtividadeMei;
		String sqlNaoPrestador = "update TRIBATIVIDADEMEI set PRESTADOR = 'N' where PRESTADOR is null ";
		
		try {
			statement.execute(sqlPrestador);
			System.out.println("Alterado com sucesso: Código do CNAE = " + cnaeFormatado + " e Ocupação = " + ocupacao.toUpperCase());
			statement.execute(sqlNaoPrestador);
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);			
		}
		
	}

	/**
	 * Treats a successful query as proof that the table exists and any SQLException as its
	 * absence; the rows themselves are never read.
	 */
	private static boolean existeAtividadeMeiPrestadorTipoLaudo(Statement statement) {
		String sql = "SELECT * from TribAtividadeMeiTipoLaudo";
		
		try {
			@SuppressWarnings("unused")
			ResultSet resultSet = statement.executeQuery(sql);
			return true;
		} catch (SQLException e) {
			System.out.println("** É necessário criar a tabela TribAtividadeMeiTipoLaudo.\n** Execute o script que encontra-se no arquivo VersaoBanco_Alvara6.elo");
		}
		return false;
	}
	
	private static void imprimirListaNaoEncontrados() {
		for (String string : listaNaoEncontrados) {
			System.out.println(string);
		}
		
	}
	
	/**
	 * Holds one cached row: codigo is the activity key used in the updates and inserts, and
	 * codigoCnae and ocupação are the values compared during matching.
	 */
	private class AtividadeMei {
		long codigo;
		String codigoCnae;
		String ocupacao;		
	}
}
