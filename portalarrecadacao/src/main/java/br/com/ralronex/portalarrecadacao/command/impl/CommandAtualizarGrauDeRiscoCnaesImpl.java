/*
 * Updates the stored risk grade of CNAE records to match a supplied list of activities. The caller
 * first passes the list through setCnaes and then calls execute. execute loads the stored records
 * whose codes appear in that list, compares each record against every supplied activity, and saves
 * only the records whose grade is missing or differs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtualizarGrauDeRiscoCnaes;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandAtualizarGrauDeRiscoCnaes")
public class CommandAtualizarGrauDeRiscoCnaesImpl implements CommandAtualizarGrauDeRiscoCnaes{
	@Resource
	private RepositoryCnae repositoryCnae;

	/**
	 * Supplied activities. They must be set before execute, because the list is passed to the
	 * repository query and then iterated.
	 */
	private List<Atividade> cnaes;

	public void execute() throws BaseException {
		List<CnaeEntity> cnaesExistentes = repositoryCnae.carregarCnaesPorCodigos(cnaes);
		// A null or empty result means no supplied code exists in storage, so nothing is saved.
		if(!EloListUtils.safeIsEmpty(cnaesExistentes)) {
			for (CnaeEntity cnaeExistente : cnaesExistentes) {
				for (Atividade cnae : cnaes) {
					// Codes match without regard to case. A matching record with a null grade is
					// overwritten. Grades such as "ALTO" and "alto" count as equal, so that record
					// is not saved.
					if(cnaeExistente.getCodigo().equalsIgnoreCase(cnae.getCodigo()) 
							&& (cnaeExistente.getGrauRisco() == null 
							|| !cnaeExistente.getGrauRisco().equalsIgnoreCase(cnae.getGrauRisco()))) {
						cnaeExistente.setGrauRisco(cnae.getGrauRisco());
						// Each changed record is saved on its own. If two supplied activities
						// share a code with different grades, the record is saved twice and the
						// later grade wins.
						repositoryCnae.saveOrUpdate(cnaeExistente);
					}
				}
			}			
		}
	}

	@Override
	public void setCnaes(List<Atividade> cnaes) {
		this.cnaes = cnaes;
	}
}
