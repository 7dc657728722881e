/*
 * Command contract that takes an alvará request and an optional subject id. It exposes a list of
 * ProcessoFiscalizacao as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;

import java.util.List;
import java.util.Optional;

public interface CommandAberturaProcessoFiscalizacao extends Command{
    void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
    /**
     * Optional.empty() is how a caller passes no subject id.
     */
    void setIdAssunto(Optional<Integer> idAssunto);
    List<ProcessoFiscalizacao> getProcessoFiscalizacao();
}
