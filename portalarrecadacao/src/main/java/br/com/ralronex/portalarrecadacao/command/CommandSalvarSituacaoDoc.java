/*
 * Command contract with one input, a SituacaoDocRedeSimEntity given through setSituacaoDoc, and no
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SituacaoDocRedeSimEntity;

public interface CommandSalvarSituacaoDoc extends Command {

    public void setSituacaoDoc(SituacaoDocRedeSimEntity situacaoDocRedeSimEntity);

}
