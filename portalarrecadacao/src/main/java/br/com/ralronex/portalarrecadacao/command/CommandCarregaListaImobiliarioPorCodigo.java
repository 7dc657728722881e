/*
 * Declares a command that takes a codigoInicial and a codigoFinal, both Long values, and returns a
 * list of CadastroImobiliarioEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import java.util.List;

public interface CommandCarregaListaImobiliarioPorCodigo extends Command{

	void setCodigoInicial(Long codigoInicial);

	void setCodigoFinal(Long codigoFinal);

	List<CadastroImobiliarioEntity> getListaCadastroImobiliario();
}
