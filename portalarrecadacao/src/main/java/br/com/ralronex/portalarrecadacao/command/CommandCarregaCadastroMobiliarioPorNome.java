/*
 * Transactional command contract taking a Long cadastroGeral and a String nome, and exposing the
 * CadastroMobiliarioEntity records it loads as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface CommandCarregaCadastroMobiliarioPorNome extends CommandTransactional {

	List<CadastroMobiliarioEntity> getCadastrosMobiliarios();

	void setCadastroGeral(Long cadastroGeral);

	void setNome(String nome);
}
