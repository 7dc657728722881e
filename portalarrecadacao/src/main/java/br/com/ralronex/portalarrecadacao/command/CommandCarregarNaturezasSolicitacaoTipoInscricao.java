/*
 * Extends CommandTransactional rather than Command; takes a NaturezaSolicitacaoTipoInscricaoFilter
 * via setFilter, spelled unlike the setFiltro of sibling contracts, and exposes a list of
 * NaturezaSolicitacaoTipoInscricaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;

import java.util.List;

public interface CommandCarregarNaturezasSolicitacaoTipoInscricao extends CommandTransactional {

    void setFilter(NaturezaSolicitacaoTipoInscricaoFilter filter);

    List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> getNaturezasSolicitacaoTipoInscricao();
}
