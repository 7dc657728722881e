/*
 * Marks in RHCBO which CBO codes listed in a spreadsheet get PERMITEALVARASEMACESSIBILIDADE = 'N',
 * and gives every other unset code 'S'. main first probes that the column exists and stops with a
 * message if it does not. Otherwise it caches every RHCBO key and code in listaCbo, maps each
 * sheet row's code to a key with getIDParaUpdate, and updates that key. Afterwards the remaining
 * null rows are filled, so the 'N' updates must come first. Codes with no match are collected in
 * listaNaoEncontrados and printed after disconnecting.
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

public class GeraMigracaoCboAcessibilidade {

    private static final Logger logger = LoggerFactory.getLogger(GeraMigracaoCboAcessibilidade.class);

    private static final String JDBC_DRIVER = "oracle.jdbc.driver.OracleDriver";

     private static final String URL_CONNECTION = "jdbc:oracle:thin:@homologacao.example:1521/orahomo";
     private static final String DB_USER = "db_user";
     private static final String DB_PASS = "DB_PASSWORD_PLACEHOLDER";

    /**
     * This list is reset at the start of main and gets one message per sheet row whose code has no
     * match in listaCbo.
     */
    private static List<String> listaNaoEncontrados;

    /**
     * Every RHCBO row is loaded here once, before the row loop, so each lookup scans memory
     * instead of querying.
     */
    private static List<AtividadeCbo> listaCbo;

    public static void main(String[] args) {

        Connection connection = null;
        try {
            listaNaoEncontrados = new ArrayList<>();
            listaCbo = new ArrayList<>();

            System.out.println("** Estabelecendo conexão...");
            connection = createConnection();
            Statement statement = connection.createStatement();

            System.out.println("** Conectado ao Banco de Dados!");

            // The probe query fails when the column is absent, and in that case nothing inside the
            // if block runs.
            boolean existeColuna = GeraMigracaoCboAcessibilidade.existeColunaPermiteAlvaraSemAcessibilidade(statement);

            if (existeColuna) {
                System.out.println("++ iniciando carregamento do arquivo...");

                String arquivoPlanilha = System.getProperty("gerador.arquivo", "src/main/java/br/com/ralronex/portalarrecadacao/gerador/restricao_acessibilidade_cbo.xls");
                InputStream inp = new FileInputStream(arquivoPlanilha);
                Workbook planilha;
                // The stream is closed right after the workbook is built, whether or not creation
                // succeeds.
                try {
                    planilha = WorkbookFactory.create(inp);
                } finally {
                    inp.close();
                }

                System.out.println("++ iniciando leitura da planilha...");
                Sheet sheet = planilha.getSheetAt(0);
                System.out.println("-=-=-=- " + sheet.getLastRowNum() + " registro(s) encontrado(s) na planilha! -=-=-=-");

                System.out.println("++ iniciando atualização dos dados...");

                listaCbo = getAtividadeCbo(statement);

                // Sheet data starts at row index 2. Rows whose code has no match return 0 and are
                // not updated.
                for (int i = 2; i <= sheet.getLastRowNum(); i++) {
                    Row linha = sheet.getRow(i);

                    long idCbo = getIDParaUpdate(linha);

                    if (idCbo > 0) {
                        atualizaCbo(statement, linha, idCbo);
                    }
                }
                // Only rows that are still null get 'S', so the 'N' values set in the loop above
                // are kept.
                atualizaDemaisCBOs(statement);

                connection.close();
                System.out.println("** Desconectado!");
                System.out.println("-=-=-=-=-=- " + listaNaoEncontrados.size() + " problema(s) encontrado(s) -=-=-=-=-=-");
                imprimirListaNaoEncontrados();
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
        } finally {
            // This runs on every path. On the success path the connection is already closed, and
            // JDBC defines a second close as a no-op.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException e) {
                    logger.error(e.getMessage(), e);
                }
            }
        }

    }

    /**
     * Finds the key by a linear scan of listaCbo and returns the first match. Codes are compared
     * as text, so the sheet number is normalized first: 223505.0 becomes "223505", which matches
     * the string read from the cbo column. A missing row or code cell gives an empty code. When
     * nothing matches, a message with the code and description is recorded and 0 is returned.
     */
    private static long getIDParaUpdate(Row linha) {

        String codigoCbo = linha != null && linha.getCell(0) != null ? String.valueOf(linha.getCell(0)
                .getNumericCellValue()) : "";
        String descricao = linha != null && linha.getCell(1) != null ? linha.getCell(1)
                .getStringCellValue() : "";
        if (codigoCbo.contains(".0")) {
            codigoCbo = codigoCbo.replace(".0", "");
        }
        for (AtividadeCbo atividadeCbo : listaCbo) {
            // String.valueOf turns a null database code into "null" instead of throwing.
            if (codigoCbo.equals(String.valueOf(atividadeCbo.codigoCbo))) {
                return atividadeCbo.id;
            }
        }

        listaNaoEncontrados.add("Nao encontrou o Código = " + codigoCbo + " e Descrição = " + descricao);
        return 0L;

    }

    public static Connection createConnection() throws ClassNotFoundException, SQLException {

        Class.forName(System.getProperty("jdbc.driverClassName", JDBC_DRIVER));
        return DriverManager.getConnection(System.getProperty("jdbc.url", URL_CONNECTION),
                System.getProperty("jdbc.username", DB_USER), System.getProperty("jdbc.password", DB_PASS));

    }

    /**
     * Reads sequenciaCbo and cbo of every RHCBO row into holders. The outer instance m is needed
     * because AtividadeCbo is a non-static inner class.
     */
    public static List<AtividadeCbo> getAtividadeCbo(Statement statement) throws SQLException {

        GeraMigracaoCboAcessibilidade m = new GeraMigracaoCboAcessibilidade();

        String sql = "SELECT c.sequenciaCbo, c.cbo, c.descricao FROM RHCBO c";

        ResultSet resultSet = statement.executeQuery(sql);
        List<AtividadeCbo> listaAtividadeCbo = new ArrayList<AtividadeCbo>();

        while (resultSet.next()) {
            AtividadeCbo at = m.new AtividadeCbo();
            at.id = resultSet.getLong(1);
            at.codigoCbo = resultSet.getString(2);
            listaAtividadeCbo.add(at);
        }// fim do loop

        return listaAtividadeCbo;
    }

    /**
     * Sets the flag to 'N' for the given key. The code and description are read only for the log
     * line. A failed update is logged and does not stop the loop.
     */
    public static void atualizaCbo(Statement statement, Row linha, long idCbo) {
        String codigoCbo = linha != null && linha.getCell(0) != null ? String.valueOf(linha.getCell(0)
                .getNumericCellValue()) : "";

        String descricao = linha != null && linha.getCell(1) != null ? linha.getCell(1)
                .getStringCellValue() : "";

        if (codigoCbo.contains(".0")) {
            codigoCbo = codigoCbo.replace(".0", "");
        }

        String sql = "update RHCBO set PERMITEALVARASEMACESSIBILIDADE = 'N' where sequenciaCbo = " + idCbo;

        try {
            statement.execute(sql);
            System.out.println("Alterado com sucesso: Código do CBO = " + codigoCbo + " e Ocupação = "
                    + descricao.toUpperCase());
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * Errors are logged, not thrown, so main still disconnects and prints the report.
     */
    private static void atualizaDemaisCBOs(Statement statement) {
        try {
            String sql = "update RHCBO set PERMITEALVARASEMACESSIBILIDADE = 'S' where PERMITEALVARASEMACESSIBILIDADE is null ";
            statement.execute(sql);
        } catch (SQLException e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * The result is never read; only whether the query executes matters. On SQLException it prints
     * the name of the script that adds the column and returns false.
     */
    private static boolean existeColunaPermiteAlvaraSemAcessibilidade(Statement statement) {
        String sql = "SELECT * from RHCBO where PERMITEALVARASEMACESSIBILIDADE = 'S'";
        try {
            statement.executeQuery(sql);
        } catch (SQLException e) {
            System.out.println("** É necessário criar a coluna PERMITEALVARASEMACESSIBILIDADE.\n"
                    + "** Execute o script que encontra-se no arquivo " + "VersaoBanco_Alvara6.elo");
            return false;
        }
        return true;
    }

    private static void imprimirListaNaoEncontrados() {
        for (String string : listaNaoEncontrados) {
            System.out.println(string);
        }
    }

    private class AtividadeCbo {

        long id;
        String codigoCbo;

    }
}
