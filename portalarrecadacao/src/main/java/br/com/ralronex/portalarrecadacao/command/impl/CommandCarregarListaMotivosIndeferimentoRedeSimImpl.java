/*
 * Loads the motivosIndeferimentoRedeSim list through SrvIndeferimentoRedeSim, using a filter the
 * caller supplies. The caller sets the filter, calls execute, then reads the list; the getter
 * returns null until execute has run. Prototype scope gives each use its own instance, so the
 * filter and result held in fields are not shared between callers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaMotivosIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.IndeferimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroIndeferimentoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvIndeferimentoRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarListaMotivosIndeferimentoRedeSim")
@Scope("prototype")
public class CommandCarregarListaMotivosIndeferimentoRedeSimImpl implements CommandCarregarListaMotivosIndeferimentoRedeSim {

	private List<IndeferimentoRedeSimEntity> motivosIndeferimentoRedeSim;
	private FiltroIndeferimentoRedeSim filtro;
	
	@Resource
	private SrvIndeferimentoRedeSim srvIndeferimentoRedeSim;

	public void execute() throws BaseException {
		// Passes filtro as stored, so a null filter reaches the service unchanged if setFiltro was
		// never called.
		this.motivosIndeferimentoRedeSim = srvIndeferimentoRedeSim.carregarListaMotivosIndeferimentoRedeSim(filtro);
	}

	@Override
	public List<IndeferimentoRedeSimEntity> getListaMotivosIndeferimentoRedeSim() {
		return motivosIndeferimentoRedeSim;
	}

	@Override
	public void setFiltro(FiltroIndeferimentoRedeSim filtro) {
		this.filtro = filtro;
	}

}
