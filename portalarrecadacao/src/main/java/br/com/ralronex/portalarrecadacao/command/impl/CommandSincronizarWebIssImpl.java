/*
 * Sends a company's municipal registration to the WebIss service and records what the service
 * answers. Before calling execute, the caller must set the Rede Sim request; it may also set an
 * existing sync record. execute reloads the request's alvará, builds a legal-entity DTO and a
 * single taxpayer DTO from its cadastro mobiliário, and posts both with a token header to the
 * configured URL. It then stores the response for getRespostaSincronizacaoWebIssDTO and saves the
 * response with a JSON copy of the request through salvarSincronizacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSincronizarWebIss;
import br.com.ralronex.portalarrecadacao.dao.DaoAlvaraSincronizacaoCadastro;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RegimeAlvaraWebIssEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.dto.webiss.AtividadeWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.CnaeWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.ContatoWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.ContribuinteWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.EnderecoWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.PessoaJuridicaWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.RespostaSincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.SincronizacaoWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.SituacaoPessoaJuridicaWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.SocioWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.TelefoneWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.TipoContribuinteWebIssDTO;
import br.com.ralronex.portalarrecadacao.dto.webiss.TipoEnderecoWebIssDTO;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeAlvaraWebIss;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryRepresentanteLegal;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

@EloCommand("commandSincronizarWebIss")
@Scope("prototype")
public class CommandSincronizarWebIssImpl implements CommandSincronizarWebIss {
	
	private static final Logger log = LoggerFactory.getLogger(CommandSincronizarWebIssImpl.class);

	/**
	 * Required input, set through its setter before execute. It is the source of the alvará, the
	 * company data file for partners, and the link stored in the sync record.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;
	
	/**
	 * Optional existing sync record. When it is set, salvarSincronizacao updates this record
	 * instead of creating a new one.
	 */
	private AlvaraSincronizacaoCadastroEntity sincronizacao;
	
	/**
	 * Filled only after a successful POST. It stays null when execute returns early because no URL
	 * is configured.
	 */
	private RespostaSincronizacaoWebIssDTO respostaSincronizacaoWebIssDTO;

	@Autowired
	private DaoAlvaraSincronizacaoCadastro daoAlvaraSincronizacaoCadastro;
	
	@Autowired
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Autowired
	private RepositoryRepresentanteLegal repositoryRepresentanteLegal;
	
	@Autowired
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvaraHelper;
	
	@Autowired
	private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;
	
	@Autowired
	private RepositoryRegimeAlvaraWebIss repositoryRegimeAlvaraWebIss;
	
	@Autowired
	private RestTemplate restTemplate;
	
	@Override
	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
		
	}

	@Override
	public void setSincronizacao(AlvaraSincronizacaoCadastroEntity sincronizacao) {
		this.sincronizacao = sincronizacao;
	}

	/**
	 * Returns the CPF/CNPJ of every legal representative linked to the cadastro geral. Duplicates
	 * are dropped and first-seen order is kept, so representatives A, B, A give [A, B].
	 */
	private List<String> getCpfCnpjRepresentantesCadastroMobiliario(Long idCadastroGeral) {
		return repositoryRepresentanteLegal.findByIdCadastroGeral(idCadastroGeral)
										   .stream()
										   .map(representanteLegal -> representanteLegal.getPessoa().getCnpjCpf())
										   .distinct()
										   .collect(Collectors.toList());
	}
	
	@Override
	public void execute() throws BaseException {

		ParametroAlvaraEntity urlWebiss = srvSolicitacaoAlvaraHelper.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.URL_WEBISS);
	
		// StringUtils.isEmpty is true for both null and "", so a missing or blank URL parameter
		// turns the whole sync into a no-op. Nothing is sent, saved or thrown.
		if (StringUtils.isEmpty(urlWebiss.getValor())) {
			return;
		}
		
		try {
			// The request comes read in an earlier session (the screen's, the job's): its alvará is read again in this one,
			// where its collections can be loaded.
			SolicitacaoAlvaraEntity solicitacaoAlvaraEntity = Optional.ofNullable(solicitacaoRedeSimEntity.getSolicitacaoAlvara())
																	  .map(SolicitacaoAlvaraEntity::getSolicitacaoAlvara)
																	  .map(repositorySolicitacaoAlvara::load)
																	  .map(repositorySolicitacaoAlvara::inicializarDadosSolicitacaoAlvara)
																	  .orElseThrow(() -> new RuntimeException("A solicitação da rede sim não possui nenhuma solicitação de alvará associado."));
		
			// A request whose alvará has no cadastro mobiliário stops here. Every company field
			// below is read from this cadastro.
			CadastroMobiliarioEntity cadastroMobiliario = Optional.ofNullable(solicitacaoAlvaraEntity.getCadastroMobiliario())
																  .orElseThrow(() -> new RuntimeException("A solicitação da rede sim não possui nenhuma solicitação de alvará associado.")); 

			PessoaJuridicaWebIssDTO pessoaJuridicaDto = new PessoaJuridicaWebIssDTO();
			
			// The situation is always sent as ATIVA, whatever state the cadastro is in.
			pessoaJuridicaDto.setSituacao(SituacaoPessoaJuridicaWebIssDTO.ATIVA);
			pessoaJuridicaDto.setRazaoSocial(cadastroMobiliario.getCadastroGeral().getPessoa().getNome());
			pessoaJuridicaDto.setCnpj(cadastroMobiliario.getCadastroGeral().getPessoa().getCnpjCpf());
			pessoaJuridicaDto.setNomeFantasia(cadastroMobiliario.getCadastroGeral().getPessoa().getNomeFantasia());
			pessoaJuridicaDto.setInscricaoEstadual(cadastroMobiliario.getCadastroGeral().getPessoa().getInscricaoEstadual());
			pessoaJuridicaDto.setDataAbertura(cadastroMobiliario.getDataAbertura());
			// The legal nature is sent as the string form of its numeric id.
			pessoaJuridicaDto.setNaturezaJuridica(cadastroMobiliario.getNaturezaJuridica().getIdNaturezaJuridica().toString());
			pessoaJuridicaDto.setCnaes(cadastroMobiliario.getMobiliarioCnaes()
														 .stream()
														 .map(mobiliarioCnae -> CnaeWebIssDTO.from(mobiliarioCnae, cadastroMobiliario))
														 .collect(Collectors.toList()));
			
			// Both addresses are built from the same cadastro geral and differ only in their type
			// tag. The list order is location first, then correspondence.
			EnderecoWebIssDTO enderecoLocalizacao = EnderecoWebIssDTO.from(cadastroMobiliario.getCadastroGeral(), TipoEnderecoWebIssDTO.LOCALIZACAO);
			
			EnderecoWebIssDTO enderecoCorrespondencia = EnderecoWebIssDTO.from(cadastroMobiliario.getCadastroGeral(), TipoEnderecoWebIssDTO.CORRESPONDENCIA);
			
			pessoaJuridicaDto.setEnderecos(Arrays.asList(enderecoLocalizacao, enderecoCorrespondencia));
			
			// Sends exactly one phone, labelled "Comercial", taken from the cadastro's phone
			// field.
			pessoaJuridicaDto.setTelefones(Arrays.asList(new TelefoneWebIssDTO("Comercial", cadastroMobiliario.getTelefone())));
			
			pessoaJuridicaDto.setEmails(Arrays.asList(cadastroMobiliario.getCadastroGeral().getPessoa().getContatoPessoaPrincipal().getEmail()));
			
			// Partners are built from the cadastro, the Rede Sim request's company data file and
			// the deduplicated representative documents. The cadastro geral code is also sent
			// later as the municipal registration.
			pessoaJuridicaDto.setSocios(SocioWebIssDTO.from(cadastroMobiliario, solicitacaoRedeSimEntity.getArquivoDadosEmpresa(), getCpfCnpjRepresentantesCadastroMobiliario(cadastroMobiliario.getCadastroGeral().getId().getCodigo())));
			
			ContribuinteWebIssDTO dtoContribuinte = new ContribuinteWebIssDTO();
			
			dtoContribuinte.setTipo(TipoContribuinteWebIssDTO.NORMAL);
			
			// This may be null when getRegimeAlvara finds no current regime or no WebIss mapping
			// for it.
			dtoContribuinte.setRegime(getRegimeAlvara(cadastroMobiliario));
			
			dtoContribuinte.setDataInicio(cadastroMobiliario.getDataAbertura());
			
			// The estimated value is always zero.
			dtoContribuinte.setValorEstimado(BigDecimal.valueOf(0));
			
			dtoContribuinte.setEndereco(EnderecoWebIssDTO.from(cadastroMobiliario.getCadastroGeral(), TipoEnderecoWebIssDTO.LOCALIZACAO));
			
			dtoContribuinte.setContato(ContatoWebIssDTO.from(cadastroMobiliario.getCadastroGeral()
																			   .getPessoa()
																			   .getContatoPessoaPrincipal()));
			
			dtoContribuinte.setInscricaoMunicipal(cadastroMobiliario.getCadastroGeral().getId().getCodigo().toString());
				
			// distinct removes activities that AtividadeWebIssDTO's equals treats as the same, so
			// two services mapping to one activity are sent once.
			dtoContribuinte.setAtividades(cadastroMobiliario.getMobiliarioServicos()
															.stream()
															.map(AtividadeWebIssDTO::from)
															.distinct()
															.collect(Collectors.toList()));

			SincronizacaoWebIssDTO dto = new SincronizacaoWebIssDTO();
			
			dto.setPessoaJuridicaWebIssDTO(pessoaJuridicaDto);
			
			// The payload always carries exactly one taxpayer, the one built above.
			dto.setContribuintes(Arrays.asList(dtoContribuinte));
			
			ParametroAlvaraEntity tokenAcessoWebiss = srvSolicitacaoAlvaraHelper.getParametroAlvara(ParametroAlvaraEnum.TOKEN_ACESSO_WEBISS);
			
			HttpHeaders headers = new HttpHeaders();
			
			headers.setContentType(MediaType.APPLICATION_JSON);
			
			// The token goes in a custom "autenticacao" header rather than in Authorization.
			headers.add("autenticacao", tokenAcessoWebiss.getValor());
			
			HttpEntity<SincronizacaoWebIssDTO> request = new HttpEntity<>(dto, headers);

			// The endpoint is the parameter value with "/api/dados/sincronizar" appended. With
			// RestTemplate's default error handler, a 4xx or 5xx reply throws, and that exception
			// reaches the generic catch below.
			ResponseEntity<RespostaSincronizacaoWebIssDTO> response = restTemplate.postForEntity((urlWebiss.getValor() + "/api/dados/sincronizar"), request, RespostaSincronizacaoWebIssDTO.class);
			
			// The body is kept before saving, so the getter still returns it if saving later
			// fails.
			this.respostaSincronizacaoWebIssDTO = response.getBody();

			// Serializes the HttpEntity, headers and body, without the authentication header. An
			// empty response body makes salvarSincronizacao fail, and that failure is rethrown as
			// SolicitacaoAlvaraException.
			HttpHeaders headersLog = new HttpHeaders();
			// Headers are copied into a separate object, so removing the token for the log leaves
			// the sent request's headers untouched.
			headersLog.putAll(headers);
			headersLog.remove("autenticacao");
			this.salvarSincronizacao(response.getBody(), new ObjectMapper().writeValueAsString(new HttpEntity<>(dto, headersLog)));
			
		} catch (JsonProcessingException e) {
			// This is reached only when writing the log JSON fails. salvarSincronizacao has not
			// run, so no sync record is saved, and execute still returns normally.
			log.error("Erro ao salvar o log da sincronização", e);
		} catch (Exception ex) {
			// Every other failure is rethrown with the prefix "Erro ao integrar com a webiss: ",
			// including the missing-alvará RuntimeExceptions and REST errors. A missing alvará
			// gives "Erro ao integrar com a webiss: A solicitação da rede sim não possui...".
			throw new SolicitacaoAlvaraException(String.format("Erro ao integrar com a webiss: %s", ex.getMessage()), ex);
		}
	}
	
	/**
	 * Maps the company's current fiscal regime to its WebIss code. It picks the first regime in
	 * the list for which isActual is true. For example, with [closed regime, current regime] it
	 * looks up the current regime's id. It returns null when no regime is current or no WebIss
	 * mapping exists.
	 */
	private Long getRegimeAlvara(CadastroMobiliarioEntity cadastroMobiliario) {
		
		List<RegimeFiscalPeriodoRealAiseEntity> regimes = repositoryRegimeFiscalPeriodoRealAise.findByIdUnico(cadastroMobiliario.getCadastroGeral().getIdUnico());
		
		RegimeFiscalPeriodoRealAiseEntity regimeVigente = regimes.stream()
														         .filter(RegimeFiscalPeriodoRealAiseEntity::isActual)
														         .findFirst()
														         .orElse(null);
		
		if(Objects.nonNull(regimeVigente)) {
			RegimeAlvaraWebIssEntity regimeWebIss = repositoryRegimeAlvaraWebIss.getByRegimeFiscal(regimeVigente.getIdRegimeFiscal());
			
			if(Objects.nonNull(regimeWebIss)) {
				return regimeWebIss.getRegimeWebIss();
			}
		}
		
		return null;
	}
	
	private void salvarSincronizacao(RespostaSincronizacaoWebIssDTO response, String request) {
		
		// Reuses the record set through setSincronizacao when there is one. Otherwise it creates a
		// new record, which saveOrUpdate then inserts.
		AlvaraSincronizacaoCadastroEntity alvaraSincronizacao = Optional.ofNullable(this.sincronizacao)
																		.orElse(new AlvaraSincronizacaoCadastroEntity());
		
		alvaraSincronizacao.setDataHora(new Date());
		// Motive, protocol and status are copied as the service returned them, so a rejected sync
		// is stored as well as an accepted one.
		alvaraSincronizacao.setMotivo(response.getMotivo());
		alvaraSincronizacao.setProtocolo(response.getProtocolo());
		alvaraSincronizacao.setSolicitacaoRedeSim(this.solicitacaoRedeSimEntity);
		alvaraSincronizacao.setStatus(response.getStatus());
		alvaraSincronizacao.setRequest(request);
		
		this.daoAlvaraSincronizacaoCadastro.saveOrUpdate(alvaraSincronizacao);
		
	}
	/**
	 * Meant to be called after execute. It holds the last WebIss answer, or null if nothing was
	 * sent.
	 */
	public RespostaSincronizacaoWebIssDTO getRespostaSincronizacaoWebIssDTO() {
		return respostaSincronizacaoWebIssDTO;
	}

}
