/*
 * Returns one page of the RedeSim receiving queue matching a
 * FiltroConsultaFilaRecebimentoProcessRedeSim. The three setters supply filter, page number and
 * page size, which execute passes to RepositoryFilaRecebimentoRedeSim.getRegistrosPaginados, and
 * the resulting Page is kept for getRegistros. All inputs live in fields of this prototype-scoped
 * instance, so they must be set on the same instance before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimPaginada;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaFilaRecebimentoRedeSimPaginada")
@Scope(value="prototype")
public class CommandCarregaFilaRecebimentoRedeSimPaginadaImpl implements
		CommandCarregaFilaRecebimentoRedeSimPaginada {

	private Page<FilaRecebimentoRedeSimEntity> registros;
	private Integer pagina;
	private Integer tamanhoPagina;
	private FiltroConsultaFilaRecebimentoProcessRedeSim filtro;

	@Resource
	private RepositoryFilaRecebimentoRedeSim repositoryFilaRecebimentoRedeSim;

	@Override
	public void execute() throws BaseException {
		// Argument order is filter, page, size; the Integer inputs are passed as they are, so any
		// one left unset arrives at the repository as null.
		registros = repositoryFilaRecebimentoRedeSim.getRegistrosPaginados(
				filtro, pagina, tamanhoPagina);
	}

	@Override
	public Page<FilaRecebimentoRedeSimEntity> getRegistros() {
		return registros;
	}

	@Override
	public void setPagina(Integer pagina) {
		this.pagina = pagina;
	}

	@Override
	public void setTamanhoPagina(Integer tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

	@Override
	public void setFiltro(FiltroConsultaFilaRecebimentoProcessRedeSim filtro) {
		this.filtro = filtro;
	}

}
