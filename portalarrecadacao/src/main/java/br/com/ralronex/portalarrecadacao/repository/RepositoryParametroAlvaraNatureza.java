/*
 * Declares, on top of RepositoryDef, the storage contract for ParametroAlvaraNaturezaEntity: a
 * single-result lookup keyed by three values, a list lookup keyed by a SolicitacaoAlvaraEntity and
 * a parameter enum, and a save that returns an entity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface RepositoryParametroAlvaraNatureza extends RepositoryDef {

    /**
     * Combines three keys into one lookup whose declared result is a single
     * ParametroAlvaraNaturezaEntity, unlike the list lookup below, which starts from a
     * SolicitacaoAlvaraEntity.
     */
    ParametroAlvaraNaturezaEntity getParametroAlvaraNatureza(NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao, ParametroAlvaraNaturezaEnum parametro, TipoInscricaoAlvaraEntity tipoInscricao);

    List<ParametroAlvaraNaturezaEntity> getParametrosAlvaraNatureza(SolicitacaoAlvaraEntity solicitacao, ParametroAlvaraNaturezaEnum param);

    ParametroAlvaraNaturezaEntity saveOrUpdate(ParametroAlvaraNaturezaEntity parametroAlvaraNatureza);

}
