/*
 * Declares general-parameter access: loading and saving ParametroGeralEntity by composite key,
 * listing by module, and reading one value as a string, Boolean or Date, keyed by module and
 * parameter name.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.ParametroGeralPK;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.sql.Modulo;

import java.util.Date;
import java.util.List;

public interface RepositoryParametroGeral extends RepositoryDef {

	Boolean verificaIntegradoGeo();

	Boolean verificaIntegradoLoginExterno();

	/**
	 * Both overloads take the module first and then the parameter name; this one takes the module
	 * code as a string.
	 */
	String getParametro(String modulo, String parametro);

	ParametroGeralEntity load(ParametroGeralPK parametroGeralPK);

	ParametroGeralEntity saveOrUpdate(ParametroGeralEntity parametroGeral);

	List<ParametroGeralEntity> findByModulo(String modulo);

	String getParametro(Modulo modulo, String parametro);

	Boolean getBooleanParameter(Modulo modulo, String descricaoParametro);

	/**
	 * Only this typed reader declares InvalidDateString, so callers must handle it when the stored
	 * text is read as a date.
	 */
	Date getDateParameter(Modulo modulo, String nomeParametro) throws InvalidDateString;

	/**
	 * Unlike the getters, the description comes before the module here.
	 */
	List<ParametroGeralEntity> carregarParametrosPorDescricaoNomeParametro(String descricao, Modulo modulo);

}
