package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.vo.BairroAiseVo;
import br.com.ralronex.tributacao.domain.vo.BairroVo;

import java.util.List;
import java.util.Optional;

/**
 * A bairro is looked up by BairroPK, or by its id or description together with a cidade id.
 * Similarity search has separate Oracle and PostgreSQL variants; call the one matching the
 * database in use.
 */
public interface RepositoryBairro extends RepositoryDef {
    /**
	 * M&eacute;todo utilizado para buscar o Bairro por sua chave
	 * 
	 * @param chave
	 *            Unique id of Bairro
	 * @return {@link BairroEntity}
	 */
	BairroEntity load(BairroPK chave);

	/**
	 * M&eacute;todo utilizado para buscar um Bairro por sua cidade
	 * 
	 * @param {@link Long} id of Cidade
	 * @return List<{@link BairroEntity}>
	 */
	List<BairroEntity> findByCidade(Long codCidade, String desc);
	
	/**
	 * M&eacute;todo utilizado para buscar os Bairros por cidade e descrição
	 * @param idCidade id da cidade
	 * @param desc descrição do bairro.
	 * @return {@link List<BairroEntity>} de bairros
	 * 
	 */
	List<BairroEntity> carregaListaBairro(Long idCidade, String desc);
	
	/**
	 * Use the returned entity after saving, not the argument.
	 */
	BairroEntity saveOrUpdate(BairroEntity bairroEntity);
	
	/**
	 * Takes the cidade code as a String, while the other lookups take Long cidade ids.
	 */
	Long getSequencePorCidade(String codigo);
	
	/**
	 * Returns BairroVo values rather than entities.
	 */
	List<BairroVo> findBairrosPorCidade(Long codigoCidade);

    BairroEntity findByIdBairroIdCidade(Long idBairro, Long idCidade);
    /**
     * Returns a single entity, so it expects at most one bairro per description within a cidade.
     */
    BairroEntity findByDescricaoBairroIdCidade(String bairro, Long idCidade);

    /**
     * Localiza Bairro por identidade única
     * @return bairro
     */
    BairroEntity findByIdUnico(Long idUnico);
    
    public List<BairroEntity> findByDescricaoCidade(Long codCidade, String desc);
    
	 /**
     * Busca o bairro por similaridade com a descricao informada (Oracle)
     * @param descricao descricao do bairro
     * @return opcional de BairroAiseVo
     */
    Optional<BairroAiseVo> findBairroBySimilarityOracle(String descricao);
    
    /**
     * Busca o bairro por similaridade com a descricao informada (PostgreSQL)
     * @param descricao descricao do bairro
     * @return opcional de BairroAiseVo
     */
    Optional<BairroAiseVo> findBairroBySimilarityPostgresql(String descricao);
}
