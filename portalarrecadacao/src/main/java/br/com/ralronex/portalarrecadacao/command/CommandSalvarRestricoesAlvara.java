/*
 * Transactional command contract fed by four setters: a list of existing RestricaoAlvaraEntity
 * records, a list of current CadastroRestricaoAlvaraEntity records, a SolicitacaoAlvaraEntity and
 * an EntidadeTributacaoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.util.List;

public interface CommandSalvarRestricoesAlvara extends CommandTransactional {

    /**
     * The two lists hold different entity types, so the compiler rejects passing the existing and
     * current lists to the wrong setters.
     */
    public void setListaRestricaoAlvaraExistente(List<RestricaoAlvaraEntity> listaRestricaoAlvaraExistente);

    public void setListaRestricaoAlvaraAtual(List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvaraAtual);

    public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity);

    public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao);

}
