/*
 * Command contract that takes a SolicitacaoAlvaraEntity and a primitive boolean flag,
 * geraRestricaoCadastroExistente, and declares no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

public interface CommandValidaRegraCnpj extends Command {

    void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

    void setGeraRestricaoCadastroExistente(boolean geraRestricaoCadastroExistente);
}
