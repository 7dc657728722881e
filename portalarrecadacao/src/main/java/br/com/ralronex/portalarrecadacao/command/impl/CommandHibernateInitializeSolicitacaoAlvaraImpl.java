/*
 * Forces Hibernate to load the lazy associations of a SolicitacaoAlvaraEntity, so the graph can be
 * read once the entity has left its session. A caller stores the entity with setSolicitacaoAlvara
 * and runs execute. Execute walks the debts, laudos, activities, naturezas, documents, the
 * cadastro mobiliario tree and the contrato social. The caller then reads the same reference back
 * with getSolicitacaoAlvara. Hibernate.initialize on a lazy proxy or collection needs an open
 * session, so execute must run inside one.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandHibernateInitializeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.util.list.EloListUtils;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope makes Spring build a new instance on each lookup, so the entity stored by the
 * setter belongs to one caller only.
 */
@Scope("prototype")
@EloCommand("commandHibernateInitializeSolicitacaoAlvara")
public class CommandHibernateInitializeSolicitacaoAlvaraImpl extends EloLogger implements CommandHibernateInitializeSolicitacaoAlvara {

	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	/**
	 * Root of the graph to load. If setSolicitacaoAlvara was never called, execute fails with a
	 * NullPointerException on the first getter.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	public void execute() throws BaseException {
		inicializarDadosSolicitacaoAlvara();
	}

	private void inicializarDadosSolicitacaoAlvara() {
		Hibernate.initialize(solicitacaoAlvara.getDebitos());
		
		Hibernate.initialize(solicitacaoAlvara.getLaudos());

		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos())) {
			for (LaudoAlvaraEntity laudoAlvara : solicitacaoAlvara.getLaudos()) {
				// Each laudo is passed to repositoryLaudoAlvara.refresh, and the loading is done
				// on the returned instance. Reassigning the loop variable does not change the
				// list, so the laudos collection keeps its original elements.
				laudoAlvara = repositoryLaudoAlvara.refresh(laudoAlvara);
				Hibernate.initialize(laudoAlvara.getDocumentos());
				Hibernate.initialize(laudoAlvara.getObservacoesTipoLaudo());
				Hibernate.initialize(laudoAlvara.getHistoricosRenovacao());
			}
		}

		// Only a null check guards the activities here, so an empty collection is still
		// initialized and just yields no iterations.
		if (Objects.nonNull(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
			Hibernate.initialize(solicitacaoAlvara.getSolicitacaoAlvaraAtividades());
			solicitacaoAlvara.getSolicitacaoAlvaraAtividades()
				.forEach(atividade -> Hibernate.initialize(atividade.getNumerosConselho()));
		}

		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getNaturezas())) {
			Hibernate.initialize(solicitacaoAlvara.getNaturezas());
		}

		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getDocumentos())) {
			Hibernate.initialize(solicitacaoAlvara.getDocumentos());
		}

		// Each SEFAZ document also gets its tipoDocumento reference loaded, so the type can be
		// read without a session.
		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSefazDocumentos())) {
			Hibernate.initialize(solicitacaoAlvara.getSefazDocumentos());
			solicitacaoAlvara.getSefazDocumentos().forEach(sefazDocumento -> Hibernate.initialize(sefazDocumento.getTipoDocumento()));
		}
		
		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
			Hibernate.initialize(solicitacaoAlvara.getSolicitacaoAlvaraAtividades());
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				Hibernate.initialize(atividade.getNumerosConselho());
			}
		}

		// Everything in this block needs a cadastro mobiliario. When getCadastroMobiliario returns
		// null, the whole branch is skipped and only the contrato social step after it runs.
		Optional.ofNullable(solicitacaoAlvara.getCadastroMobiliario()).ifPresent(cadastroMobiliario -> {
			Hibernate.initialize(cadastroMobiliario);
			// The cadastro geral goes through repositoryCadastroGeral.refresh before its isencoes
			// are loaded. It is dereferenced directly here, so it must be non-null.
			repositoryCadastroGeral.refresh(cadastroMobiliario.getCadastroGeral());
			Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getIsencoes());
			Hibernate.initialize(cadastroMobiliario.getMobiliarioHorarioEspecial());
			Hibernate.initialize(cadastroMobiliario.getContratosSociais());
			
			if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getContratosSociais())) {
				// Walks each contrato social down to its partners. For every
				// ContratoSocialPessoaEntity, the pessoa is reached through its id, and that
				// person's enderecos and contatos are loaded.
				for (ContratoSocialEntity contratoSocial : cadastroMobiliario.getContratosSociais()) {
					Hibernate.initialize(contratoSocial.getPessoas());
					for (ContratoSocialPessoaEntity contratoPessoa : contratoSocial.getPessoas() ) {
						Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
						Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());
					}
				}
			}
			
			Hibernate.initialize(cadastroMobiliario.getMobiliarioCnaes());
			Hibernate.initialize(cadastroMobiliario.getMobiliarioAtividadeMeis());
			Hibernate.initialize(cadastroMobiliario.getMobiliarioCbos());
			Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacao());
			Hibernate.initialize(cadastroMobiliario.getMobiliarioServicos());

			if (Objects.nonNull(cadastroMobiliario.getCadastroGeral()) && Objects.nonNull(cadastroMobiliario.getCadastroGeral().getPessoa())) {
				Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getPessoa().getEnderecos());
			}

			// Iterates the situacao history loaded just above. Entries whose situacaoMobiliario is
			// null are skipped; the others get their situacoesMobiliarioAlvara loaded.
			cadastroMobiliario.getMobiliarioSituacao().forEach(s -> {
				if(Objects.nonNull(s.getSituacaoMobiliario())) {
					Hibernate.initialize(s.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());
				}
			});

			if (Objects.nonNull(cadastroMobiliario.getCadastroImobiliario())) {
				Hibernate.initialize(cadastroMobiliario.getCadastroImobiliario());
				Hibernate.initialize(cadastroMobiliario.getCadastroImobiliario().getSegmentos());
				Hibernate.initialize(cadastroMobiliario.getCadastroImobiliario().getTestadas());
				Hibernate.initialize(cadastroMobiliario.getCadastroImobiliario().getTestadasGenericas());
			}

			// The current situacao is handled apart from the history loop and is likewise skipped
			// when null.
			final SituacaoMobiliarioEntity situacaoAtual = cadastroMobiliario.getMobiliarioSituacaoAtual();
			if(Objects.nonNull(situacaoAtual)){
				Hibernate.initialize(situacaoAtual.getSituacoesMobiliarioAlvara());
			}
			
			if (Objects.nonNull(cadastroMobiliario.getCadastroGeral()) && Objects.nonNull(cadastroMobiliario.getCadastroGeral().getPessoa())) {
				Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getPessoa().getContatos());
			}
		});
		// This step is independent of the cadastro mobiliario branch, so the pessoas are loaded
		// even when no cadastro mobiliario exists.
		if (Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
			Hibernate.initialize(solicitacaoAlvara.getContratoSocial().getPessoas());
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}
}
