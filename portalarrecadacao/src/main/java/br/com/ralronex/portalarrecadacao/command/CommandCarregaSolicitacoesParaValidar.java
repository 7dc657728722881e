/*
 * Declares a transactional command with these criteria setters: numeroSolicitacao and exercicio as
 * Long, cpfCnpj, a date range and a primitive documentoNaoValidado flag. getSolicitacoes returns a
 * SolicitacaoAlvaraEntity list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaSolicitacoesParaValidar extends CommandTransactional {

	public void setNumeroSolicitacao(Long numeroSolicitacao);

	public void setExercicio(Long exercicio);

	public void setCpfCnpj(String cpfCnpj);

	public void setDataInicial(Date dataInicial);

	public void setDataFinal(Date dataFinal);

	public List<SolicitacaoAlvaraEntity> getSolicitacoes();

	public void setDocumentoNaoValidado(boolean documentoNaoValidado);

}
