/*
 * Persistence and query contract for SolicitacaoRedeSimEntity. It covers saving with a Long
 * sequence and loading by id. It has several protocolo lookups that differ in what else they match
 * on. It also has filtered lists, a paged search, and queries named for concluded-but-unanswered
 * and paid requests.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;

import java.util.List;
import java.util.Optional;

public interface RepositoryConsultaRedeSim extends RepositoryDef {

    SolicitacaoRedeSimEntity saveOrUpdate(SolicitacaoRedeSimEntity consultaRedeSim);

    Long getSequence();

    /**
     * Needs both protocolo and situacao. getConsultaByProtocoloWithoutSituacao takes the
     * protocolo alone.
     */
    SolicitacaoRedeSimEntity getConsultaByProtocolo(String protocolo, String situacao);
    
    SolicitacaoRedeSimEntity getConsultaByProtocoloWithoutSituacao(String protocolo);

    /**
     * Here tipo is an Optional, so callers can search by protocolo with or without it.
     */
    SolicitacaoRedeSimEntity getSolicitacaoByProtocolo(String protocolo, Optional<String> tipo);

    List<SolicitacaoRedeSimEntity> carregarListaConsultaRedeSim(FiltroConsultaRedeSim filtro);

    /**
     * Matches protocolo against a TipoSolicitacaoRedeSimEnum, whereas getSolicitacaoByProtocolo
     * takes the tipo as an optional String.
     */
    SolicitacaoRedeSimEntity getConsultaByTipo(String protocolo, TipoSolicitacaoRedeSimEnum tipoSolicitacao);

    List<SolicitacaoRedeSimEntity> getSolicitacoesConcluidasNaoRespondidas();

    /**
     * Paged variant of carregarListaConsultaRedeSim with the same filter. first and count are
     * boxed Integer values, and the result is a Page.
     */
    Page<SolicitacaoRedeSimEntity> getSolicitacoesRedeSimPaginadas(FiltroConsultaRedeSim filtro, Integer first, Integer count);

    SolicitacaoRedeSimEntity getSolicitacaoBySolicitacaoAlvara(Long idSolicitacaoAlvara);
    
    List<SolicitacaoRedeSimEntity> getSolicitacaoComDebitoPago();

    SolicitacaoRedeSimEntity load(Long id);

    /**
     * Takes a whole entity rather than a protocolo and returns one entity.
     */
    SolicitacaoRedeSimEntity buscarProtocoloComMesmoCnpj(SolicitacaoRedeSimEntity consultaRedeSim);

    void flush();

}
