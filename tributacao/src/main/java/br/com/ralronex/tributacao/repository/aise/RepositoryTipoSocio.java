package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.vo.TipoSocioVo;

import java.util.List;

/**
 * Repository Tipo Socio
 *
 */
public interface RepositoryTipoSocio extends RepositoryDef {

	/**
	 * Retorna a lista de Tipos de Sócio
	 * 
	 * @return List<TipoSocioVo>
	 */
	List<TipoSocioVo> findAllVo();

	/**
	 * Returns a value object, matching findAllVo, rather than an entity.
	 */
	TipoSocioVo findVoById(Long codigo);	
}
