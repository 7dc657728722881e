/*
 * Loads the segment types the repository returns for online alvará use and exposes them through
 * getTipoSegmento; execute takes no input and must run before the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTipoSegmentoNoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoSegmentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoSegmento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaTipoSegmentoNoAlvara")
public class CommandCarregaTipoSegmentoNoAlvaraImpl implements CommandCarregaTipoSegmentoNoAlvara {
	
	@Resource
	private RepositoryTipoSegmento repositoryTipoSegmento;
	
	/**
	 * Null before execute; replaced by a fresh repository result on every run.
	 */
	private List<TipoSegmentoEntity> listaTipoSegmento;

	@Override
	public void execute() throws BaseException {
		listaTipoSegmento = repositoryTipoSegmento.getListaTipoSegmentoAlvaraOnline();
	}

	@Override
	public List<TipoSegmentoEntity> getTipoSegmento() {
		return this.listaTipoSegmento;
	}

}
