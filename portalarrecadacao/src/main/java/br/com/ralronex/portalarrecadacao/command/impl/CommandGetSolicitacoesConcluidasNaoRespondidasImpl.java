/*
 * Loads the list returned by the repository's getSolicitacoesConcluidasNaoRespondidas and walks
 * the object graph of each entry's linked SolicitacaoAlvaraEntity. Lazy collections under the
 * mobiliary and general registrations, laudos, documents and social contracts are loaded with
 * Hibernate.initialize, and several collections that are empty are swapped for new ArrayList
 * instances. Callers run execute and then read the same list, now prepared, through
 * getSolicitacoesConcluidasNaoRespondidas.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetSolicitacoesConcluidasNaoRespondidas;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGetSolicitacoesConcluidasNaoRespondidas")
public class CommandGetSolicitacoesConcluidasNaoRespondidasImpl implements CommandGetSolicitacoesConcluidasNaoRespondidas {

	private List<SolicitacaoRedeSimEntity> solicitacoes;
	
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	public void execute() throws BaseException {
		// The list is stored exactly as returned, so the getter yields it unchanged, including
		// when it is null or empty.
		solicitacoes = repositoryConsultaRedeSim.getSolicitacoesConcluidasNaoRespondidas();
		if(!EloListUtils.safeIsEmpty(solicitacoes)){
			for (SolicitacaoRedeSimEntity solicitacaoRedeSim : solicitacoes) {
				SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
				
				// Entries without a linked SolicitacaoAlvaraEntity are left untouched.
				if(solicitacaoAlvara != null){
					// Calling size() touches the collection, and an empty one is replaced by a new
					// ArrayList. The same pattern repeats below for SolicitacaoAlvaraAtividades,
					// CarteirasProfissionais, Testadas and NumerosConselho.
					if (solicitacaoAlvara.getNaturezas().size() <= 0) {
						solicitacaoAlvara.setNaturezas(new ArrayList<>());
					}
					
					if (solicitacaoAlvara.getCadastroMobiliario() != null) {
						// The situation list is loaded first, then each entry's
						// SituacaoMobiliario. Only where that is present and safeIsEmpty reports
						// its SituacoesMobiliarioAlvara empty is that inner collection loaded.
						// Each step reads what the previous one loaded, so the order matters.
						Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao());
						solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(s -> Hibernate.initialize(s.getSituacaoMobiliario()));
						solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(s -> {
							if (Objects.nonNull(s.getSituacaoMobiliario()) && EloListUtils.safeIsEmpty(s.getSituacaoMobiliario().getSituacoesMobiliarioAlvara())) {
								Hibernate.initialize(s.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());								
							}
						});
						Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos());
						
						// CadastroGeral and its Pessoa are optional, so isencoes and the person's
						// contatos are loaded only when each link is non-null.
						if (solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral() != null) {
							Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes());
							if (solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa() != null) {
								Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
							}
						}
					}
					
					Hibernate.initialize(solicitacaoAlvara.getLaudos());

					// Documents are initialized only when safeIsEmpty reports the collection
					// empty.
					if(EloListUtils.safeIsEmpty(solicitacaoAlvara.getDocumentos())){
						Hibernate.initialize(solicitacaoAlvara.getDocumentos());
					}
					
					if (solicitacaoAlvara.getSolicitacaoAlvaraAtividades().size() <= 0) {
						solicitacaoAlvara.setSolicitacaoAlvaraAtividades(new ArrayList<>());
					} else {
						// Each activity may link a Cnae, an AtividadeMei or a SequenciaCbo. For
						// every link that is present, an empty CarteirasProfissionais is replaced
						// by a new list.
						for(SolicitacaoAlvaraAtividadeEntity solicitacao : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
							if (solicitacao.getCnae() != null && solicitacao.getCnae().getCarteirasProfissionais().size() <= 0) {
								solicitacao.getCnae().setCarteirasProfissionais(new ArrayList<>());
							}

							if (solicitacao.getAtividadeMei() != null && solicitacao.getAtividadeMei().getCarteirasProfissionais().size() <= 0) {
								solicitacao.getAtividadeMei().setCarteirasProfissionais(new ArrayList<>());
							}

							if (solicitacao.getSequenciaCbo() != null && solicitacao.getSequenciaCbo().getCarteirasProfissionais().size() <= 0) {
								solicitacao.getSequenciaCbo().setCarteirasProfissionais(new ArrayList<>());
							}
						}
					}
					
					if(solicitacaoAlvara.getCadastroImobiliario() != null && solicitacaoAlvara.getCadastroImobiliario().getTestadas().size() <= 0) {
						solicitacaoAlvara.getCadastroImobiliario().setTestadas(new ArrayList<>());
					}

					// This loop runs after the earlier activity check. When the activity list was
					// empty it is now a new empty list, so the loop body does not run.
					for(SolicitacaoAlvaraAtividadeEntity solAtividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
						if(solAtividade.getNumerosConselho().size() <= 0) {
							solAtividade.setNumerosConselho(new ArrayList<>());
						}
					}

					// For each social contract that has people, each person's contatos are loaded
					// when both the composite id and its Pessoa are present.
					if (solicitacaoAlvara.getCadastroMobiliario() != null) {
						if (solicitacaoAlvara.getCadastroMobiliario().getContratosSociais().size() <= 0) {
							solicitacaoAlvara.getCadastroMobiliario().getContratosSociais();
						} else {
							for(ContratoSocialEntity contratoSocial : solicitacaoAlvara.getCadastroMobiliario().getContratosSociais()) {
								if (contratoSocial.getPessoas().size() > 0) {
									contratoSocial.getPessoas();
									for(ContratoSocialPessoaEntity p : contratoSocial.getPessoas()) {
										if (p.getId() != null && p.getId().getPessoa() != null) {
											Hibernate.initialize(p.getId().getPessoa().getContatos());
										}
									}
								}
							}
						}
					}
				}
				
			}
		}
	}

	@Override
	public List<SolicitacaoRedeSimEntity> getSolicitacoesConcluidasNaoRespondidas() {
		return solicitacoes;
	}

}
