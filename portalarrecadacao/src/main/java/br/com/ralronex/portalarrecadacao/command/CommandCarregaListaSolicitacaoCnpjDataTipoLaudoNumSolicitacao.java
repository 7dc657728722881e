/*
 * Declares a Command with six criteria setters: a start and end date, numeroSolicitacao, a
 * TipoLaudoEntity, cpfCnpj and a StatusLaudoAlvara. getSolicitacao returns a
 * SolicitacaoAlvaraEntity list. Here numeroSolicitacao is a String, whereas
 * CommandCarregaSolicitacoesParaValidar takes it as a Long.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Date;
import java.util.List;

public interface CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao extends Command {

	public void setDataInicial(Date dataInicial);

	public void setDataFinal(Date dataFinal);

	public void setNumeroSolicitacao(String numeroSolicitacao);

	public void setTipoLaudo(TipoLaudoEntity tipoLaudo);

	public void setCpfCnpj(String cpfCnpj);

	public void setSituacaoLaudo(StatusLaudoAlvara situacaoLaudo);

	public List<SolicitacaoAlvaraEntity> getSolicitacao();

}
