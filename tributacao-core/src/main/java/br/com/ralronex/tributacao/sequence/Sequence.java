package br.com.ralronex.tributacao.sequence;

import br.com.ralronex.daoSupport.EloDaoSupport;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.DatabaseEnum;
import br.com.ralronex.util.sql.Modulo;

/**
 * Base class for the database-specific sequence generators. getInstance picks the Spring bean that
 * matches the configured database type.
 */
public abstract class Sequence {
	/**
	 * Método utilizado para geração de sequences em SQL ANSI, Oracle e Postgre
	 * 
	 * @param daoSupport O componente que detém o acesso à sessão com o banco de
	 *                   dados.
	 * @param modulo     Referência ao módulo que a sequence será gerada
	 * @param nomeGerador Nome "lógico" da sequence utilizada
	 * @return Número gerado para utilização da sequence.
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#ORACLE
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#POSTGRESSQL
	 * 
	 * @deprecated Mantido apenas para preservar o código criado anteriormente.
	 *             Deve-se buscar refatorá-lo para não utilizar mais esse método.
	 */
	@Deprecated
	public abstract Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador);

	/**
	 * Método utilizado para geração de sequences em SQL ANSI, Oracle e Postgre
	 * 
	 * @param daoSupport O componente que detém o acesso à sessão com o banco de
	 *                   dados.
	 * @param modulo     Referência ao módulo que a sequence será gerada
	 * @param nomeGerador Nome "lógico" da sequence utilizada
	 * @param exercicio O exercício a ser utilizado
	 * @return Número gerado para utilização da sequence.
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#ORACLE
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#POSTGRESSQL
	 * 
	 * @deprecated Mantido apenas para preservar o código criado anteriormente.
	 *             Deve-se buscar refatorá-lo para não utilizar mais esse método.
	 */
	@Deprecated
	public abstract Long getNextSequence(EloDaoSupport daoSupport, Modulo modulo, String nomeGerador, String exercicio);

	/**
	 * Pega a proxima sequencia de acordo com o nome informado.
	 *
	 * @param tableSequence Nome da sequence a ser utilizada.
	 * @return Número gerado para utilização da sequence.
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#ORACLE
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#POSTGRESSQL
	 */
	public abstract Long getNextSequence(String tableSequence);

	/**
	 * Método utilizado para geração de sequences em SQL ANSI, Oracle e Postgre
	 * 
	 * @param modulo     Referência ao módulo que a sequence será gerada
	 * @param nomeGerador Nome "lógico" da sequence utilizada
	 * @return Número gerado para utilização da sequence.
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#ORACLE
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#POSTGRESSQL
	 */
	public abstract Long getNextSequence(Modulo modulo, String nomeGerador);

	/**
	 * Método utilizado para geração de sequences em SQL ANSI, Oracle e Postgre
	 * 
	 * @param modulo     Referência ao módulo que a sequence será gerada
	 * @param nomeGerador Nome "lógico" da sequence utilizada
	 * @param exercicio O exercício a ser utilizado
	 * @return Número gerado para utilização da sequence.
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#ORACLE
	 * @see br.com.ralronex.tributacao.enumerator.DatabaseEnum#POSTGRESSQL
	 */
	public abstract Long getNextSequence(Modulo modulo, String nomeGerador, String exercicio);

	/**
	 * Método utilizado para obter o próximo valor da sequence do EloArquivo.
	 * 
	 * @return a nova sequence.
	 */
	public abstract Long getNextSequenceEloArquivo();

	/**
	 * Cria uma instancia da classe dependendo do valor do bean
	 * <code>databaseType</code>.
	 * 
	 * @return Instancia de uma das classes do package
	 *         br.com.ralronex.tributacao.sequence
	 * @see DatabaseEnum#getName()
	 * @deprecated Evitar manter apenas para preservar o código já existente. Deve-se
	 *             buscar usar a assinatura {@link #getInstance(String)}
	 */
	@Deprecated
	public static Sequence getInstance() {
		// Needs a running Spring context that has a String bean named databaseType.
		String databaseType = SpringContext.getBean("databaseType", String.class);

		return getInstance(databaseType);
	}

	/**
	 * @param databaseType O tipo de banco de dados, que deve corresponder ao nome
	 *                     de um dos seguintes tipos de {@link DatabaseEnum}:
	 *                     <ul>
	 *                     <li>ORACLE;</li>
	 *                     <li>POSTGRESSQL;</li>
	 *                     <li>SQLSERVER;</li>
	 *                     <li>H2.</li>
	 *                     </ul>
	 * 
	 * @return Instancia de uma das classes do package
	 *         br.com.ralronex.tributacao.sequence dependendo da syntaxe utilizada no
	 *         parametro <code>databaseType</code>. A classe retornada deve ser
	 *         responsável por retornar a sintaxe adequada para obtenção de uma
	 *         "sequence" para qualquer que seja o banco de dados configurado.
	 */
	public static Sequence getInstance(String databaseType) {

		// The enum name is the receiver of equals, so the match is case-sensitive and a null
		// databaseType falls through to the exception.
		if (DatabaseEnum.ORACLE.getName().equals(databaseType)) {
			// getBean by class returns the component held by the Spring context rather than a new
			// object, and needs exactly one bean of that type.
			return SpringContext.getBean(OracleSequence.class);
		} else if (DatabaseEnum.POSTGRESSQL.getName().equals(databaseType)) {
			return SpringContext.getBean(PostgreSequence.class);
		} else if (DatabaseEnum.SQLSERVER.getName().equals(databaseType)) {
			return SpringContext.getBean(SqlServerSequence.class);
		} else if (DatabaseEnum.H2.getName().equals(databaseType)) {
			return SpringContext.getBean(H2SequenceStub.class);
		} else {
			// Any other value, including null, throws IllegalArgumentException with the allowed
			// types in the message.
			throw new IllegalArgumentException(
					"Tipo de banco inválido. Os tipos permitidos são [" + DatabaseEnum.allowedTypes() + "]");
		}
	}

}
