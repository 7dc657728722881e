/*
 * Fetches the RedeSim requirements that RepositoryExigenciaRedeSim.carregarExigenciasRedeSimAtivas
 * returns as active. No inputs are needed: call execute, then getExigenciasRedeSimAtivas, which
 * returns null before execute has run; the prototype scope gives each lookup its own result field.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaExigenciasRedeSimAtivas;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand("commandCarregaExigenciasRedeSimAtivas")
public class CommandCarregaExigenciasRedeSimAtivasImpl implements
		CommandCarregaExigenciasRedeSimAtivas {

	private List<ExigenciaRedeSimEntity> exigenciasRedeSim;

	@Resource
	private RepositoryExigenciaRedeSim repositoryExigenciaRedeSim;

	@Override
	public void execute() throws BaseException {
		// Each execute replaces the previous list with a fresh repository query instead of adding
		// to it.
		exigenciasRedeSim = repositoryExigenciaRedeSim
				.carregarExigenciasRedeSimAtivas();
	}

	@Override
	public List<ExigenciaRedeSimEntity> getExigenciasRedeSimAtivas() {
		return exigenciasRedeSim;
	}
}
