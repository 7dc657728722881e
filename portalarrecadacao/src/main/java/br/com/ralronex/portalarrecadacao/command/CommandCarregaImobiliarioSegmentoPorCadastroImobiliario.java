/*
 * Declares a transactional command that takes one CadastroGeralAiseEntity and returns a list of
 * CadastroImobiliarioSegmentoEntity; the setter takes the whole entity, not its PK type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;

import java.util.List;

public interface CommandCarregaImobiliarioSegmentoPorCadastroImobiliario extends CommandTransactional{

	void setCadastroGeral(CadastroGeralAiseEntity cadastroGeralAiseEntity);

	List<CadastroImobiliarioSegmentoEntity> getImobiliarioSegmento();
}
