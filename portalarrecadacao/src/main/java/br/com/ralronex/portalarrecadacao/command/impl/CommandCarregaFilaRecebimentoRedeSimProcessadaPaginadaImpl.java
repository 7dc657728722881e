/*
 * Returns one page of processed entries of the RedeSim receiving queue, using the same filter type
 * as the unprocessed paginated query but reading from RepositoryFilaRecebimentoProcessRedeSim.
 * Filter, page number and page size are set first, execute runs the paged query, and getRegistros
 * hands back the stored Page of FilaRecebimentoProcessadaRedeSimEntity. The prototype scope keeps
 * these inputs and the result per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaRecebimentoProcessRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaFilaRecebimentoRedeSimProcessadaPaginada")
@Scope(value = "prototype")
public class CommandCarregaFilaRecebimentoRedeSimProcessadaPaginadaImpl
		implements CommandCarregaFilaRecebimentoRedeSimProcessadaPaginada {

	private Page<FilaRecebimentoProcessadaRedeSimEntity> registros;
	private Integer pagina;
	private Integer tamanhoPagina;
	private FiltroConsultaFilaRecebimentoProcessRedeSim filtro;

	@Resource
	private RepositoryFilaRecebimentoProcessRedeSim repositoryFilaRecebimentoProcessRedeSim;

	@Override
	public void execute() throws BaseException {
		// Inputs go to the repository in the order filter, page, size; nothing is validated here,
		// so a null filter or page value reaches the repository as it is, and getRegistros stays
		// null until this call completes.
		registros = repositoryFilaRecebimentoProcessRedeSim.getRegistrosPaginados(filtro, pagina,
				tamanhoPagina);
	}

	@Override
	public Page<FilaRecebimentoProcessadaRedeSimEntity> getRegistros() {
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
