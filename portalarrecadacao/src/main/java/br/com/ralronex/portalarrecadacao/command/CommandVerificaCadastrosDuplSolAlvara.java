/*
 * Command contract whose inputs are a SolicitacaoAlvaraEntity and a boxed Boolean flag, which
 * unlike the result can be null, and whose result is a primitive boolean from isRestricao.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandVerificaCadastrosDuplSolAlvara extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    void setGeraRestricaoCadastroExistente(Boolean geraRestricaoCadastroExistente);

    boolean isRestricao();
}
