/*
 * Lists the laudo statuses allowed for an entity. They are read from its STATUS_LAUDO_PERMITIDOS
 * alvará parameter as comma-separated codes and matched against the StatusLaudoAlvara constants.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvStatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

@EloService("srvStatusLaudoAlvara")
public class SrvStatusLaudoAlvaraImpl implements SrvStatusLaudoAlvara {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	@Override
	public List<StatusLaudoAlvara> getStatusLaudoAlvaraPermitidos(EntidadeAiseEntity entidade) {
		
		List<StatusLaudoAlvara> listStatus = new ArrayList<>();
		
		ParametroAlvaraEntity parametroStatus = repositoryParametroAlvara.getParametroAlvara(entidade, ParametroAlvaraEnum.STATUS_LAUDO_PERMITIDOS);
		
		// A missing parameter or an empty value yields an empty list.
		if (parametroStatus != null && !EloStringUtils.isEmpty(parametroStatus.getValor())) {
			
			// Codes are not trimmed, so "A, B" yields " B", which matches no code. The result
			// follows the parameter's order, drops unknown codes and repeats a status listed
			// twice.
			String[] statusParam = parametroStatus.getValor().split(",");
			
			for(String statusCodigo : statusParam) {
				
				for(StatusLaudoAlvara status : StatusLaudoAlvara.values()) {
					if (statusCodigo.equals(status.getCodigo())) {
						listStatus.add(status);
					}
				}
			}
			
		}
		
		return listStatus;
	}

}
