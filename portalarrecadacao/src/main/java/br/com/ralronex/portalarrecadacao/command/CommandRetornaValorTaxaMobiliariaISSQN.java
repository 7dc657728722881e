/*
 * Command contract with the same Long entidade and exercicio inputs as the other fee contracts
 * here, plus a SolicitacaoAlvaraEntity, that returns the fee as a BigDecimal.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.math.BigDecimal;

public interface CommandRetornaValorTaxaMobiliariaISSQN extends Command {
    
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);
    public void setEntidade(Long entidade);
    public void setExercicio(Long exercicio);
    
    public BigDecimal getValorTaxa();
}
