/*
 * Declares listing all zonings, listing the zonings permitted for an activity configuration, and
 * saving or deleting a permitted zoning; only the save declares BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.util.List;

public interface SrvZoneamento {

	List<ZoneamentoEntity> carregarTodosZoneamentos();

	List<ZoneamentoPermitidoEntity> carregarZoneamentosPermitidos(ConfiguracaoAtividadeEntity configuracaoAtividadeEntity);

	void salvarZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitidoEntity) throws BaseException;

	/**
	 * Takes the permitted-zoning entity itself rather than an identifier, and declares no checked
	 * exception.
	 */
	void excluirZoneamentoPermitido(ZoneamentoPermitidoEntity zoneamentoPermitido);

}
