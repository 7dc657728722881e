/*
 * Declares saving of one activity bulletin entity, returning nothing.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;

public interface SrvMobiliarioAtividade {

	void salvarMobiliarioAtividade(BoletimAtividadeEntity bAtividade);
	
}
