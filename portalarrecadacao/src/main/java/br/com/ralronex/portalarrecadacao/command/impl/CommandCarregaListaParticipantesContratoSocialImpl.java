/*
 * Loads the participants of a social contract from one of two sources, either an alvará request or
 * a mobiliário register code. execute picks the source from the fields set beforehand and fills
 * one of two lists. Each list has its own getter. For every participant loaded, the person's
 * address collection is initialised before execute returns.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaParticipantesContratoSocial;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocialPessoa;
import br.com.ralronex.util.math.EloNumberUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaParticipantesContratoSocial")
public class CommandCarregaListaParticipantesContratoSocialImpl implements CommandCarregaListaParticipantesContratoSocial{
	@Resource
	private RepositoryContratoSocialPessoa repositoryContratoSocialPessoa;

	@Resource
	private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;
	private List<ContratoSocialPessoaEntity> listaContratoSocialPessoa;
	private List<SolicitacaoContratoSocialPessoaEntity> listaSolicitacaoContratoSocialPessoa;
	
	/**
	 * When set, this takes precedence: execute uses the request and ignores
	 * codigoCadastroMobiliario.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private Long codigoCadastroMobiliario;

	/**
	 * Only one list is filled per call. When solicitacaoAlvara is null and the code fails
	 * isBiggerThanZero, neither branch runs and both getters stay null on a fresh instance.
	 */
	public void execute() throws BaseException {
		if (this.solicitacaoAlvara != null) {
			this.listaSolicitacaoContratoSocialPessoa = this.repositorySolicitacaoContratoSocialPessoa
					.carregaListaParticipantesContratoSocialDaSolicitacao(this.solicitacaoAlvara);

			for (SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa : this.listaSolicitacaoContratoSocialPessoa) {
				// Hibernate.initialize forces the person's address collection to load here, so
				// callers can read the addresses without triggering a lazy load later.
				Hibernate.initialize(solicitacaoContratoPessoa.getPessoa().getEnderecos());
			}
		} else if (EloNumberUtils.isBiggerThanZero(codigoCadastroMobiliario)) {
			this.listaContratoSocialPessoa = this.repositoryContratoSocialPessoa
					.carregaListaParticipantesContratoSocial(codigoCadastroMobiliario);

			for (ContratoSocialPessoaEntity contratoPessoa : this.listaContratoSocialPessoa) {
				// Here the person is reached through the entity's id, which differs from the path
				// used in the request branch.
				Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
			}
		}
	}

	@Override
	public List<ContratoSocialPessoaEntity> getCarregaListaParticipantesContratoSocialDoCadastroMobiliario() {
		return listaContratoSocialPessoa;
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigoCadastroMobiliario = codigo;
	}

	@Override
	public List<SolicitacaoContratoSocialPessoaEntity> getCarregaListaParticipantesContratoSocialDaSolicitacao() {
		return listaSolicitacaoContratoSocialPessoa;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
}
