/*
 * Declares persistence for ZoneamentoPermitidoEntity records loaded per
 * ConfiguracaoAtividadeEntity, with save, removal, a Long from getSequence and a boolean check on
 * one record; for ZoneamentoEntity only a full listing is declared.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.util.List;

public interface RepositoryZoneamento extends RepositoryDef {

	public List<ZoneamentoPermitidoEntity> carregarZoneamentosPermitidos(
			ConfiguracaoAtividadeEntity configuracao);

	public List<ZoneamentoEntity> carregarTodosZoneamentos();

	public ZoneamentoPermitidoEntity saveOrUpdate(ZoneamentoPermitidoEntity zoneamentoPermitido);

	public void remove(ZoneamentoPermitidoEntity entityToDelete);

	public boolean zoneamentoNaoCadastrado(
			ZoneamentoPermitidoEntity zoneamentoPermitido);
	
	public Long getSequence();

}
