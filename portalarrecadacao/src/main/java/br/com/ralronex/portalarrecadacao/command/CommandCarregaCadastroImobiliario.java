/*
 * Transactional command contract with two Long inputs, tipoCadastro and cadastroGeral, exposing
 * one CadastroImobiliarioEntity; its inputs mirror those of CommandCarregaCadastroGeral.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandCarregaCadastroImobiliario extends CommandTransactional {
	void setTipoCadastro(Long tipoCadastro);
	void setCadastroGeral(Long cadastroGeral);
	CadastroImobiliarioEntity getCadastroImobiliario();
}
