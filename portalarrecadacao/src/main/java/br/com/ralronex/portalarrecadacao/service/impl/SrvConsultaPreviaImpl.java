/*
 * Looks up a taxpayer's business registrations by CPF/CNPJ and drops those whose current situation
 * is the "baixado" or "cassado" one. It then walks each result's lazy Hibernate associations and
 * initializes them, so callers can read the data outside the session. It also fetches a property's
 * main frontage, joins the distinct activity-configuration observations of a permit request into
 * one string, and loads a RedeSim request by protocol and type with its permit-request graph
 * initialized. loadCadastroMobiliarioByCpfCnpj builds on carregarCadastrosMobiliarios. The other
 * public methods each call their own repository, and the only shared state is the injected
 * repositories.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestadaGenerica;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

import org.hibernate.Hibernate;

@EloService("srvConsultaPrevia")
public class SrvConsultaPreviaImpl implements SrvConsultaPrevia {

	@Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	
	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;
	
	@Resource
	private RepositoryImobiliarioTestadaGenerica repositoryImobiliarioTestadaGenerica;
		

	@Resource
	private RepositoryConfiguracaoAtividade repositoryConfiguracaoAtividade;
	
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	/**
	 * Picks the source list from the repository, then keeps only the registrations whose current
	 * situation has an id that differs from both the baixado and the cassado ids. The source order
	 * is preserved, and a registration with a null current situation or a null situation id is
	 * dropped.
	 */
	@Override
	public List<CadastroMobiliarioEntity> carregarCadastrosMobiliarios(String cpfCnpj) {
		List<Long> cadastros = repositoryCadastroMobiliario.cadastrosMobiliariosValidosComSolicitacoes(cpfCnpj);
		// When the first query returns exactly one id, only that registration is loaded by its
		// code. Zero or several ids (for example two) fall through to the broader query on active
		// persons for the same document.
		List<CadastroMobiliarioEntity> cadastrosMobiliariosAtivos = cadastros.size() == 1 ? 
				Collections.singletonList(repositoryCadastroMobiliario.carregarCadastroMobiliarioPorCodigo(cadastros.get(0)))
				: repositoryCadastroMobiliario.cadastrosMobiliariosComPessoaAtivaExclusaoLogicaByCpfCnpj(cpfCnpj);

		// Both reference situations are looked up once per call, before the loop, and are compared
		// by id only.
		SituacaoMobiliarioEntity situacaoBaixada = repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO);
		SituacaoMobiliarioEntity situacaoCassada = repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_CASSADO);
		
		List<CadastroMobiliarioEntity> cadastrosMobiliariosNaoBaixados = new ArrayList<>();
		
		for (CadastroMobiliarioEntity cadastroMobiliario : cadastrosMobiliariosAtivos) {
			// The null checks come first, so the short-circuiting && never calls equals on a
			// missing situation or id.
			if(Objects.nonNull(cadastroMobiliario.getMobiliarioSituacaoAtual()) && Objects.nonNull(cadastroMobiliario.getMobiliarioSituacaoAtual().getId())
					&& !cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(situacaoBaixada.getId())
					&& !cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(situacaoCassada.getId())) {
				cadastrosMobiliariosNaoBaixados.add(cadastroMobiliario);
			}
		}

		return cadastrosMobiliariosNaoBaixados;
	}

	/**
	 * Turns a missing main frontage into a SolicitacaoAlvaraException that asks the user to
	 * contact the city hall for a registry update, so the method never returns null.
	 */
	@Override
	public CadastroImobiliarioTestadaGenericaEntity buscarTestadaGenericaPrincipal(CadastroGeralAisePK cadastroGeralPK)
			throws SolicitacaoAlvaraException {
		CadastroImobiliarioTestadaGenericaEntity testada = repositoryImobiliarioTestadaGenerica.buscarTestadaPrincipal(cadastroGeralPK);
		
		if(Objects.isNull(testada)) {
			throw new SolicitacaoAlvaraException(
					"Não foi possível encontrar a testada principal para este registro, favor entre em contato com a prefeitura para uma atualização cadastral.");
		}

		return testada;
	}


	/**
	 * Builds one string from the observations configured for each activity of the permit request.
	 * The activity type is chosen once from the kind of request, and the lookup is then done per
	 * activity.
	 */
	@Override
	public String getObservacaoConfiguracaoAtividade(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		
		TipoAtividadeEnum tipo = null;
		
		// MEI requests take precedence. Normal legal-entity requests map to CNAE, and any other
		// request maps to CBO.
		if(solicitacaoAlvara.isSolicitacaoMEI()) {
			tipo = TipoAtividadeEnum.MEI;
		} else if(solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
			tipo = TipoAtividadeEnum.CNAE;
		} else {
			tipo = TipoAtividadeEnum.CBO;
		}

		
		StringBuilder observacao = new StringBuilder();		
		// Deduplicates observations across activities through the entity's equals/hashCode, so an
		// observation shared by two activities is appended once.
		Set<ObservacaoConfiguracaoAtividadeEntity> observacaoSemRepeticao = new HashSet<>();
		
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
			ConfiguracaoAtividadeEntity configuracaoAtividade = null;
			// MEI activities are looked up by their MEI activity id. For both CNAE and CBO types,
			// the key is the id of the activity's CNAE reference, paired with the chosen type.
			if(tipo == TipoAtividadeEnum.MEI) {
				configuracaoAtividade = repositoryConfiguracaoAtividade
						.getConfiguracaoAtividadeByidAtividade(atividade.getAtividadeMei().getAtividadeMei(), tipo);
			} else {
				configuracaoAtividade = repositoryConfiguracaoAtividade
						.getConfiguracaoAtividadeByidAtividade(atividade.getCnae().getId(), tipo);
			}
			
			// Activities without a configuration, or whose configuration has no observations, add
			// nothing. If no activity contributes, the result is an empty string.
			if(Objects.nonNull(configuracaoAtividade)) {
				if (!EloListUtils.safeIsEmpty(configuracaoAtividade.getObservacoes())) {										
					observacaoSemRepeticao.addAll(Sets.newHashSet(configuracaoAtividade.getObservacoes()));
				} 
			}

		}

		// Observations are concatenated with no separator, in HashSet iteration order, so their
		// order in the result is not defined.
		for (ObservacaoConfiguracaoAtividadeEntity obs : observacaoSemRepeticao) {
			observacao.append(obs.getObservacao());
		}

		return observacao.toString();
	}

	/**
	 * Returns the filtered registrations from carregarCadastrosMobiliarios after initializing the
	 * associations that callers read. Null collections are replaced with empty lists along the
	 * way.
	 */
	@Override
	public List<CadastroMobiliarioEntity> loadCadastroMobiliarioByCpfCnpj(String cpfCnpj) {		
		
		List<CadastroMobiliarioEntity> cadastrosMobiliarios =  carregarCadastrosMobiliarios(cpfCnpj);
		 
		// carregarCadastrosMobiliarios always builds a new list, so this branch returns an empty
		// list unchanged.
		if(EloListUtils.safeIsEmpty(cadastrosMobiliarios)) {
			return cadastrosMobiliarios;
		}

		for (CadastroMobiliarioEntity mobiliario : cadastrosMobiliarios) {
			
			Hibernate.initialize(mobiliario.getCadastroGeral().getPessoa().getContatos());
			
			Hibernate.initialize(mobiliario.getMobiliarioSituacao());
			Hibernate.initialize(mobiliario.getMobiliarioServicos());
			Hibernate.initialize(mobiliario.getMobiliarioAtividades());
			
			// Each situation entry gets its situation, and that situation's permit situations,
			// initialized.
			if(Objects.nonNull(mobiliario.getMobiliarioSituacao()))
			for (MobiliarioSituacaoEntity mobiliarioSituacao : mobiliario.getMobiliarioSituacao()) {
				Hibernate.initialize(mobiliarioSituacao.getSituacaoMobiliario());
				Hibernate.initialize(mobiliarioSituacao.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());
			}
			
			// A null CNAE collection is replaced with an empty list so the loop below can iterate.
			// Otherwise the lazy collection is initialized.
			if(Objects.isNull(mobiliario.getMobiliarioCnaes()))
			{
				mobiliario.setMobiliarioCnaes(new ArrayList<>());
				
			}else {
				Hibernate.initialize(mobiliario.getMobiliarioCnaes());
			}
			// Any CNAE whose professional-card list is empty gets a fresh ArrayList in its place.
			// The same is done below for CBO and MEI activities.
			for (MobiliarioCnaeEntity mobiliarioCnae : mobiliario.getMobiliarioCnaes()) {
				if (EloListUtils.safeIsEmpty(mobiliarioCnae.getId().getCnae().getCarteirasProfissionais())) {
					mobiliarioCnae.getId().getCnae().setCarteirasProfissionais(new ArrayList<>());
				}
			}

			// Unlike the CNAE case, an existing CBO collection is not passed to
			// Hibernate.initialize here; it is only iterated.
			if(Objects.isNull(mobiliario.getMobiliarioCbos()))
			{
				mobiliario.setMobiliarioCbos(new ArrayList<>());
			}
			for (CadastroMobiliarioCboEntity mobiliarioCbo : mobiliario.getMobiliarioCbos()) {
				if(EloListUtils.safeIsEmpty(mobiliarioCbo.getRhCbo().getCarteirasProfissionais())){
					mobiliarioCbo.getRhCbo().setCarteirasProfissionais(new ArrayList<>());
				}
			}
			Hibernate.initialize(mobiliario.getMobiliarioAtividadeMeis());
			for (CadastroMobiliarioAtividadeMeiEntity mei : mobiliario.getMobiliarioAtividadeMeis()) {
				if(EloListUtils.safeIsEmpty(mei.getAtividadeMei().getCarteirasProfissionais())){
					mei.getAtividadeMei().setCarteirasProfissionais(new ArrayList<>());
				}				
			}		
			
			if(Objects.nonNull(mobiliario.getCadastroImobiliario()))
			{
				Hibernate.initialize(mobiliario.getCadastroImobiliario().getSegmentos());
				Hibernate.initialize(mobiliario.getCadastroImobiliario().getTestadas());
				Hibernate.initialize(mobiliario.getCadastroImobiliario().getTestadasGenericas());
			}
			
			// Runs after the situation loop above, which is guarded by the same null check. A
			// registration with no situations ends up holding an empty list.
			if(Objects.isNull(mobiliario.getMobiliarioSituacao()))
			{
				mobiliario.setMobiliarioSituacao(new ArrayList<>());				
			}			
		
			
			// carregarCadastrosMobiliarios keeps only registrations with a non-null current
			// situation, so this dereference always has a value.
			Hibernate.initialize(mobiliario.getMobiliarioSituacaoAtual().getSituacoesMobiliarioAlvara());
					
			
			//CONTRATOS SOCIAIS
			Hibernate.initialize(mobiliario.getContratosSociais());
			// For each social contract, its persons are initialized, followed by each person's
			// addresses and contacts.
			if(!EloListUtils.safeIsEmpty(mobiliario.getContratosSociais()))
			for (ContratoSocialEntity contratoSocial : mobiliario.getContratosSociais()) {

				Hibernate.initialize(contratoSocial.getPessoas());
				// Carregando pessoas envolvidas no contrato social
				for (ContratoSocialPessoaEntity contratoPessoa : contratoSocial.getPessoas()) {
					Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
					Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());
				}
			}
		
			// Initializes the owner's contacts and addresses only when both the general registry
			// and its person are present.
			if(Objects.nonNull(mobiliario.getCadastroGeral()) && Objects.nonNull(mobiliario.getCadastroGeral().getPessoa()))
			{
				Hibernate.initialize(mobiliario.getCadastroGeral().getPessoa().getContatos());
				Hibernate.initialize(mobiliario.getCadastroGeral().getPessoa().getEnderecos());
			}
		}

		return cadastrosMobiliarios;
	}

	/**
	 * Returns null when no request matches the protocol and type. Otherwise it initializes the
	 * events, permit requests and rejections, plus the nested graph of the single permit request
	 * when one is attached.
	 */
	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoByProtocoloAndTipo(String protocolo,
			TipoSolicitacaoRedeSimEnum tipoSolicitacao) {
		
		SolicitacaoRedeSimEntity solicitacao = repositoryConsultaRedeSim.getConsultaByTipo(protocolo, tipoSolicitacao);
						
		if(Objects.isNull(solicitacao)) {
			return null;
		}
		
		Hibernate.initialize(solicitacao.getEventos());
		Hibernate.initialize(solicitacao.getSolicitacoesAlvara());		
		Hibernate.initialize(solicitacao.getIndeferimentos());
		
		// Everything below depends on an attached permit request. Without one, the requirement
		// history and the individual events stay uninitialized.
		if (Objects.nonNull(solicitacao.getSolicitacaoAlvara())) {

			// Debits are initialized only when the list is not already empty.
			if(!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvara().getDebitos())) {
				Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getDebitos());				
			}
						
			Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getNaturezas());
			Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getDocumentos());
			Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getSefazDocumentos());
			Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getLaudos());
			
			// Initializes the requirement history, and each entry's document URLs, only when the
			// history is non-empty.
			if(!EloListUtils.safeIsEmpty(solicitacao.getHistoricosExigencias()))
			{
				Hibernate.initialize(solicitacao.getHistoricosExigencias());				
				for (HistoricoExigenciaRedeSimEntity hist : solicitacao.getHistoricosExigencias()) {						
					Hibernate.initialize(hist.getUrlsDocHistoricoExigencia());					
				}
				
			}
			
			// Each report's documents are initialized, and a null document list is replaced by an
			// empty one.
			if(!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvara().getLaudos()))
			for (LaudoAlvaraEntity laudo : solicitacao.getSolicitacaoAlvara().getLaudos()) {
				
				Hibernate.initialize(laudo.getDocumentos());
				if(Objects.isNull(laudo.getDocumentos())) {
					laudo.setDocumentos(new ArrayList<>());
				}
			}
			
			
			if(Objects.nonNull(solicitacao.getSolicitacaoAlvara().getCadastroImobiliario()))
			{
				Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getCadastroImobiliario().getSegmentos());
				Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getCadastroImobiliario().getTestadas());
				Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getCadastroImobiliario().getTestadasGenericas());

			}
			
			
			if(Objects.nonNull(solicitacao.getSolicitacaoAlvara().getContratoSocial()))
			{
				Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getContratoSocial().getPessoas());

				for (SolicitacaoContratoSocialPessoaEntity contratoSocialPessoa : solicitacao.getSolicitacaoAlvara().getContratoSocial()
						.getPessoas()) {

					Hibernate.initialize(contratoSocialPessoa.getPessoa().getEnderecos());
					Hibernate.initialize(contratoSocialPessoa.getPessoa().getContatos());

				}
			}
			
			
			// For an attached business registration, initializes the registry exemptions and the
			// owner's contacts and addresses, when present. It then initializes the activity,
			// service, situation and special-hours collections.
			Optional.ofNullable(solicitacao.getSolicitacaoAlvara().getCadastroMobiliario()).ifPresent(cadastroMobiliario ->
			{
				
			
				if(Objects.nonNull(cadastroMobiliario.getCadastroGeral()))
				{
					Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getIsencoes());
					
					if(Objects.nonNull(cadastroMobiliario.getCadastroGeral().getPessoa()))
					{
						Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getPessoa().getContatos());
						Hibernate.initialize(cadastroMobiliario.getCadastroGeral().getPessoa().getEnderecos());
					}
				}
				Hibernate.initialize(cadastroMobiliario.getMobiliarioCnaes());
				Hibernate.initialize(cadastroMobiliario.getMobiliarioCbos());
				Hibernate.initialize(cadastroMobiliario.getMobiliarioAtividades());
				Hibernate.initialize(cadastroMobiliario.getMobiliarioAtividadeMeis());
				Hibernate.initialize(cadastroMobiliario.getMobiliarioServicos());
				Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacao());
				// Situation entries with a null situation are skipped instead of dereferenced.
				cadastroMobiliario.getMobiliarioSituacao().forEach(mobiliarioSituacao -> 
					Optional.ofNullable(mobiliarioSituacao.getSituacaoMobiliario()).ifPresent(
					situacao -> Hibernate.initialize(situacao.getSituacoesMobiliarioAlvara())));
				Hibernate.initialize(cadastroMobiliario.getMobiliarioHorarioEspecial());
			
				// CONTRATOS SOCIAIS
				Hibernate.initialize(cadastroMobiliario.getContratosSociais());
				// Null contracts and contracts with no persons are skipped. For the others, each
				// person's addresses and contacts are initialized.
				if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getContratosSociais()))
					for (ContratoSocialEntity contratoSocial : cadastroMobiliario.getContratosSociais()) {

						if (Objects.nonNull(contratoSocial)
								&& !EloListUtils.safeIsEmpty(contratoSocial.getPessoas())) {
							Hibernate.initialize(contratoSocial.getPessoas());

							// Carregando pessoas envolvidas no contrato social
							for (ContratoSocialPessoaEntity contratoPessoa : contratoSocial.getPessoas()) {
								Hibernate.initialize(contratoPessoa.getId().getPessoa().getEnderecos());
								Hibernate.initialize(contratoPessoa.getId().getPessoa().getContatos());
							}
						}
					}
			});
			
						
			// Each event is initialized one by one, because initializing the collection alone does
			// not initialize its elements.
			if(!EloListUtils.safeIsEmpty(solicitacao.getEventos()))
			{
				for (EventoRedeSimEntity evento : solicitacao.getEventos()) {
					Hibernate.initialize(evento);
				}
			}
			
			// Initializes the permit request's activities, then each activity's council numbers
			// when the list is non-empty.
			Hibernate.initialize(solicitacao.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
			if(!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades()))
			solicitacao.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().stream().forEach(atividade ->{
				Hibernate.initialize(atividade.getNumerosConselho());
			});
		
		}
													
		
		return solicitacao;
	}

}
