/*
 * Loads the laudo alvara records that match a report filter object and makes sure each one's
 * tipo-laudo observations are loaded. Callers set the filter, run execute, then read
 * getListaLaudos.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLaudoAlvaraRelatorio;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioLaudo;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaLaudoAlvaraRelatorio")
public class CommandCarregaListaLaudoRelatorioImpl implements CommandCarregaListaLaudoAlvaraRelatorio{
	
	@Resource
	private RepositoryRelatorioLaudo repositoryRelatorioLaudo;
	
	private FiltroRelatorioLaudoVo filtro;
	private List<LaudoAlvaraEntity> listaLaudos;

	public void execute() throws BaseException {
		listaLaudos = repositoryRelatorioLaudo.carregaListaLaudos(filtro);

        // The loop has no null check, so a null repository result throws NullPointerException.
        for (LaudoAlvaraEntity laudoAlvara : listaLaudos) {
            // Hibernate.initialize forces a lazy proxy or collection to load now, while the
            // session is open, so later readers can use the observations without a
            // lazy-initialization error.
            Hibernate.initialize(laudoAlvara.getObservacoesTipoLaudo());
        }

    }	

	@Override
	public List<LaudoAlvaraEntity> getListaLaudos() {
		return listaLaudos;
	}

	@Override
	public void setFiltroRelatorioLaudoVo(FiltroRelatorioLaudoVo filtro) {
		this.filtro = filtro;
	}
}
