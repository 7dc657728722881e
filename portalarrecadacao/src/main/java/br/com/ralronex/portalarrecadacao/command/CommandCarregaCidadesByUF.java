/*
 * Command contract with two String inputs, set through setDescricao and setUF, that exposes a list
 * of CidadeEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.util.List;

public interface CommandCarregaCidadesByUF extends Command {

	void setDescricao(String cidade);
	void setUF(String uf);
	List<CidadeEntity> getCidades();
}
