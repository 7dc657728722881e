/*
 * Command contract taking a String code, unlike the Long codes of its siblings, and exposing one
 * NaturezaSolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

public interface CommandBuscaNaturezaPorCodigo extends Command{

	void setCodigo(String codigo);

	NaturezaSolicitacaoAlvaraEntity getNatureza();
}
