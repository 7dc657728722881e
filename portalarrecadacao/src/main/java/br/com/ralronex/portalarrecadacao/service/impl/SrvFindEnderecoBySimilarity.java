/*
 * Fills the address of an alvará request's general registration from the company data of its
 * RedeSim request, matching the street and neighbourhood text to stored records by similarity.
 * addEnderecoCadastroGeral reads the address from the normalized JSON, then calls the two find
 * methods. Each of those strips quotes, runs a database-specific similarity query chosen by
 * databaseType, and loads the full entity from the ids the query returns. The bean has prototype
 * scope, so each lookup from the container gets its own instance and its own databaseType setting.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.vo.BairroAiseVo;
import br.com.ralronex.tributacao.domain.vo.LogradouroTipoLogradouroVo;
import br.com.ralronex.tributacao.enumerator.DatabaseEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoLogradouro;

import java.math.BigDecimal;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Scope;

/**
 * Serviço de busca por similaridade
 *
 */
@EloService("srvFindLogradouroBySimilarity")
@Scope(value = "prototype")
public class SrvFindEnderecoBySimilarity {

	private static final Logger log = LoggerFactory.getLogger(SrvFindEnderecoBySimilarity.class);
	
	/**
	 * Read from AISE.jdbc.databaseType, defaulting to empty when absent. A value matching neither
	 * the PostgreSQL nor the Oracle name makes both finders return null.
	 */
	@Value("${AISE.jdbc.databaseType:}")
	private String databaseType;

	@Resource
	private RepositoryLogradouro repositoryLogradouro;
	
	@Resource
	private RepositoryTipoLogradouro repositoryTipoLogradouro;
	
	@Resource
	private RepositoryBairro repositoryBairro;

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	/**
	 * Adiciona o endereço a partir da descrição utilizando a busca por similaridade.
	 * @param solicitacaoAlvara
	 * @throws BaseException
	 */
	public void addEnderecoCadastroGeral(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		// The address is filled only when the request has no cadastro imobiliário; otherwise the
		// method does nothing.
		if (Objects.isNull(solicitacaoAlvara.getCadastroImobiliario())) {
			// Takes the RedeSim consultation of type SOLICITACAO for the request's protocol, whose
			// stored company file holds the address.
			SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacaoAlvara.getProtocoloRedeSim(), 
					TipoSolicitacaoRedeSimEnum.SOLICITACAO);
			
			Endereco enderecoJson = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa())
				.getDados_solicitacao().getEmpresa().getEndereco();
	
			// The street query joins type and name with a space, so tipo "RUA" and endereço "DAS
			// FLORES" are searched as "RUA DAS FLORES".
			LogradouroEntity logradouro = findDescricaoLogradouroBySimilarity(enderecoJson.getDs_tipo_logradouro()
				.concat(" ").concat(enderecoJson.getDs_endereco()));
			
			// The found street, or null when nothing matched, is set as is.
			solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setLogradouro(logradouro);
			
			BairroEntity bairro = findDescricaoBairroBySimilarity(enderecoJson.getDs_bairro());
			solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setBairro(bairro);
			
			// A missing complement becomes an empty string. Number and CEP are copied without such
			// a default.
			solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setComplemento(
					Optional.ofNullable(enderecoJson.getDs_complemento()).orElse(""));
			solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setNumero(enderecoJson.getNu_numero());
			// The CEP is converted to BigDecimal before it is stored.
			solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setCep(new BigDecimal(enderecoJson.getCo_cep()));
		}
	}
	
	/**
	 * Busca Logradouro por similaridade
	 * @param descricao
	 * @return LogradouroEntity
	 */
	public LogradouroEntity findDescricaoLogradouroBySimilarity(String descricao) {
		log.info("Busca logradouro por semelhança : {}", descricao);
		// Single and double quotes are removed before querying, so "D'ÁVILA" becomes "DÁVILA".
		descricao = descricao.replaceAll("['\"]", "");
		
		LogradouroEntity logradouro = null;
		Optional<LogradouroTipoLogradouroVo> logradouroTipoLogradouroVo = Optional.empty();
		
		// Only PostgreSQL and Oracle have a similarity query, and the name comparison ignores
		// case.
		if (DatabaseEnum.POSTGRESSQL.getName().equalsIgnoreCase(databaseType)) {
			logradouroTipoLogradouroVo = repositoryLogradouro.findLogradouroBySimilarityPostgresql(descricao);
		} else if (DatabaseEnum.ORACLE.getName().equalsIgnoreCase(databaseType)) {
			logradouroTipoLogradouroVo = repositoryLogradouro.findLogradouroBySimilarityOracle(descricao);
		}
		
		if (logradouroTipoLogradouroVo.isPresent()) {
			log.info("Endereço encontrado");
			// The similarity result carries only the street and city ids, and the entity is loaded
			// by that pair.
			logradouro = repositoryLogradouro.findByIdLogradouroIdCidade(logradouroTipoLogradouroVo.get().getIdLogradouro(), 
					logradouroTipoLogradouroVo.get().getIdCidade());
		}

		return logradouro;
	}
	
	/**
	 * Busca Bairro por similaridade
	 * @param descricao
	 * @return BairroEntity
	 */
	public BairroEntity findDescricaoBairroBySimilarity(String descricao) {
		log.info("Busca bairro por semelhança : {}", descricao);
		descricao = descricao.replaceAll("['\"]", "");
		
		BairroEntity bairro = null;
		Optional<BairroAiseVo> bairroVo = Optional.empty();
		
		// Same dispatch as for streets, with the same null result for any other database type.
		if (DatabaseEnum.ORACLE.getName().equalsIgnoreCase(databaseType)) {
			bairroVo = repositoryBairro.findBairroBySimilarityOracle(descricao);
		} else if (DatabaseEnum.POSTGRESSQL.getName().equalsIgnoreCase(databaseType)) {
			bairroVo = repositoryBairro.findBairroBySimilarityPostgresql(descricao);
		} 
		
		if (bairroVo.isPresent()) {
			log.info("Bairro encontrado");
			// Loads the neighbourhood by its id together with the city id.
			bairro = repositoryBairro.findByIdBairroIdCidade(bairroVo.get().getIdBairro(), 
					bairroVo.get().getIdCidade());
		}
		
		return bairro;
	}

	/**
	 * Lets databaseType be set directly instead of through the property.
	 */
	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}
}
