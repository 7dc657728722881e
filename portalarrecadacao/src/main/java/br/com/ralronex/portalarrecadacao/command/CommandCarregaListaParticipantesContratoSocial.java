/*
 * Declares a Command with two inputs and two outputs. A SolicitacaoAlvaraEntity and a Long codigo
 * go in through setters. Results come out through two getters, one returning a
 * ContratoSocialPessoaEntity list and the other a SolicitacaoContratoSocialPessoaEntity list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;

import java.util.List;

public interface CommandCarregaListaParticipantesContratoSocial extends Command {

	public List<ContratoSocialPessoaEntity> getCarregaListaParticipantesContratoSocialDoCadastroMobiliario() ;

	public List<SolicitacaoContratoSocialPessoaEntity> getCarregaListaParticipantesContratoSocialDaSolicitacao();

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara);

	public void setCodigo(Long codigo) ;

}
