/*
 * Searches licence requests awaiting validation and preloads their associations. The filter
 * setters supply the request number, year, CPF/CNPJ, date range and the unvalidated-document flag.
 * execute() runs the search, then touches each request's activities, its registration's contracts
 * and their people, each activity's council numbers, and the natures, so all of them are loaded
 * before the list leaves the command. getSolicitacoes() returns the result; the extra getters and
 * setters outside the interface expose the filters and allow the list and the repository to be
 * replaced.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaSolicitacoesParaValidar;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaSolicitacoesParaValidar")
@Scope("prototype")
public class CommandCarregaSolicitacoesParaValidarImpl implements CommandCarregaSolicitacoesParaValidar {

	private Long numeroSolicitacao;
	private Long exercicio;
	private String cpfCnpj;
	private Date dataInicial;
	private Date dataFinal;
	private List<SolicitacaoAlvaraEntity> solicitacoes;
	/**
	 * Primitive, so it is false unless setDocumentoNaoValidado is called; the other filters
	 * default to null.
	 */
	private boolean documentoNaoValidado;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	public void execute() throws BaseException {

		solicitacoes = repositorySolicitacaoAlvara.buscaSolicitacoesParaValidar(numeroSolicitacao, exercicio, cpfCnpj,
				dataInicial, dataFinal, documentoNaoValidado);

		// size() forces the lazy collections to load
		for (SolicitacaoAlvaraEntity solicitacao : solicitacoes) {
			if (solicitacao.getSolicitacaoAlvaraAtividades().size() <= 0) {
				solicitacao.getSolicitacaoAlvaraAtividades();
			}

			// getCadastroMobiliario() is dereferenced directly, so every request returned is
			// expected to have a registration.
			if (solicitacao.getCadastroMobiliario().getContratosSociais().size() <= 0) {
				solicitacao.getCadastroMobiliario().getContratosSociais();
			}

			// Runs after the contracts collection has been loaded above, and loads each contract's
			// people in turn.
			for (ContratoSocialEntity contrato : solicitacao.getCadastroMobiliario().getContratosSociais()) {
				if (contrato.getPessoas().size() <= 0) {
					contrato.getPessoas();
				}
			}

			// The same pattern one level down: every activity's council-number list is loaded
			// through size().
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
				if (atividade.getNumerosConselho().size() <= 0) {
					atividade.getNumerosConselho();
				}
			}
			
			if(solicitacao.getNaturezas().size() <= 0){
				solicitacao.getNaturezas();
			}
		}

	}

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	@Override
	public void setNumeroSolicitacao(Long numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	@Override
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	@Override
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public List<SolicitacaoAlvaraEntity> getSolicitacoes() {
		return solicitacoes;
	}

	public void setSolicitacoes(List<SolicitacaoAlvaraEntity> solicitacoes) {
		this.solicitacoes = solicitacoes;
	}

	public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
		this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
	}

	@Override
	public void setDocumentoNaoValidado(boolean documentoNaoValidado) {
		this.documentoNaoValidado = documentoNaoValidado;
	}

}
