/*
 * Declares image-type lookups that work through TipoImagemVo value objects: a list of them, and
 * the TipoImagemEntity for a given Vo.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoImagemEntity;
import br.com.ralronex.tributacao.domain.vo.TipoImagemVo;

import java.util.List;

/**
 * Repository Tipo Imagem
 *
 */
public interface RepositoryTipoImagem extends RepositoryDef {

	/**
	 * Retorna um lista de tipo imagem
	 * 
	 * @return
	 */
	List<TipoImagemVo> findAllVo();

	/**
	 * Declares EValueRequired in its signature, unlike findAllVo.
	 */
	TipoImagemEntity findByVo(TipoImagemVo vo) throws EValueRequired;
}
