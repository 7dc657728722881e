/*
 * Prototype-scoped command that looks up requirement types by description text. A caller sets the
 * description, calls execute, which hands the text to the requirement service, and then reads the
 * returned list through the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTipoExigenciaPorDescricao;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaTipoExigenciaPorDescricao")
@Scope("prototype")
public class CommandConsultaTipoExigenciaPorDescricaoImpl implements CommandConsultaTipoExigenciaPorDescricao {
	
	/**
	 * This is the search text. It is read only by execute, so setDescricao has to run first or the
	 * service receives null.
	 */
	private String descricao;

	private List<TipoExigenciaEntity> listaTiposExigencias;

	@Resource
	private SrvExigencia srvExigencia;

	public void execute() throws BaseException {
		listaTiposExigencias = srvExigencia.consultarTipoExigenciaPorDescricao(descricao);
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public List<TipoExigenciaEntity> getTiposExigencias() {
		// This is null until execute runs; afterwards it is the service's list reference itself.
		return listaTiposExigencias;
	}
}
