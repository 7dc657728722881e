/*
 * Command contract taking cnpj and nome Strings and returning a list of CadastroMobiliarioEntity
 * through getListaCadastroMobiliario.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

import java.util.List;

public interface CommandCarregaCadastroMobiliarioByCnpjNome extends Command{
	
	void setCnpj(String cnpj);

	void setNome(String nome);

	List<CadastroMobiliarioEntity> getListaCadastroMobiliario();

}
