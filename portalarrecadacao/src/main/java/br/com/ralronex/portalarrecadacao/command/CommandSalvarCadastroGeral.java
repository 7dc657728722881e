/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and exposes a
 * CadastroGeralAiseEntity, a tributacao domain type, as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface CommandSalvarCadastroGeral extends CommandTransactional {
    
    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);
    public CadastroGeralAiseEntity getCadastroGeral();

}
