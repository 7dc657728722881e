/*
 * Declares saving a NaturezaJuridicaEntity, which returns an entity rather than void, and listing
 * such entities through a FiltroTipoPessoaNaturezaJuridica; neither operation declares an
 * exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;

import java.util.List;

public interface SrvNaturezaJuridica {

  NaturezaJuridicaEntity salvarNaturezaJuridica(NaturezaJuridicaEntity naturezaJuridicaEntity);

  List<NaturezaJuridicaEntity> buscarListaNaturezaJuridicaComFiltro(
      FiltroTipoPessoaNaturezaJuridica filtroTipoPessoaNaturezaJuridica);

}
