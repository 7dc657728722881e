/*
 * Declares reads of TipoLaudoEntity as a full list, by numeric id or by a TipoLaudoEnum code, plus
 * a saveOrUpdate that returns an entity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;

import java.util.List;

public interface RepositoryTipoLaudo extends RepositoryDef {

	public List<TipoLaudoEntity> getTipoLaudo();

	public TipoLaudoEntity getTipoLaudoPorId(Long idTipoLaudo);
	
	public TipoLaudoEntity getTipoLaudoPorCodigo(TipoLaudoEnum codigo);

	public TipoLaudoEntity saveOrUpdate(TipoLaudoEntity tipoLaudoEntity);

}
