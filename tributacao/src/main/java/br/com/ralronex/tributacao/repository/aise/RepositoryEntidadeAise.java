/*
 * Extends RepositoryEntidade rather than RepositoryDef directly, and declares entidade access in
 * three shapes: the EntidadeInterface abstraction, the concrete EntidadeAiseEntity, and EntidadeVo
 * value objects.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exception.common.EValueRequired;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.EntidadeInterface;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.vo.EntidadeVo;
import br.com.ralronex.tributacao.repository.RepositoryEntidade;

import java.util.List;

public interface RepositoryEntidadeAise extends RepositoryEntidade {

    EntidadeInterface saveOrUpdate(EntidadeInterface entidadeInterface);

    List<EntidadeInterface> findAll();

    List<EntidadeAiseEntity> findAllEntidades();

    EntidadeInterface loadFirst();

    List<EntidadeVo> findAllVo();

    EntidadeVo loadFirstVo();

    /**
     * Declares the checked BaseException, so every caller must catch or rethrow it.
     */
    EntidadeInterface getEntidadePrincipal() throws BaseException;

	/**
	 * Declares the checked EValueRequired, which a caller must handle when loading by id.
	 */
	EntidadeAiseEntity loadById(Long id) throws EValueRequired;

}
