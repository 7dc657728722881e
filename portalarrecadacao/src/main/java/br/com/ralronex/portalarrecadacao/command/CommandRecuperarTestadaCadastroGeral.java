/*
 * Transactional command contract that takes a CadastroGeralAiseEntity and exposes a
 * CadastroImobiliarioTestadaEntity as its result, which callers read only through the getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;

public interface CommandRecuperarTestadaCadastroGeral extends CommandTransactional {

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral);

	public CadastroImobiliarioTestadaEntity getCadastroImobiliarioTestadaEntity();

}
