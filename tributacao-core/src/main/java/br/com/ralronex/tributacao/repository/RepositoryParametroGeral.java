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
	 * Argument order differs between the overloads: this one takes the parameter name first and
	 * then the module as a string. The Modulo overload takes the module first.
	 */
	String getParametro(String modulo, String parametro);

	ParametroGeralEntity load(ParametroGeralPK parametroGeralPK);

	ParametroGeralEntity saveOrUpdate(ParametroGeralEntity parametroGeral);

	List<ParametroGeralEntity> findByModulo(String modulo);

	String getParametro(Modulo modulo, String parametro);

	Boolean getBooleanParameter(Modulo modulo, String descricaoParametro);

	/**
	 * InvalidDateString is checked, so callers must catch it or declare it.
	 */
	Date getDateParameter(Modulo modulo, String nomeParametro) throws InvalidDateString;

	List<ParametroGeralEntity> carregarParametrosPorDescricaoNomeParametro(String descricao, Modulo modulo);

}
