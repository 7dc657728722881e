/*
 * Reads a SQL script line by line, skips comment lines and splits it into statements at lines
 * ending in a semicolon. INSERT, UPDATE and DELETE statements are kept in a list and printed after
 * the whole file. Every other statement is wrapped in a Liquibase changeSet XML block and printed
 * at once. For recognised DDL kinds, a preConditions block with onFail MARK_RAN is built first,
 * from tokens at fixed positions in the whitespace-collapsed statement. All methods share the
 * static changeSet buffer, the idChangeSet counter and listaUID: the buffer is filled, printed and
 * cleared within one montarChangeSet call, while ids keep rising across statements.
 */
package br.com.ralronex.portalarrecadacao.gerador;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeraChangeSetSQL {

	private static final Logger logger = LoggerFactory.getLogger(GeraChangeSetSQL.class);

	private static final String CREATE_TABLE = "CREATE TABLE";
	private static final String CREATE_SEQUENCE = "CREATE SEQUENCE";
	private static final String ALTER_TABLE = "ALTER TABLE";
	private static final String INSERT = "INSERT";
	private static final String UPDATE = "UPDATE";
	private static final String DELETE = "DELETE";
	private static final String CREATE_OR_REPLACE_VIEW = "CREATE OR REPLACE VIEW";
	private static final String DROP_TABLE = "DROP TABLE";
	/**
	 * Numbers changeSets in the order they are printed, starting at 1; it is never reset, so a
	 * second lerArquivo call in the same run continues the count.
	 */
	private static Integer idChangeSet = 1;
	/**
	 * Buffer for the changeSet being built; every montar, abrir and fechar method appends to it,
	 * and montarChangeSet prints and then empties it.
	 */
	private static StringBuilder changeSet = new StringBuilder();
	/**
	 * Collects INSERT, UPDATE and DELETE statements as read, line breaks included, for printing
	 * after all changeSets.
	 */
	private static List<String> listaUID = new ArrayList<>();

	public static void main(String[] args) {
		// Arquivo de entrada
		File file = new File(System.getProperty("gerador.arquivo", "src/main/resources/liquibase/sql/v3462_id1_fulano.sql"));
		lerArquivo(file);
		// Runs after lerArquivo, so the data statements appear after every changeSet in the
		// output.
		imprimirListaUID();
	}
	
	private static void imprimirListaUID() {
		for (String sql : listaUID) {
			System.out.println(sql);
		}
	}

	public static void lerArquivo(File file) {
		try (BufferedReader leitor = new BufferedReader(new FileReader(file))) {
			String linha = "";
			boolean emComentario = false;
			StringBuilder sql = new StringBuilder();
			while ((linha = leitor.readLine()) != null) {
				if (linha.length() > 0) {
					if (emComentario) {
						emComentario = !linha.contains("*/");
					} else if (!linha.trim().startsWith("--")) {
						if (!linha.trim().startsWith("/*")) {
							sql.append(linha + "\n");
							// A statement ends only where a trimmed line ends with ";", so "A; B;"
							// written on one line becomes a single statement.
							if (linha.trim().endsWith(";")) {
								guardarInstrucao(sql);
								// Clearing is possible here because guardarInstrucao has already
								// copied the text through toString.
								sql.delete(0, sql.length());
							}
						} else {
							emComentario = !linha.trim().substring(2).contains("*/");
						}
					}
				}
			}
			// Flushes a final statement that had no terminating semicolon.
			if (sql.toString().trim().length() > 0) {
				guardarInstrucao(sql);
			}
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private static void guardarInstrucao(StringBuilder sql) {
		// A case-insensitive prefix test on the trimmed text, so "update x" goes to listaUID,
		// while a statement starting with anything else, such as WITH, goes to montarChangeSet.
		if (sql.toString().trim().toUpperCase().startsWith("INSERT")
				|| sql.toString().trim().toUpperCase().startsWith("UPDATE")
				|| sql.toString().trim().toUpperCase().startsWith("DELETE")) {
			listaUID.add(sql.toString());
		} else {
			montarChangeSet(sql);
		}
	}

	private static void montarChangeSet(StringBuilder sqlOriginal) {
		// Collapsing every whitespace run to one space keeps the token positions used by the name
		// getters stable; the original text, with its layout, is what goes inside the sql tag.
		String sqlModificado = sqlOriginal.toString().trim().replaceAll("\n", " ").replaceAll("\t", " ").replaceAll("\r", " ").replaceAll(" +", " ").trim();
		changeSet.append("<changeSet id=\"" + idChangeSet + "\" author=\"fulano\">\n");

		// Kinds getTipoSql does not recognise, such as CREATE INDEX, get a changeSet with no
		// preConditions.
		if (temPreConditions(sqlModificado)) {
			montarPreCondition(sqlModificado);
		}

		changeSet.append("<sql>\n");
		changeSet.append(sqlOriginal.toString().trim() + "\n");
		changeSet.append("</sql>\n");
		changeSet.append("</changeSet>");

		// Incremented only here, so ids follow the count of changeSets printed.
		idChangeSet++;
		System.out.println(changeSet);
		changeSet.delete(0, changeSet.length());
	}

	/**
	 * An ALTER TABLE that matches none of the three checks gets no preConditions block. INSERT and
	 * UPDATE are normally diverted earlier by guardarInstrucao; their empty branch only stops them
	 * from reaching the later tests.
	 */
	private static void montarPreCondition(String sql) {
		String tipoSql = getTipoSql(sql);

		if (tipoSql.equals(CREATE_TABLE)) {
			// Position 3 means the third token: "CREATE TABLE CLIENTE(ID NUMBER)" yields
			// "CLIENTE(ID", which getNomeTabela cuts at "(" to "CLIENTE". The not wrapper makes
			// the check pass only while the table is absent.
			montarPreConditionTableExists(sql, true, 3);
		} else if (tipoSql.equals(ALTER_TABLE)) {
			// ADD CONSTRAINT with FOREIGN KEY is tested first; any other ADD that is not a primary
			// or foreign key counts as adding columns.
			if (isAddFK(sql)) {
				montarPreConditionForeignKeyConstraintExists(sql);
			} else if (isAddColumn(sql)) {
				montarPreConditionColumnExists(sql, true);
			} else if (isDropColumn(sql)) {
				montarPreConditionColumnExists(sql, false);
			}
		} else if (tipoSql.equals(INSERT) || tipoSql.equals(UPDATE)) {
			// INSERT e UPDATE não geram pré-condição
		} else if (tipoSql.equals(CREATE_SEQUENCE)) {
			montarPreConditionSequenceExists(sql, true);
		} else if (tipoSql.equals(CREATE_OR_REPLACE_VIEW)) {
			montarPreConditionViewExists(sql, true);
		} else if (tipoSql.equals(DROP_TABLE)) {
			// With no not wrapper, the changeSet runs only while the table exists.
			montarPreConditionTableExists(sql, false, 3);
		}
	}

	/**
	 * usarTagNot selects both the not wrapper and the message wording: true gives "already
	 * exists", false gives "does not exist".
	 */
	private static void montarPreConditionTableExists(String sql, boolean usarTagNot, int posicaoNomeTabelaNoSql) {
		String nomeTabela = getNomeTabela(sql, posicaoNomeTabelaNoSql);

		String mensagem = usarTagNot ? "A tabela " + nomeTabela.toUpperCase() + " já existe" : "A tabela " + nomeTabela.toUpperCase() + " não existe";

		// With MARK_RAN, Liquibase records the changeSet as run without executing it when the
		// check fails.
		changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"" + mensagem + "\">\n");
		if (usarTagNot) {
			abrirTagNot();
		}
		changeSet.append("<tableExists tableName=\"" + nomeTabela.toUpperCase() + "\"/>\n");
		if (usarTagNot) {
			fecharTagNot();
		}
		changeSet.append("</preConditions>\n");
	}

	private static void montarPreConditionForeignKeyConstraintExists(String sql) {
		String nomeTabela = getNomeTabela(sql, 3);
		String nomeFK = getNomeConstraint(sql);

		changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"A Foreign Key " + nomeFK.toUpperCase() + " já existe na tabela " + nomeTabela.toUpperCase() + "\">\n");
		changeSet.append("<not>\n");
		// The table name in the check is used as written, while the FK name and the message are
		// upper-cased.
		changeSet.append("<foreignKeyConstraintExists foreignKeyName=\"" + nomeFK.toUpperCase() + "\" foreignKeyTableName=\"" + nomeTabela + "\"/>\n");
		changeSet.append("</not>\n");
		changeSet.append("</preConditions>\n");
	}

	private static void montarPreConditionColumnExists(String sql, boolean usarTagNot) {
		String nomeTabela = getNomeTabela(sql, 3);

		boolean isAddColumn = isAddColumn(sql);
		// The add-or-drop choice is recomputed from the SQL; it agrees with usarTagNot for the
		// calls montarPreCondition makes, since drop is tested only when add is false.
		List<String> nomeColunas = isAddColumn ? getNomeColunaAdd(sql) : getNomeColunaDrop(sql);
		String colunas = "";

		// With two or more columns, each one gets its own columnExists; the joined "A, B" text
		// feeds only the message.
		if (nomeColunas.size() > 1) {
			for (String coluna : nomeColunas) {
				colunas += coluna + ", ";
			}
			// Removes the trailing ", " left by the join loop.
			colunas = colunas.substring(0, colunas.length() - 2);

			boolean usaTagAnd = false;
			String mensagem = usarTagNot ? "Verifique se as colunas " + colunas.toUpperCase() + " já existem na tabela " + nomeTabela.toUpperCase() : "Verifique se as colunas " + colunas.toUpperCase() + " existem na tabela " + nomeTabela.toUpperCase();

			changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"" + mensagem + "\">\n");
			for (String coluna : nomeColunas) {
				// usaTagAnd is false on the first pass and true afterwards, so the first check
				// sits directly under preConditions and each later one is wrapped in its own and
				// tag; for columns A and B with not, this gives not(A), then and(not(B)).
				if (usaTagAnd) {
					abrirTagAnd();
				}
				if (usarTagNot) {
					abrirTagNot();
				}
				
				changeSet.append("<columnExists tableName=\"" + nomeTabela.toUpperCase() + "\" columnName=\"" + coluna.toUpperCase() + "\"/>\n");
				if (usarTagNot) {
					fecharTagNot();
				}
				if (usaTagAnd) {
					fecharTagAnd();
				}

				usaTagAnd = true;
			}
			changeSet.append("</preConditions>\n");
		} else {
			// get(0) is safe because both column getters always add at least one entry.
			changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"A coluna " + nomeColunas.get(0).toUpperCase() + " já existe na tabela " + nomeTabela.toUpperCase() + "\">\n");
			if (usarTagNot) {
				abrirTagNot();
			}
			
			changeSet.append("<columnExists tableName=\"" + nomeTabela.toUpperCase() + "\" columnName=\"" + nomeColunas.get(0).toUpperCase() + "\"/>\n");
			if (usarTagNot) {
				fecharTagNot();
			}
			changeSet.append("</preConditions>\n");
		}

	}

	/**
	 * Always called with true: the dbms and sqlCheck pair is wrapped in one and, so on Oracle the
	 * check passes only when ALL_SEQUENCES has no row with the upper-cased name.
	 */
	private static void montarPreConditionSequenceExists(String sql, boolean usarTagAnd) {
		String nomeSequence = getNomeSequence(sql);

		String mensagem = usarTagAnd ? "A sequence " + nomeSequence.toUpperCase() + " já existe" : "A sequence " + nomeSequence.toUpperCase() + " não existe";

		changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"" + mensagem + "\">\n");
		if (usarTagAnd) {
			abrirTagAnd();
		}

		changeSet.append("<dbms type=\"oracle\"/>\n");
		changeSet.append("<sqlCheck expectedResult=\"0\">SELECT COUNT(*) FROM ALL_SEQUENCES WHERE SEQUENCE_NAME = '" + nomeSequence.toUpperCase() + "'</sqlCheck>\n");
		if (usarTagAnd) {
			fecharTagAnd();
		}
		changeSet.append("</preConditions>\n");
	}

	/**
	 * The view name is the fifth token: in "CREATE OR REPLACE VIEW V_X AS ..." index 4 is "V_X".
	 */
	private static void montarPreConditionViewExists(String sql, boolean usarTagNot) {
		String nomeView = getNomeView(sql);

		String mensagem = usarTagNot ? "A view " + nomeView.toUpperCase() + " já existe" : "A view " + nomeView.toUpperCase() + " não existe";

		changeSet.append("<preConditions onFail=\"MARK_RAN\" onFailMessage=\"" + mensagem + "\">\n");
		if (usarTagNot) {
			abrirTagNot();
		}
		changeSet.append("<viewExists viewName=\"" + nomeView.toUpperCase() + "\"/>\n");
		if (usarTagNot) {
			fecharTagNot();
		}
		changeSet.append("</preConditions>\n");
	}

	private static boolean temPreConditions(String sql) {
		// An empty type means none of the known prefixes matched; DELETE is one of them.
		return getTipoSql(sql).length() > 0 ? true : false;
	}

	/**
	 * Returns one of the constants, or an empty string; the prefixes are distinct, so at most one
	 * can match.
	 */
	private static String getTipoSql(String sql) {
		String retorno = "";

		if (sql.trim().toUpperCase().startsWith(CREATE_TABLE)) {
			retorno = CREATE_TABLE;
		} else if (sql.trim().toUpperCase().startsWith(ALTER_TABLE)) {
			retorno = ALTER_TABLE;
		} else if (sql.trim().toUpperCase().startsWith(INSERT)) {
			retorno = INSERT;
		} else if (sql.trim().toUpperCase().startsWith(UPDATE)) {
			retorno = UPDATE;
		} else if (sql.trim().toUpperCase().startsWith(CREATE_SEQUENCE)) {
			retorno = CREATE_SEQUENCE;
		} else if (sql.trim().toUpperCase().startsWith(CREATE_OR_REPLACE_VIEW)) {
			retorno = CREATE_OR_REPLACE_VIEW;
		} else if (sql.trim().toUpperCase().startsWith(DROP_TABLE)) {
			retorno = DROP_TABLE;
		}

		return retorno;
	}

	private static String getNomeTabela(String sql, int posicaoNomeTabelaNoSql) {
		// Takes token posicaoNomeTabelaNoSql - 1 from the single-space text; for "ALTER TABLE T
		// ADD ..." position 3 gives "T".
		String nomeTabela = sql.split(" ")[posicaoNomeTabelaNoSql - 1];
		String tipoSql = getTipoSql(sql);

		if (tipoSql.equals(CREATE_TABLE) || tipoSql.equals(INSERT)) {
			// Handles a name glued to its column list, such as "T(ID".
			nomeTabela = nomeTabela.split(Pattern.quote("("))[0];
		}

		// Strips the semicolon in "DROP TABLE T;", leaving "T".
		nomeTabela = nomeTabela.trim().replaceAll(";", "");
		return nomeTabela.split(" ")[0];
	}

	private static boolean isAddFK(String sql) {
		if (sql.toUpperCase().contains("ADD CONSTRAINT") && sql.toUpperCase().contains("FOREIGN KEY")) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isAddColumn(String sql) {
		// ADD must be a whole word, so a token like "ADDRESS" alone does not count.
		if (Pattern.compile("\\bADD\\b").matcher(sql.toUpperCase()).find() && !sql.toUpperCase().contains("FOREIGN KEY") && !sql.toUpperCase().contains("PRIMARY KEY")) {
			return true;
		} else {
			return false;
		}
	}

	private static boolean isDropColumn(String sql) {
		// Any DROP without CONSTRAINT, PRIMARY KEY or UNIQUE counts as dropping columns.
		if (sql.toUpperCase().contains("DROP") && !sql.toUpperCase().contains("CONSTRAINT")
				&& !sql.toUpperCase().contains("DROP PRIMARY KEY") && !sql.toUpperCase().contains("DROP UNIQUE")) {
			return true;
		} else {
			return false;
		}
	}

	private static String getNomeConstraint(String sql) {
		// The sixth token: in "ALTER TABLE T ADD CONSTRAINT FK_X FOREIGN KEY ..." index 5 is
		// "FK_X".
		String nomeConstraint = sql.split(" ")[5];

		return nomeConstraint.split(" ")[0];
	}

	private static String getNomeSequence(String sql) {
		// The third token: "CREATE SEQUENCE SQ_X START WITH 1" gives "SQ_X".
		String nomeSequence = sql.split(" ")[2];

		return nomeSequence.split(" ")[0];
	}

	private static String getNomeView(String sql) {
		String nomeView = sql.split(" ")[4];

		return nomeView.split(" ")[0];
	}

	private static List<String> getNomeColunaAdd(String sql) {
		List<String> colunas = new ArrayList<>();

		// The parenthesised form lists columns between the first "(" and the last ")".
		if (sql.toUpperCase().contains("ADD(") || sql.toUpperCase().contains("ADD (")) {
			int inicio = sql.indexOf("(");
			int fim = sql.lastIndexOf(")");

			String entreParenteses = sql.substring(inicio + 1, fim);

			// Splits only on commas that are not followed by a ")" before any "(", so sizes like
			// NUMBER(10,2) stay whole; "A NUMBER(10,2), B VARCHAR2(5)" gives A and B.
			String[] partesDoAdd = entreParenteses.split(",(?![^(]*\\))");
			for (String addColumn : partesDoAdd) {
				colunas.add(addColumn.trim().split(" ")[0]);
			}
		} else {
			// The single-column form takes the fifth token: "ALTER TABLE T ADD COL NUMBER" gives
			// "COL".
			colunas.add(sql.split(" ")[4]);
		}
		return colunas;
	}

	private static List<String> getNomeColunaDrop(String sql) {
		List<String> colunas = new ArrayList<>();

		if (sql.toUpperCase().contains("DROP(") || sql.toUpperCase().contains("DROP (")) {
			int inicio = sql.indexOf("(");
			int fim = sql.lastIndexOf(")");

			String entreParenteses = sql.substring(inicio + 1, fim);

			// A plain comma split, which is enough for a list of bare column names.
			String[] valoresEntreParenteses = entreParenteses.split(",");
			for (String dropColumn : valoresEntreParenteses) {
				colunas.add(dropColumn.trim().split(" ")[0]);
			}
		} else {
			// "ALTER TABLE T DROP COLUMN C;" gives C at index 5, and "ALTER TABLE T DROP C;" at
			// index 4, with the semicolon removed.
			if (sql.toUpperCase().contains("COLUMN")) {
				colunas.add(sql.split(" ")[5].replaceAll(";", ""));
			} else {
				colunas.add(sql.split(" ")[4].replaceAll(";", ""));
			}
		}
		return colunas;
	}

	private static void abrirTagNot() {
		changeSet.append("<not>\n");
	}

	private static void fecharTagNot() {
		changeSet.append("</not>\n");
	}
	
	private static void abrirTagAnd() {
		changeSet.append("<and>\n");
	}

	private static void fecharTagAnd() {
		changeSet.append("</and>\n");
	}
}
