/*
 * Builds a display DTO for one stored alvará request, found by its id. The caller first calls
 * setIdSolicitacao, then execute, then reads the result with getSolicitacaoDto. execute loads the
 * entity through the repository and copies its fields into the DTO. It also reads the request's
 * cadastro mobiliário and cadastro imobiliário, and gets the main address from a
 * FacadeCadastroImobiliario looked up in the Spring context. Last, it maps the nested lists of
 * activities, council numbers and documents into matching DTO lists.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacaoPorId;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraAtividadeDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraConselhoDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraDocConselhoDTO;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregarSolicitacaoPorId")
@Scope("prototype")
public class CommandCarregarSolicitacaoPorIdImpl extends EloLogger implements CommandCarregarSolicitacaoPorId {
		
	/**
	 * Must be set through setIdSolicitacao before execute, which passes it as is to the
	 * repository's load.
	 */
	private Long idSolicitacao;
	/**
	 * Filled only by execute and handed out by getSolicitacaoDto. When the load finds nothing, the
	 * field keeps its previous value, which is null on a fresh prototype instance.
	 */
	private SolicitacaoAlvaraDTO solicitacaoAlvaraDTO;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		
		// Its tipo de inscrição, both cadastros with their cadastro geral, and the bairro are
		// dereferenced without null checks, so all must be present. An unknown id leaves the DTO null.
		SolicitacaoAlvaraEntity solicitacaoAlvaraEntity = repositorySolicitacaoAlvara.load(idSolicitacao);
		// Stops before any DTO is created, so a caller must check getSolicitacaoDto for null
		// rather than expect an empty DTO.
		if (solicitacaoAlvaraEntity == null) {
			return;
		}
		
		this.solicitacaoAlvaraDTO = new SolicitacaoAlvaraDTO();
		
		this.solicitacaoAlvaraDTO.setId(solicitacaoAlvaraEntity.getSolicitacaoAlvara());
		this.solicitacaoAlvaraDTO.setNumeroSolicitacao(solicitacaoAlvaraEntity.getNumeroSolicitacao());
		this.solicitacaoAlvaraDTO.setExercicio(solicitacaoAlvaraEntity.getExercicio());
		this.solicitacaoAlvaraDTO.setDataSolicitacao(solicitacaoAlvaraEntity.getDataSolicitacao());				
		this.solicitacaoAlvaraDTO.setDescricaoTipoInscricao(solicitacaoAlvaraEntity.getTipoDeInscricao().getDescricao());		
		
		// The person label depends on the request kind: CBO requests get "Nome" and all other
		// requests get the company-name label.
		if(solicitacaoAlvaraEntity.isSolicitacaoCBO())
			this.solicitacaoAlvaraDTO.setDescricaoPessoa("Nome");
		else
			this.solicitacaoAlvaraDTO.setDescricaoPessoa("Razão Social da Empresa:");
				
		this.solicitacaoAlvaraDTO.setNomeRazaoSocial(solicitacaoAlvaraEntity.getNomeRazaoSocial());
		this.solicitacaoAlvaraDTO.setFantasia(solicitacaoAlvaraEntity.getFantasia());
		
		// Only the exact value "J" yields "Jurídica". Any other value, including null, falls
		// through to "Física", because "J".equals(null) is false.
		if("J".equals(solicitacaoAlvaraEntity.getCadastroMobiliario().getCadastroGeral().getPessoa().getTipoPessoa())) {
			this.solicitacaoAlvaraDTO.setDescricaoTipoPessoa("Jurídica");
		}else {
			this.solicitacaoAlvaraDTO.setDescricaoTipoPessoa("Física");
		}

		
		// The raw CPF/CNPJ of the request is formatted for report display before it is stored.
		this.solicitacaoAlvaraDTO.setCpfCnpj(EloStringUtils.formatCpfCnpjReport(solicitacaoAlvaraEntity.getCpfCnpj()));
		
		// The imobiliário code is the codigo of the cadastro geral id of the linked cadastro
		// imobiliário. The same code is used below for the address lookup.
		this.solicitacaoAlvaraDTO.setCodigoImobiliario(solicitacaoAlvaraEntity.getCadastroImobiliario().getCadastroGeral().getId().getCodigo());
		
		this.solicitacaoAlvaraDTO.setEndereco(solicitacaoAlvaraEntity.montarEnderecoCorretoDaSolicitacao());
		
		this.solicitacaoAlvaraDTO.setComplemento(solicitacaoAlvaraEntity.montarComplementoMobiliarioEImobiliario());
		
		this.solicitacaoAlvaraDTO.setBairro(solicitacaoAlvaraEntity.getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
	
		// formatFone may throw FormatError. The error is only logged, so telefone stays unset
		// while the rest of the DTO is still built.
		try {
			this.solicitacaoAlvaraDTO.setTelefone(EloStringUtils.formatFone(solicitacaoAlvaraEntity.getTelefonePreenchido()));
		} catch (FormatError e) {
			logger.error(e.getMessage(), e);
		}
								
		this.solicitacaoAlvaraDTO.setEmail(solicitacaoAlvaraEntity.getEmail());
		
		// The facade is taken from the Spring context by type at each execute, instead of being
		// injected like the repository.
		FacadeCadastroImobiliario facadeCadastroImobiliario = SpringContext.getBean(FacadeCadastroImobiliario.class);
		
		// A null principal address leaves cidade unset. Otherwise cidade becomes city and UF
		// joined by " - ", so a city "X" in UF "Y" gives "X - Y".
		EnderecoCadastroGeralEntity enderecoPrincipal = facadeCadastroImobiliario.getBuscaEnderecoImobiliarioPrincipal(solicitacaoAlvaraEntity.getCadastroImobiliario().getCadastroGeral().getId().getCodigo());
		if(Objects.nonNull(enderecoPrincipal)){
			this.solicitacaoAlvaraDTO.setCidade(enderecoPrincipal.getCidade() + " - " + enderecoPrincipal.getPessoaUnidadeFederacao());
		}
		
		// The CEP comes from the imobiliário cadastro for address-change requests and from the
		// mobiliário cadastro for all others. A null CEP in the chosen cadastro leaves the field
		// unset.
		if(solicitacaoAlvaraEntity.isNaturezaMudancaEndereco()){
			if(Objects.nonNull(solicitacaoAlvaraEntity.getCadastroImobiliario().getCadastroGeral().getCep())){
				this.solicitacaoAlvaraDTO.setCep(solicitacaoAlvaraEntity.getCadastroImobiliario().getCadastroGeral().getCep().toString());
			}
		}else{
			if(Objects.nonNull(solicitacaoAlvaraEntity.getCadastroMobiliario().getCadastroGeral().getCep())){
				this.solicitacaoAlvaraDTO.setCep(solicitacaoAlvaraEntity.getCadastroMobiliario().getCadastroGeral().getCep().toString());
			}				
		}
		
		// Zona, quadra and lote are always read from the imobiliário cadastro, whatever the
		// request's nature.
		this.solicitacaoAlvaraDTO.setZona(solicitacaoAlvaraEntity.getCadastroImobiliario().getSetorDescr());
		this.solicitacaoAlvaraDTO.setQuadra(solicitacaoAlvaraEntity.getCadastroImobiliario().getQuadraDescr());
		this.solicitacaoAlvaraDTO.setLote(solicitacaoAlvaraEntity.getCadastroImobiliario().getLoteDescr());
				
		// Zoneamento is filled only for address-change or initial requests. A null or empty part
		// becomes an empty string, so zona "A" with no eixo gives "A / ".
		if(solicitacaoAlvaraEntity.isNaturezaMudancaEndereco() || solicitacaoAlvaraEntity.isNaturezaInicial()){
			String zonaGeo = "";
			if(!Strings.isNullOrEmpty(solicitacaoAlvaraEntity.getZonaGeo()))
				zonaGeo = solicitacaoAlvaraEntity.getZonaGeo();
			
			String eixoGeo = "";
			if(!Strings.isNullOrEmpty(solicitacaoAlvaraEntity.getEixoGeo()))
				eixoGeo = solicitacaoAlvaraEntity.getEixoGeo();
			
			 this.solicitacaoAlvaraDTO.setZoneamentoExito(zonaGeo + " / " + eixoGeo);
		}
			
		List<SolicitacaoAlvaraAtividadeDTO> atividadesDto = Lists.newArrayList();
		// Each activity keeps its code, description and principal flag. Its risk comes from the
		// first non-null source among CNAE, MEI activity and CBO, and stays unset if there is
		// none. Each match overwrites nomeAtividade on the request DTO, so the last activity with
		// a source decides the label.
		for(SolicitacaoAlvaraAtividadeEntity atividade :solicitacaoAlvaraEntity.getSolicitacaoAlvaraAtividades()) {
			SolicitacaoAlvaraAtividadeDTO atividadeDto = new SolicitacaoAlvaraAtividadeDTO();
			atividadeDto.setCodigo(atividade.getCodigoAtividade());
			atividadeDto.setDescricao(atividade.getDescricaoAtividade());
			atividadeDto.setPrincipal(atividade.getPrincipal());
				if(atividade.getCnae() != null){
					this.solicitacaoAlvaraDTO.setNomeAtividade("CNAE");
					atividadeDto.setRisco(atividade.getCnae().getRisco());
				}
				else if(atividade.getAtividadeMei() != null){
					this.solicitacaoAlvaraDTO.setNomeAtividade("Atividade MEI");
					atividadeDto.setRisco(atividade.getAtividadeMei().getRisco());
				}
				else if(atividade.getSequenciaCbo() != null){
					this.solicitacaoAlvaraDTO.setNomeAtividade("CBO");
					atividadeDto.setRisco(atividade.getSequenciaCbo().getRisco());
				}
			// A new list is built for each activity, and within it a new document list for each
			// council number, so no list is shared between parents.
			List<SolicitacaoAlvaraConselhoDTO> conselhosDto = Lists.newArrayList();
			for(SolicitacaoAlvaraNumConselhoEntity numeroConselho : atividade.getNumerosConselho()) {
				SolicitacaoAlvaraConselhoDTO conselhoDto = new SolicitacaoAlvaraConselhoDTO();
				conselhoDto.setId(numeroConselho.getId());
				conselhoDto.setNumeroRegistro(numeroConselho.getNumeroRegistro());
				conselhoDto.setNomeResponsavel(numeroConselho.getNomeResponsavel());
				List<SolicitacaoAlvaraDocConselhoDTO> documentos = Lists.newArrayList();		
				for(SolicitacaoAlvaraDocumentoConselhoEntity documento : numeroConselho.getDocumentos()) {
					SolicitacaoAlvaraDocConselhoDTO documentoDto = new SolicitacaoAlvaraDocConselhoDTO();
					documentoDto.setId(documento.getId());
					// The document type description is reached through the linked
					// SolicitacaoAlvaraDocumento and its tipoDocumento, neither of which is
					// null-checked.
					documentoDto.setTipoDocumento(documento.getSolicitacaoAlvaraDocumento().getTipoDocumento().getDescricao());
					documentos.add(documentoDto);
				}
				conselhoDto.setDocumentos(documentos);
				conselhosDto.add(conselhoDto);
			}
			atividadeDto.setConselhos(conselhosDto);
			atividadesDto.add(atividadeDto);
		}
		this.solicitacaoAlvaraDTO.setAtividades(atividadesDto);
				
		// When the request's own activity description is null or empty, the description falls back
		// to the atividade principal of the mobiliário cadastro.
		if(Strings.isNullOrEmpty(solicitacaoAlvaraEntity.getDescricaoAtividades())){
			this.solicitacaoAlvaraDTO.setDescricaoAtividades(solicitacaoAlvaraEntity.getCadastroMobiliario().getAtividadePrincipal());
		}else{
			this.solicitacaoAlvaraDTO.setDescricaoAtividades(solicitacaoAlvaraEntity.getDescricaoAtividades());
		}
		
		// Null areas become BigDecimal.ZERO, so the DTO never carries a null area. The utilised
		// area is stored through setArea.
		if(Objects.isNull(solicitacaoAlvaraEntity.getAreaConstruida())){
			this.solicitacaoAlvaraDTO.setAreaConstruida(BigDecimal.ZERO);
		}else{
			this.solicitacaoAlvaraDTO.setAreaConstruida(solicitacaoAlvaraEntity.getAreaConstruida());
		}
		
		if(Objects.isNull(solicitacaoAlvaraEntity.getAreaPatio())){
			this.solicitacaoAlvaraDTO.setAreaPatio(BigDecimal.ZERO);			
		}else{
			this.solicitacaoAlvaraDTO.setAreaPatio(solicitacaoAlvaraEntity.getAreaPatio());			
		}
		
		if(Objects.isNull(solicitacaoAlvaraEntity.getAreaUtilizada())){
			this.solicitacaoAlvaraDTO.setArea(BigDecimal.ZERO);			
		}else{
			this.solicitacaoAlvaraDTO.setArea(solicitacaoAlvaraEntity.getAreaUtilizada());	
		}
		
	}

	/**
	 * Returns null before execute runs, or when the id matched no request.
	 */
	@Override
	public SolicitacaoAlvaraDTO getSolicitacaoDto() {
		return this.solicitacaoAlvaraDTO;
	}

	/**
	 * Must be called before execute, because execute reads the id without checking it.
	 */
	@Override
	public void setIdSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

}
