/*
 * Declares a Command that returns a list of NaturezaSolicitacaoAlvaraEntity and takes a primitive
 * boolean comNaturezaInicial as its one input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;

import java.util.List;

public interface CommandCarregaNaturezasSolicitacao extends Command {

	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas();

	public void setComNaturezaInicial(boolean comNaturezaInicial);

}
