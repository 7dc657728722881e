package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;

/**
 * Command responsável por salvar na base local o laudo gerado pela Sefaz ao efetuar a consulta da situação da empresa/alvará
 */
public interface CommandSalvarSolicitacaoAlvaraValidadeSefaz extends Command {

    /**
     * @param solicitacaoAlvaraValidadeSefaz entidade que armazena o laudo gerado pela Sefaz (criado e salvo na base local)
     */
    void setSolicitacaoAlvaraValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity solicitacaoAlvaraValidadeSefaz);
}
