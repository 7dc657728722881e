/*
 * Reads a zoning spreadsheet and writes zoning ids into the real-estate register over JDBC. main
 * walks the first sheet row by row. For each row, carregarBairro resolves the neighborhood in
 * column 0 into the shared bairroAtual. Then atualizaCadastroImobiliario takes either the
 * whole-neighborhood path (zoning in column 1) or the block-and-lot path (zoning in column 4).
 * Both paths look up the zoning by abbreviation, collect matching register codes into the shared
 * listaCadastroImobiliario and hand them to executeUpdateImobiliario. Failed neighborhood and
 * register lookups add messages to listaInsconcistencias, which is printed after the connection
 * closes.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;
import br.com.ralronex.util.string.PadOption;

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
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class AtualizaZoneamentoNoCadastroImobiliario {

	/**
	 * These are the defaults createConnection uses when the jdbc.url, jdbc.username and
	 * jdbc.password system properties are not set.
	 */
	private static final String URL_CONNECTION = "jdbc:oracle:thin:@192.168.1.251:1521:oraculo";
	private static final String DB_USER = "db_user_example";
	private static final String DB_PASS = "CHANGE_ME";
	private static final Logger logger = LoggerFactory.getLogger(AtualizaZoneamentoNoCadastroImobiliario.class);

	private static List<CadastroImobiliario> listaCadastroImobiliario;
	/**
	 * Collects messages for rows that could not be matched; imprimirListaInconcistencia prints
	 * them after the loop.
	 */
	private static List<String> listaInsconcistencias;
	static {
		listaInsconcistencias = new ArrayList<>();
	}
	/**
	 * Holds the neighborhood of the most recent row that named one. A row with an empty column 0
	 * keeps the previous value, so the following rows apply to that neighborhood. A failed lookup
	 * sets it to null, and both update paths then skip rows until another neighborhood is found.
	 */
	private static Bairro bairroAtual = null;

	public static void main(String[] args) {
		try {
			// The context holds the JDBC driver's name that createConnection loads.
			new ClassPathXmlApplicationContext("applicationContext-gerador.xml");
			System.out.println("** Estabelecendo conexão...");
			Connection connection = createConnection();
			Statement statement = connection.createStatement();
			System.out.println("** Conectado ao Banco de Dados!");
			System.out.println("++ iniciando carregamento do arquivo...");
			// The gerador.arquivo system property overrides the spreadsheet path.
			String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/Zoneamento Umuarama.xlsx");
			InputStream inp = new FileInputStream(arquivoPlanilha);
			Workbook planilha = WorkbookFactory.create(inp);

			System.out.println("++ iniciando leitura da planilha...");
			Sheet sheet = planilha.getSheetAt(0);

			System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");

			System.out.println("++ iniciando atualização dos dados...");

			// Row 0 is skipped as a header. getLastRowNum is the zero-based index of the last row,
			// so <= includes it. getRow returns null for a missing row, which is read as empty
			// cells and changes nothing.
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				Row linha = sheet.getRow(i);
				System.out.println(" Linha>>>> " + i);
				// The neighborhood must be resolved into bairroAtual before the row's update reads
				// it.
				carregarBairro(statement, linha);
				atualizaCadastroImobiliario(linha, statement, bairroAtual);
				System.out.println(
						" ******************************************************************************************\n");
			}
			connection.close();
			System.out.println("** Desconectado!");

			System.out.println("-=-=-=-=-=- " + listaInsconcistencias.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
			imprimirListaInconcistencia();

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

	private static void imprimirListaInconcistencia() {
		for (String string : listaInsconcistencias) {
			System.out.println(string);
		}

	}

	private static void carregarBairro(Statement statement, Row linha) throws SQLException {
		// A null row or an empty cell yields an empty string, which leaves bairroAtual as it was.
		String bairroPlanilha = linha != null && linha.getCell(0) != null ? linha.getCell(0).getStringCellValue() : "";

		if (bairroPlanilha.length() > 0) {
			// Zone names have every "0" removed, e.g. "ZONA 01" becomes "ZONA 1".
			if (bairroPlanilha.contains("ZONA") && bairroPlanilha.contains("0")) {
				bairroPlanilha = bairroPlanilha.replace("0", "");
			}
			System.out.println("Bairro:::" + bairroPlanilha);

			bairroAtual = buscarBairro(statement, bairroPlanilha);
		}
	}

	private static Bairro buscarBairro(Statement statement, String bairro) throws SQLException {

		// Only the first matching prefix rule applies, e.g. "JD. X" becomes "JARDIM X". For "PQ "
		// without a dot, each "PQ" in the name is replaced.
		if (bairro.startsWith("JD."))
			bairro = bairro.replace("JD.", "JARDIM");

		else if (bairro.startsWith("PQ."))
			bairro = bairro.replace("PQ.", "PARQUE");

		else if (bairro.startsWith("RES."))
			bairro = bairro.replace("RES.", "RESIDENCIAL");

		else if (bairro.startsWith("PQ "))
			bairro = bairro.replace("PQ", "PARQUE");

		// These five names are looked up with their accents kept; every other name goes through
		// retiraAcentos first.
		if (!bairro.equals("MORADIAS VITÓRIAS") && !bairro.equals("JARDIM PRADÓPOLIS")
				&& !bairro.contentEquals("JARDIM DAS GARÇAS") && !bairro.equals("JARDIM PACÍFICO")
				&& !bairro.equals("JARDIM SAN LOURENÇO")) {
			bairro = EloStringUtils.retiraAcentos(bairro);
		}

		// TRIM runs on the stored description and trim on the name. escaparLiteral doubles quotes
		// so the name stays inside the literal.
		String sql = "Select b.cidade, b.bairro, b.descricao from Bairro b where b.cidade = 6794 and TRIM( b.descricao) = '"
				+ escaparLiteral(bairro.trim()) + "' ORDER BY B.BAIRRO DESC";
		ResultSet resultSet = statement.executeQuery(sql);
		AtualizaZoneamentoNoCadastroImobiliario atualizador = new AtualizaZoneamentoNoCadastroImobiliario();
		Bairro bairroEntity = atualizador.new Bairro();
		// If several rows match, the last one wins. Because of the descending order, that is the
		// lowest neighborhood code. Column 2 is read as the code and column 3 as the description.
		while (resultSet.next()) {
			bairroEntity.codigo = resultSet.getLong(2);
			bairroEntity.descricao = resultSet.getString(3);
		}
		// codigo stays null when no row matched. That case is recorded and returns null, which
		// clears bairroAtual in the caller.
		if (bairroEntity.codigo == null) {
			listaInsconcistencias.add(new String("Bairro Não Encontrado: " + bairro));
			return null;
		} else
			return bairroEntity;
	}

	private static void atualizaCadastroImobiliario(Row linha, Statement statement, Bairro bairroAtual)
			throws SQLException {
		String zoneamentoPlanilha = linha != null && linha.getCell(1) != null ? linha.getCell(1).getStringCellValue()
				: "";
		String zoneamentoEspecificoPlanilha = linha != null && linha.getCell(4) != null
				? linha.getCell(4).getStringCellValue()
				: "";

		// Column 1 takes precedence: when both columns are filled, column 4 and the block and lot
		// columns are ignored for this row.
		if (zoneamentoPlanilha.length() > 0) {
			carregaListaImobiliarioPorBairro(zoneamentoPlanilha, statement);
		} else if (zoneamentoEspecificoPlanilha.length() > 0) {
			carregaListaImobiliarioPorBairroQuadra(linha, zoneamentoEspecificoPlanilha, statement);
		}
	}

	private static void carregaListaImobiliarioPorBairroQuadra(Row linha, String zoneamentoEspecificoPlanilha,
			Statement statement) throws SQLException {
		if (bairroAtual != null) {
			// Columns 2 and 3 hold the block and the lot. The lot is upper-cased so the "AO" and
			// "E" separators are found.
			String quadra = (linha != null && linha.getCell(2) != null
					? linha.getCell(2).getStringCellValue().trim()
					: "");
			System.out.println("Quadra: " + quadra);
			String lote = linha != null && linha.getCell(3) != null
					? linha.getCell(3).getStringCellValue().toUpperCase().trim()
					: "";
			System.out.println("Lote: " + lote);
			if (quadra.length() > 0) {
				// The block is left-padded with '0' to four characters before comparison with
				// quadra_descr, e.g. "12" becomes "0012".
				quadra = EloStringUtils.pad(quadra, PadOption.LEFT, 4, '0');
			}

			ZoneamentoEntity zoneamentoEntity = null;
			if (zoneamentoEspecificoPlanilha != null) {
				// The zoning is fetched before the register query because both use the same
				// Statement, and running a new query closes its previous ResultSet.
				zoneamentoEntity = getZoneamento(zoneamentoEspecificoPlanilha, statement);
			}

			StringBuilder sql = new StringBuilder();

			sql.append("Select imob.tipocadastro, imob.cadastrogeral from tribcadastroimobiliario imob  ");
			sql.append("join tribcadastrogeral cg ");
			sql.append("on cg.tipocadastro = imob.tipocadastro and cg.cadastrogeral = imob.cadastrogeral ");
			sql.append("join Bairro b on b.bairro = cg.bairro ");
			sql.append("where b.cidade = 6794 and cg.bairro = '");
			sql.append(bairroAtual.codigo.toString()).append("' ");
			sql.append(" and imob.quadra_descr = '").append(escaparLiteral(quadra)).append("' ");

			if (lote.length() > 0) {
				String loteI = null;
				String loteF = null;
				// A lot "1 AO 5" becomes the range 0001 to 0005, and "3 E 4" becomes 0003 to 0004;
				// "AO" is checked first. Padding the numeric parts to the same width keeps
				// BETWEEN's text comparison in numeric order.
				if (lote.toUpperCase().contains("AO")) {
					loteI = lote.substring(0, lote.indexOf("AO")).trim();
					loteF = lote.substring(lote.indexOf("AO") + 2, lote.length()).trim();
				} else if (lote.toUpperCase().contains("E")) {
					loteI = lote.substring(0, lote.indexOf("E")).trim();
					loteF = lote.substring(lote.indexOf("E") + 1, lote.length()).trim();
				}

				// With no separator, a purely numeric lot is padded and matched exactly, and a lot
				// with letters is used as typed.
				if (loteI == null && loteF == null) {
					if (lote.matches("^[0-9]*$"))
						lote = EloStringUtils.pad(lote, PadOption.LEFT, 4, '0');
					sql.append(" and imob.lote_descr = '").append(escaparLiteral(lote.trim())).append("'");
				} else {
					if (loteI.matches("^[0-9]*$"))
						loteI = EloStringUtils.pad(loteI, PadOption.LEFT, 4, '0');
					if (loteF.matches("^[0-9]*$"))
						loteF = EloStringUtils.pad(loteF, PadOption.LEFT, 4, '0');
					sql.append(" and imob.lote_descr BETWEEN '").append(escaparLiteral(loteI)).append("' AND '")
							.append(escaparLiteral(loteF)).append("'");
				}
			}

			// Only column 2, cadastrogeral, is kept for each match. The list is rebuilt on every
			// call and replaces the shared field that executeUpdateImobiliario reads.
			ResultSet resultSet = statement.executeQuery(sql.toString());
			AtualizaZoneamentoNoCadastroImobiliario atualizador = new AtualizaZoneamentoNoCadastroImobiliario();
			listaCadastroImobiliario = new ArrayList<>();

			while (resultSet.next()) {
				CadastroImobiliario cad = atualizador.new CadastroImobiliario();
				cad.codigo = resultSet.getLong(2);
				listaCadastroImobiliario.add(cad);
			}

			if (!EloListUtils.safeIsEmpty(listaCadastroImobiliario)) {
				executeUpdateImobiliario(zoneamentoEntity, statement);
			} else
				listaInsconcistencias.add(new String("Nenhum cadastro Imobiliário encontrado com o bairro:"
						+ bairroAtual.descricao + "  quadra: " + quadra + " lote: " + lote));
		}
	}

	private static void carregaListaImobiliarioPorBairro(String zoneamentoPlanilha, Statement statement)
			throws SQLException {
		ZoneamentoEntity zoneamento = getZoneamento(zoneamentoPlanilha, statement);

		if (bairroAtual != null) {

			StringBuilder sql = new StringBuilder();
			sql.append("Select imob.tipocadastro, imob.cadastrogeral from tribcadastroimobiliario imob  ");
			sql.append("join tribcadastrogeral cg ");
			sql.append("on cg.tipocadastro = imob.tipocadastro and cg.cadastrogeral = imob.cadastrogeral ");
			sql.append("join Bairro b on b.bairro = cg.bairro ");
			// With no block or lot filter, every register in the neighborhood receives the row's
			// zoning.
			sql.append("where b.cidade = 6794 and cg.bairro = '");
			sql.append(bairroAtual.codigo.toString()).append("' ");

			ResultSet resultSet = statement.executeQuery(sql.toString());
			AtualizaZoneamentoNoCadastroImobiliario atualizador = new AtualizaZoneamentoNoCadastroImobiliario();
			listaCadastroImobiliario = new ArrayList<>();

			while (resultSet.next()) {
				CadastroImobiliario cad = atualizador.new CadastroImobiliario();
				cad.codigo = resultSet.getLong(2);
				listaCadastroImobiliario.add(cad);
			}

			if (!EloListUtils.safeIsEmpty(listaCadastroImobiliario)) {
				executeUpdateImobiliario(zoneamento, statement);
			} else
				listaInsconcistencias.add(new String(
						"Não foi encontrado nenhum cadastro Imobiliário com este Bairro:" + bairroAtual.descricao));
		}
	}

	private static void executeUpdateImobiliario(ZoneamentoEntity zoneamentoEntity, Statement statement)
			throws SQLException {
		// Iterates the list the caller filled just before. Each update runs on the shared
		// Statement only after the select's ResultSet has been fully read, since executing closes
		// it. The condition fixes tipocadastro at 1.
		for (CadastroImobiliario cad : listaCadastroImobiliario) {
			String sqlUpdate = "";
			sqlUpdate = "update tribcadastroimobiliario set idzoneamento = " + zoneamentoEntity.getIdZoneamento()
					+ " where tipocadastro = 1 and cadastrogeral = " + cad.codigo;
			statement.execute(sqlUpdate);
		}
	}

	private static ZoneamentoEntity getZoneamento(String zoneamento, Statement statement) throws SQLException {
		// Columns are read by position from z.*: id, then description, then abbreviation. If
		// several rows match, the last one wins; if none match, a new entity with no values set is
		// returned instead of null.
		String sql = "Select z.* from tribzoneamento z where z.sigla = '" + escaparLiteral(zoneamento) + "'";
		ResultSet resultSet = statement.executeQuery(sql);
		ZoneamentoEntity zoneamentoEntity = new ZoneamentoEntity();
		while (resultSet.next()) {
			zoneamentoEntity.setIdZoneamento(resultSet.getLong(1));
			zoneamentoEntity.setDescricao(resultSet.getString(2));
			zoneamentoEntity.setSigla(resultSet.getString(3));
		}
		return zoneamentoEntity;
	}

	// Dobra aspas simples para usar o valor dentro de um literal SQL
	private static String escaparLiteral(String valor) {
		return valor.replace("'", "''");
	}

	public static Connection createConnection() throws ClassNotFoundException, SQLException {
		// The driver class name is read through SpringContext, so main creates the Spring context
		// before calling this method.
		Class.forName(SpringContext.getBean("AISE.jdbc.driverClassName", String.class));
		return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
				System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));
	}

	/**
	 * These are inner, non-static classes, so callers first create an outer instance (atualizador)
	 * and build them with atualizador.new.
	 */
	private class CadastroImobiliario {
		long codigo;
	}

	private class Bairro {
		Long codigo;
		String descricao;

	}

}
