/*
 * Checks whether a RedeSim rejection reason's code already exists. The caller sets the
 * IndeferimentoRedeSimEntity, calls execute, and reads the answer from getExisteCodigo. The
 * repository query supplies the Boolean.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExisteCodigoIndeferimento;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryIndeferimentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandExisteCodigoIndeferimento")
@Scope("prototype")
public class CommandExisteCodigoIndeferimentoImpl implements CommandExisteCodigoIndeferimento{

	@Resource	
	RepositoryIndeferimentoRedeSim repositoryIndeferimentoRedeSim;
	
	private IndeferimentoRedeSimEntity motivoIndeferimento;
	/**
	 * Stays null until execute runs, so reading it earlier returns null instead of false.
	 */
	private Boolean existeCodigo;
	
	public void execute() throws BaseException {
		setExisteCodigo(repositoryIndeferimentoRedeSim.existeCodigoIndeferimento(motivoIndeferimento));
		
	}
	
	@Override
	public void setMotivoIndeferimento(IndeferimentoRedeSimEntity motivoIndeferimento) {
		this.motivoIndeferimento = motivoIndeferimento;
	}
	
	@Override
	public Boolean getExisteCodigo() {
		return this.existeCodigo;
	}
	
	/**
	 * execute stores the repository answer through this setter, so each later run overwrites the
	 * previous answer.
	 */
	public void setExisteCodigo(Boolean existeCodigo) {
		this.existeCodigo = existeCodigo;
	}
}
