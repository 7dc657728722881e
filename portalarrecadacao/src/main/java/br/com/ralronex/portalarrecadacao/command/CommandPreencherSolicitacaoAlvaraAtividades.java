/*
 * Transactional command contract that takes a SolicitacaoAlvaraEntity and the Atividades DTOs of
 * an integration request. It exposes the resulting activities as a list of the Atividade interface
 * type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandPreencherSolicitacaoAlvaraAtividades extends CommandTransactional {

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvaraEntity);

	public void setAtividadesDaRequisicao(List<Atividades> atividades);

	public List<Atividade> getAtividades();

}
