/*
 * Declares a Serializable service that searches general parameters by description and module and
 * saves one parameter.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.util.sql.Modulo;

import java.io.Serializable;
import java.util.List;

public interface SrvParametroGeral extends Serializable {

	List<ParametroGeralEntity> carregarParametrosPorDescricaoNomeParametro(String descricao, Modulo modulo);

	public void salvar(ParametroGeralEntity pg);
}
