/*
 * Searches alvará requests for the report-opinion screen by request number, CPF/CNPJ, date range,
 * report type and report status. It then walks each result and puts a new empty ArrayList wherever
 * a nested collection reports size 0. The setters fill the filters, execute runs the search and
 * the clean-up, and getSolicitacao returns the list.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao")
public class CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacaoImpl implements CommandCarregaListaSolicitacaoCnpjDataTipoLaudoNumSolicitacao{
	Date dataInicial;
	Date dataFinal;
	String cpfCnpj;
	TipoLaudoEntity tipoLaudo;
	String numSolicitacao;
	StatusLaudoAlvara situacaoLaudo;
	
	List<SolicitacaoAlvaraEntity> listaSolicitacao;
		
	@Resource
	RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	public void execute() throws BaseException {
		// Arguments go in the repository's order, with numSolicitacao first, which differs from
		// the order of the setters.
		listaSolicitacao = repositorySolicitacaoAlvara.buscaSolicitacoesParecerDosLaudos(numSolicitacao, cpfCnpj, dataInicial, dataFinal, tipoLaudo, situacaoLaudo);

		for (SolicitacaoAlvaraEntity solicitacao : listaSolicitacao) {
			// The activities list is checked before it is walked, so an emptied list simply makes
			// the inner loop do nothing.
			if (solicitacao.getSolicitacaoAlvaraAtividades().size() <= 0)
				solicitacao.setSolicitacaoAlvaraAtividades(new ArrayList<>());
			
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
				if (atividade.getNumerosConselho().size() <= 0)
					atividade.setNumerosConselho(new ArrayList<>());					
			}
	
			// Each request is expected to have a non-null cadastro mobiliário; its social
			// contracts, and then each contract's people, get the same empty-list treatment.
			if (solicitacao.getCadastroMobiliario().getContratosSociais().size() <= 0)
				solicitacao.getCadastroMobiliario().setContratosSociais(new ArrayList<>());
			
			for (ContratoSocialEntity contrato : solicitacao.getCadastroMobiliario().getContratosSociais()) {
				if (contrato.getPessoas().size() <= 0)
					contrato.setPessoas(new ArrayList<>());				
			}
			
			// Naturezas are checked last and get the same rule: size 0 becomes a new empty
			// ArrayList, and non-empty lists are kept.
			if (solicitacao.getNaturezas().size() <= 0)
				solicitacao.setNaturezas(new ArrayList<>());
		}
	}

	@Override
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Override
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public void setNumeroSolicitacao(String numero) {
		this.numSolicitacao = numero;
	}

	@Override
	public void setTipoLaudo(TipoLaudoEntity tipoLaudo) {
		this.tipoLaudo = tipoLaudo;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacao() {
		return listaSolicitacao;
	}

	@Override
	public void setSituacaoLaudo(StatusLaudoAlvara situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}
}
