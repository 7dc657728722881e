/*
 * Contract for entities exposing an id, a name and an EntidadeVo conversion.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.EntidadeVo;

public interface EntidadeInterface extends EntityDef {

	Long getId();

	EntidadeVo toEntidadeVo();
	
	String getNome();

}
