/*
 * Command contract with no setters, exposing one ModeloIdentificacaoEntity through its only
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

public interface CommandBuscarModeloIdentificacaoTaxaLocalizacao extends Command {

	ModeloIdentificacaoEntity getModeloIdentificaoTaxaLocalizacao();
}
