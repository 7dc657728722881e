package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPessoaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioCBO;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;
import br.com.ralronex.util.string.EloStringUtils;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each injection or lookup its own instance.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

	@Resource
	private RepositoryCadastroMobiliarioAtividadeMei repositoryCadastroMobiliarioAtividadeMei;
	
	@Resource
	private RepositoryCadastroMobiliarioCBO repositoryCadastroMobiliarioCBO;
	
	@Resource
	private RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral;
	
	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	@Resource
	private SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;
	
	private boolean contemAtividadeMei(CadastroMobiliarioAtividadeMeiEntity mobMei, SolicitacaoAlvaraEntity solicitacao) {

		return solicitacao.getSolicitacaoAlvaraAtividades()
				.stream()
				.anyMatch(novaAtividade -> novaAtividade.getAtividadeMei().getAtividadeMei().equals(mobMei.getAtividadeMei().getAtividadeMei()));
	}
	
	/**
	 * Matches are collected first and removed afterwards, so the list being iterated is not
	 * modified during the loop. The CBO list must already exist here.
	 */
	private void removerAtividadeCbo(SolicitacaoAlvaraEntity solicitacao) {
		//Removendo as atividades que nao estão mais na lista de solicitacaoAtividades
		List<CadastroMobiliarioCboEntity> cbosRemovidos = new ArrayList<>();
		
		List<CadastroMobiliarioCboEntity> mobiliarioCbo = solicitacao.getCadastroMobiliario().getMobiliarioCbos();


		for (CadastroMobiliarioCboEntity mobCbo : mobiliarioCbo) {
			
			if(!contemCbo(mobCbo, solicitacao)) {
				cbosRemovidos.add(mobCbo);
			}
		}
		
		solicitacao.getCadastroMobiliario().getMobiliarioCbos().removeAll(cbosRemovidos);
	}

	private boolean contemCbo(CadastroMobiliarioCboEntity mobCbo, SolicitacaoAlvaraEntity solicitacao) {
		
		return solicitacao.getSolicitacaoAlvaraAtividades()
				.stream()
				.anyMatch(atividade -> atividade.getSequenciaCbo().equals(mobCbo.getRhCbo()));
	}
	
	private void newMobiliarioCbo(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		
		CadastroMobiliarioCboEntity mobCbo = new CadastroMobiliarioCboEntity();
		
		// A sequence value is used up on every call, even if the entity is never persisted.
		Long idMobiliarioCbo = repositoryCadastroMobiliarioCBO.getSequenceCadastroMobiliarioCBO();
		mobCbo.setIdMobiliarioCbo(idMobiliarioCbo);
		mobCbo.setRhCbo(atividade.getSequenciaCbo());
		mobCbo.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
		mobCbo.setPrincipal(atividade.getPrincipal());
		
		// The list is created lazily, because a new mobiliario may have no CBO list yet.
		if(solicitacao.getCadastroMobiliario().getMobiliarioCbos() == null) {
			solicitacao.getCadastroMobiliario().setMobiliarioCbos(new ArrayList<>());
		}
		
		solicitacao.getCadastroMobiliario().getMobiliarioCbos().add(mobCbo);
	}
	
	protected void novoMobiliarioAtividadeMei( SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade ) {
		CadastroMobiliarioAtividadeMeiEntity mobMei = new CadastroMobiliarioAtividadeMeiEntity();

		Long id = repositoryCadastroMobiliarioAtividadeMei.getSequenceCadastroMobiliarioAtividadeMei();

		mobMei.setId(id);
		mobMei.setAtividadeMei( atividade.getAtividadeMei() );
		mobMei.getAtividadeMei().setCnae( atividade.getAtividadeMei().getCnae() );
		mobMei.setCadastroMobiliario( solicitacao.getCadastroMobiliario());

		// An empty principal flag is stored as the NAO short text.
		mobMei.setPrincipal(EloStringUtils.isEmpty(atividade.getPrincipal()) ? SimNaoEnum.NAO.getShortText() : atividade.getPrincipal());

		// Unlike the CBO and CNAE lists, this list is not created when absent.
		solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis().add(mobMei);

		//adicionando tambem no cnae do mob.
		SolicitacaoAlvaraAtividadeEntity ati = new SolicitacaoAlvaraAtividadeEntity();
		ati.setCnae(atividade.getAtividadeMei().getCnae() );
		ati.setPrincipal(EloStringUtils.isEmpty(atividade.getPrincipal()) ? SimNaoEnum.NAO.getShortText() : atividade.getPrincipal());
		newMobiliarioCnae(solicitacao, ati);
	}
	
	
	public void atualizarMobiliarioAtividadeMeiPrincipal(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {

		for (CadastroMobiliarioAtividadeMeiEntity mobiliarioAtividadeMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis() ) {

			if(mobiliarioAtividadeMei.getAtividadeMei().equals( atividade.getAtividadeMei() ) ) {
				mobiliarioAtividadeMei.setPrincipal( atividade.getPrincipal() );
			}
		}		
	}
	
	
	private void atualizarMobiliarioCnaePrincipal(SolicitacaoAlvaraEntity solicitacao,SolicitacaoAlvaraAtividadeEntity  atividade) {
		for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
			if(mobCnae.getId().getCnae().equals(atividade.getCnae())){
				mobCnae.setCnaePrincipal(atividade.getPrincipal());
			}
		}
	}
	
	public void atualizarMobiliarioCnaePrincipalMei(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
			if(mobCnae.getId().getCnae().equals(atividade.getAtividadeMei().getCnae())){
				mobCnae.setCnaePrincipal(atividade.getPrincipal());
			}
		}
	}
	
	
	private void updateMobiliarioCbo(SolicitacaoAlvaraEntity solicitacao, SolicitacaoAlvaraAtividadeEntity atividade) {
		
		for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos() ) {

			// Limpa o principal de todos os CBOs; apenas o da atividade informada recebe o valor dela.
			mobCbo.setPrincipal("");

			// Every CBO whose rhCbo matches receives the activity's principal flag.
			if(mobCbo.getRhCbo().equals( atividade.getSequenciaCbo() ) ) {
				mobCbo.setPrincipal( atividade.getPrincipal() );
			}
		}
	}
	
	
	/**
	 * The key is the CNAE plus the mobiliario. New entries always generate lancamento and start
	 * today.
	 */
	private void newMobiliarioCnae( SolicitacaoAlvaraEntity solicitacao,SolicitacaoAlvaraAtividadeEntity  atividade) {

		if(solicitacao.getCadastroMobiliario().getMobiliarioCnaes() == null) {
			solicitacao.getCadastroMobiliario().setMobiliarioCnaes( new ArrayList<>() );
		}

		MobiliarioCnaeEntity mobCnae = new MobiliarioCnaeEntity();
        MobiliarioCnaePK id = new MobiliarioCnaePK();

        id.setCnae(atividade.getCnae() );
        id.setCadastroMobiliarioEntity( solicitacao.getCadastroMobiliario() );

        mobCnae.setId(id );
        mobCnae.setCnaePrincipal( atividade.getPrincipal() );
        mobCnae.setGerarLancamento(SimNaoEnum.SIM.getShortText());
        mobCnae.setDataInicio( new Date() );

        solicitacao.getCadastroMobiliario().getMobiliarioCnaes().add(mobCnae);
	}
	
	
	protected SolicitacaoAlvaraEntity carregaDadosAlvaraInicial(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

			if(Objects.nonNull(solicitacao.getCadastroImobiliario())) {
				// The imobiliario must be linked to the mobiliario first, because the next two
				// reads go through the mobiliario's imobiliario.
				solicitacao.getCadastroMobiliario().setCadastroImobiliario(solicitacao.getCadastroImobiliario());
				try {
					solicitacao.setBairroImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
				} catch (NullPointerException e) {
					solicitacao.setBairroImobiliario("");
				}
				solicitacao.setComplementoImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getComplementoLote());	
				
				// The configuration flag picks where the logradouro comes from: the imobiliario's
				// cadastro geral, or the testada. Either path throws if its source has no
				// logradouro.
				if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
					
					if(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro() == null) {
						throw new SolicitacaoAlvaraException("O Cadastro Imobili\u00e1rio dessa Solicita\u00e7\u00e3o n\u00e3o possui Logradouro.");
					}
					
					
					solicitacao.setLogradouroImobiliario(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getDescricao());
				} else {
					if(solicitacao.getTestada() == null) {
						throw new SolicitacaoAlvaraException("A Solicita\u00e7\u00e3o de Alvar\u00e1 n\u00e3o possui testada vinculada.");
					}

					if(solicitacao.getTestada().getLogradouro() == null) {
						throw new SolicitacaoAlvaraException("A Testada desta Solicita\u00e7\u00e3o n\u00e3o possui logradouro.");
					}

					solicitacao.setLogradouroImobiliario(solicitacao.getTestada().getLogradouro().getDescricao());
				}
				
				solicitacao.setQuadraImobiliario(solicitacao.getDescricaoQuadra());	
			}
			
			// The person data is overwritten from the solicitacao only when the mobiliario has a
			// cadastro geral. The inclusion date is reset on every call, but an existing inclusion
			// user is kept.
			Optional.ofNullable(solicitacao.getCadastroMobiliario().getCadastroGeral()).ifPresent(cadastroGeral -> {

				cadastroGeral.getPessoa().setNome(solicitacao.getNomeRazaoSocial());
				cadastroGeral.getPessoa().setNomeFantasia(solicitacao.getFantasia());
				cadastroGeral.getPessoa().setCnpjCpf(solicitacao.getCpfCnpj());
				cadastroGeral.getPessoa().setRg(solicitacao.getRg());
				cadastroGeral.getPessoa().setOrgaoEmissor(solicitacao.getRgOrgaoEmissor());
				cadastroGeral.getPessoa().setEstadoEmissor(solicitacao.getRgUfEmissor());
				cadastroGeral.getPessoa().setDataEmissao(solicitacao.getRgDataEmissao());
				cadastroGeral.getPessoa().setInativo(SimNaoEnum.getNaoShortText());
				cadastroGeral.getPessoa().setDataInclusao(new Date());

				if(EloStringUtils.isEmpty(cadastroGeral.getPessoa().getUsuarioInclusao())) {
					cadastroGeral.getPessoa().setUsuarioInclusao( PortalUtils.getUsuarioalvaraonline() );	
				}

				// The length is counted on the value as stored, so digits only are expected. An
				// 11-digit CPF gives FISICA, and a 14-digit CNPJ (anything over 11) gives
				// JURIDICA. The value was copied from the solicitacao just above, so a null
				// CPF/CNPJ fails here.
				if(cadastroGeral.getPessoa().getCnpjCpf().length() > 11) {
					cadastroGeral.getPessoa().setTipoPessoa(TipoPessoaEnum.JURIDICA.getSigla());
				} else {
					cadastroGeral.getPessoa().setTipoPessoa(TipoPessoaEnum.FISICA.getSigla());
				}

				cadastroGeral.setCorrespondenciaLocal(SimNaoEnum.getSimShortText());
			});

		solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
		solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
		solicitacao.getCadastroMobiliario().setDataAbertura(new Date());
		solicitacao.getCadastroMobiliario().setPessoaMobiliario(solicitacao.getPessoaMobiliario());
		
		solicitacao.setDataSolicitacao(new Date());

		// Areas are filled only for non-service-provider requests. Utilized and firefighter area
		// both take the same total.
		if(!solicitacao.isSolicitacaoPrestadorServico()) {
			solicitacao.getCadastroMobiliario().setAreaUtilizada( getAreaTotal( solicitacao ) );
			solicitacao.getCadastroMobiliario().setAreaBombeiro( getAreaTotal( solicitacao ) );
			solicitacao.getCadastroMobiliario().setAreaPatio( solicitacao.getAreaPatio() );
			solicitacao.getCadastroMobiliario().setAreaConstruida( solicitacao.getAreaConstruida() );
		}

		//atualiza endereço cadastro geral pessoa
		preencheEnderecoCadastroGeral(solicitacao);
		
		return solicitacao;
	}
	
	protected CadastroGeralAiseEntity preencheEnderecoCadastroGeral(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();

		// Similarity lookup is used only when there is neither a testada nor an imobiliario. The
		// other branch reads the imobiliario's bairro and CEP whatever the flag says, so it needs
		// an imobiliario.
		if(Objects.isNull(solicitacao.getTestada()) && Objects.isNull(solicitacao.getCadastroImobiliario())) {
			srvFindEnderecoBySimilarity.addEnderecoCadastroGeral(solicitacao);
		} else {
			// The RedeSim request is looked up by protocol and the SOLICITACAO type. Its empresa
			// address is the fallback for logradouro, bairro and CEP. The record must exist,
			// because its file is read before any fallback is needed.
			SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
			Endereco enderecoJson = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa()).getDados_solicitacao().getEmpresa().getEndereco();
			
			if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
				// The fallback searches on the type and name joined by one space, for example
				// "RUA" and "A" give "RUA A".
				LogradouroEntity logradouro = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro()).orElseGet(() -> srvFindEnderecoBySimilarity.findDescricaoLogradouroBySimilarity(enderecoJson.getDs_tipo_logradouro().concat(" ").concat(enderecoJson.getDs_endereco())));
				cadastroGeral.setLogradouro(logradouro);
				cadastroGeral.setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
			} else {
				cadastroGeral.setLogradouro((solicitacao.getTestada().getLogradouro()));
				cadastroGeral.setNumero(solicitacao.getTestada().getNumero());
			}
			
			BairroEntity bairro = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro()).orElseGet(() -> srvFindEnderecoBySimilarity.findDescricaoBairroBySimilarity(enderecoJson.getDs_bairro()));
			cadastroGeral.setBairro(bairro);
			cadastroGeral.setComplemento(solicitacao.montarComplementoCadastroGeral());
			// The fallback CEP is parsed from the JSON text, so a non-numeric co_cep throws
			// NumberFormatException.
			BigDecimal cep = Optional.ofNullable(solicitacao.getCadastroImobiliario().getCadastroGeral().getCep()).orElseGet(() -> new BigDecimal(enderecoJson.getCo_cep()));
			cadastroGeral.setCep(cep);
			solicitacao.getCadastroMobiliario().setCadastroImobiliario(solicitacao.getCadastroImobiliario());
		}

		return cadastroGeral;
	}
	
	
	protected EnderecoPessoaEntity carregaDadosNoEndPessoa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		
		EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();
		enderecoPessoa.setTipoEndereco(EnderecoTipoEnum.COMERCIAL.getId().toString());
		
		try {
			
			// The address is taken from the imobiliario only when both an imobiliario and a
			// testada are present. Otherwise it is built from the cadastro geral after the
			// similarity lookup.
			if(Objects.nonNull(solicitacao.getCadastroImobiliario()) && Objects.nonNull(solicitacao.getTestada())) {
				
				enderecoPessoa.setBairro(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro());

				if(UtilsController.isUtilizaEnderecoCadastroGeral()) {
					enderecoPessoa.setLogradouro(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getId().getLogradouro());
					enderecoPessoa.setLogradouroEndereco(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro());
					enderecoPessoa.setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
				} else {
					enderecoPessoa.setLogradouro(solicitacao.getTestada().getLogradouro().getId().getLogradouro());
					enderecoPessoa.setLogradouroEndereco(solicitacao.getTestada().getLogradouro());
					enderecoPessoa.setNumero(solicitacao.getTestada().getNumero());
				}

				enderecoPessoa.setComplemento(solicitacao.montarComplementoCadastroGeral());

				EnderecoCadastroGeralEntity enderecoPrincipal = buscaEnderecoPrincipal(solicitacao.getCadastroImobiliario());

				// '.', '-' and '/' are stripped before parsing, so "12.345-678" becomes 12345678.
				// The CEP stays null when there is no principal address or its CEP is empty.
				enderecoPessoa.setCep(Objects.nonNull(enderecoPrincipal) && !EloStringUtils.isEmpty(enderecoPrincipal.getCep()) ? Long.valueOf(EloStringUtils.retiraChars(enderecoPrincipal.getCep(), new char[]{'.', '-', '/'})) : null);

				// The UF always comes from the imobiliario's own logradouro, even when the flag
				// takes the logradouro from the testada.
				enderecoPessoa.setUnidadeFederacao(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro().getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());

			} else {
				srvFindEnderecoBySimilarity.addEnderecoCadastroGeral(solicitacao);
				
				// This replaces the object created at the top of the method, so the COMERCIAL type
				// set there holds only for the first branch.
				enderecoPessoa = preencherEnderecoPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral());
			}
			
		} catch (Exception e) {
			// Every failure above is rewrapped, including SolicitacaoAlvaraException. Only
			// e.getCause() is passed on, so an exception with no cause ends up with a null cause.
			throw new SolicitacaoAlvaraException("Ocorreu uma falha ao carregar os dados na tabela endere\u00e7o pessoa ", e.getCause());
		}

		return enderecoPessoa;
	}
	
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal(CadastroImobiliarioEntity cadastroImobiliario) throws BaseException {
		return repositoryEnderecoCadastroGeral.buscaEnderecoImobiliarioPrincipal(cadastroImobiliario.getId().getCodigo());
	}

}
