/*
 * Declares one lookup that returns the laudo statuses allowed for a given AISE entity.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public interface SrvStatusLaudoAlvara {

	List<StatusLaudoAlvara> getStatusLaudoAlvaraPermitidos(EntidadeAiseEntity selecionado);

}
