/*
 * Command contract that takes a FiltroTipoPessoaNaturezaJuridica from the tributacao filter
 * package and returns a List of NaturezaJuridicaEntity, a type that also comes from the tributacao
 * domain.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;

import java.util.List;

public interface CommandGetListaNaturezaJuridicaRedeSim extends Command{
	public List<NaturezaJuridicaEntity> getListaNaturezaJuridicaRedeSim();
	public void setFiltro(FiltroTipoPessoaNaturezaJuridica filtro);

}
