/*
 * Loads a prior-consultation licence request by request number, year and CPF/CNPJ, then walks its
 * object graph to initialize the lazy associations that later readers need. The three setters
 * supply the lookup keys, and execute runs both the query and the initialization.
 * getSolicitacaoAlvara returns the loaded entity, or null when nothing matched. Because
 * Hibernate.initialize needs an open session, execute must run while the session that loaded the
 * entity is still open.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolicitacao")
public class CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolicImpl implements CommandBuscaConsultaPreviaPorCpfCnpjExercicioNumSolic {

	/**
	 * Request number used as a lookup key. The loaded entity itself is held in solicitacaoAlvara.
	 */
	private Long solicitacao;
	
	private Long exercicio;
	
	private String cpfCnpj;
	
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	/**
	 * Loads the prior consultation and forces its lazy collections, so callers can read them once
	 * the Hibernate session is closed (the request's later steps, hibernateInitializeSolicitacaoAlvara
	 * among them, read them on the detached request).
	 */
	public void execute() throws BaseException {
		// The repository returns null when no request matches all three keys. In that case the
		// block below is skipped and the getter returns null.
		solicitacaoAlvara = repositorySolicitacaoAlvara.buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(this.solicitacao, exercicio, cpfCnpj);
		
		if (solicitacaoAlvara!= null) {
			// Collections that hang directly off the request are loaded first, including the
			// segments of its property record.
			Hibernate.initialize(solicitacaoAlvara.getLaudos());
			Hibernate.initialize(solicitacaoAlvara.getNaturezas());
			Hibernate.initialize(solicitacaoAlvara.getCadastroImobiliario().getSegmentos());
			Hibernate.initialize(solicitacaoAlvara.getDebitos());
			Hibernate.initialize(solicitacaoAlvara.getDocumentos());
			Hibernate.initialize(solicitacaoAlvara.getSefazDocumentos());
			
			// The business registry record is optional, and its collections and nested entities
			// are only loaded when it is present.
			if (solicitacaoAlvara.getCadastroMobiliario() != null) {
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioCnaes());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioAtividadeMeis());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioCbos());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getContratosSociais());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioAtividades());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos());
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioHorarioEspecial());

				// Iterating contratosSociais relies on its initialization just above. For each
				// contract the partner list is loaded, and for each partner whose composite id
				// carries a person, that person's contacts are loaded too.
				for (ContratoSocialEntity contratoSocial : solicitacaoAlvara.getCadastroMobiliario().getContratosSociais()) {
					Hibernate.initialize(contratoSocial.getPessoas());
					
					for (ContratoSocialPessoaEntity contratoPessoa : contratoSocial.getPessoas()) {
						if (contratoPessoa.getId() != null && contratoPessoa.getId().getPessoa() != null) {
							Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());						
						}
					}
				}
				
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao());
				// For every situation row, the alvará situations of its referenced situation type
				// are loaded. The current situation from getMobiliarioSituacaoAtual is handled the
				// same way next.
				solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(s -> Hibernate.initialize(s.getSituacaoMobiliario().getSituacoesMobiliarioAlvara()));
				SituacaoMobiliarioEntity mobiliarioSituacaoAtual = solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacaoAtual();
				Hibernate.initialize(mobiliarioSituacaoAtual.getSituacoesMobiliarioAlvara());
				
				// The general registry and its person are each optional. Exemptions, contacts and
				// addresses are loaded only when their owner exists.
				if (solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral() != null) {
					Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes());
					
					if (solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa() != null) {
						Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
						Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getEnderecos());
					}
				}
				
				// The business's property record is initialized itself first, since it may be a
				// proxy, and then its segments and frontages are loaded.
				if(Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario())) {
					Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario());
					Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getSegmentos());
					Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getTestadas());
					Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroImobiliario().getTestadasGenericas());
				}
			}

			// Each activity may reference a CNAE, a MEI activity or a CBO sequence. Only the
			// non-null ones have their professional-card lists loaded, while council numbers are
			// loaded for every activity.
			Hibernate.initialize(solicitacaoAlvara.getSolicitacaoAlvaraAtividades());
			
			// Inside this loop, the variable solicitacao hides the request-number field of the
			// same name.
			for(SolicitacaoAlvaraAtividadeEntity solicitacao : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				if(solicitacao.getCnae() != null) {
					Hibernate.initialize(solicitacao.getCnae().getCarteirasProfissionais());					
				}
				if (solicitacao.getAtividadeMei() != null) {
					Hibernate.initialize(solicitacao.getAtividadeMei().getCarteirasProfissionais());					
				}
				if (solicitacao.getSequenciaCbo() != null) {
					Hibernate.initialize(solicitacao.getSequenciaCbo().getCarteirasProfissionais());					
				}
				Hibernate.initialize(solicitacao.getNumerosConselho());
			}
			
			// The request's own social contract is optional, and when present only its partner
			// list is loaded.
			if (solicitacaoAlvara.getContratoSocial() != null) {
				Hibernate.initialize(solicitacaoAlvara.getContratoSocial().getPessoas());				
			}
		}
	}

	@Override
	public void setSolicitacao(Long solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}


	@Override
	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}
}
