/*
 * Maps a street-type code from the Aise field to its RedeSim counterpart by asking the repository.
 * The caller sets the source code, calls execute, then reads the mapped value.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTipoLogradouroRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaTipoLogradouroRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandConsultaTipoLogradouroRedeSim")
public class CommandConsultaTipoLogradouroRedeSimImpl implements CommandConsultaTipoLogradouroRedeSim {

	/**
	 * This is the input code that execute passes to the repository; if no setter call is made,
	 * null is passed.
	 */
	private Long tipoLogradouroAise;
	private Long tipoLogradouroRedeSim;

	@Resource
	private RepositoryConsultaTipoLogradouroRedeSim repositoryConsultaTipoLogradouroRedeSim;

	public void execute() throws BaseException {
		// Each run overwrites the previous result with whatever the repository returns for the
		// current input.
		tipoLogradouroRedeSim = repositoryConsultaTipoLogradouroRedeSim.getTipoLogradouro(this.tipoLogradouroAise);
	}

	@Override
	public void setTipoLogradouroAise(Long tipoLogradouroAise) {
		this.tipoLogradouroAise = tipoLogradouroAise;
	}

	@Override
	public Long getTipoLogradouroRedeSim() {
		// This is null before execute has run.
		return tipoLogradouroRedeSim;
	}
}
