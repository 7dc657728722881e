/*
 * Transactional command contract whose input, a DadosRetornoExigencia from the integration DTO
 * package, differs in type from its output, a SolicitacaoRedeSimEntity read through
 * getSolicitacaoRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;

public interface CommandSalvarRespostaExigencia extends CommandTransactional {

    public void setDadosRetornoExigencia(DadosRetornoExigencia dadosRetornoExigencia);

    public SolicitacaoRedeSimEntity getSolicitacaoRedeSim();

}
