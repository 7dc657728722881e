/*
 * Lazy table model for the receiving queue: on each page request it looks up the facade in the
 * Spring context and asks it for records that match a filter fixed at construction. It also holds
 * its own page of data through getDados and setDados, which starts empty.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.domain.Page;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.spring.SpringContext;

import java.util.ArrayList;

import org.primefaces.model.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilaRecebimentoDataModel extends AbstractLazyDataModel<FilaRecebimentoRedeSimEntity> {

	private static final Logger log = LoggerFactory.getLogger(FilaRecebimentoDataModel.class);
	private final FiltroConsultaFilaRecebimentoProcessRedeSim filtro;
	/**
	 * Starts as an empty page with total 0, so getDados returns a page rather than null until
	 * setDados replaces it.
	 */
	private Page<FilaRecebimentoRedeSimEntity> dados = new Page<>(new ArrayList<>(), 0L);

	public FilaRecebimentoDataModel(
			FiltroConsultaFilaRecebimentoProcessRedeSim filtro) {
		this.filtro = filtro;
	}

	/**
	 * pagina receives load's first argument, which is the offset of the first row rather than a
	 * page number, and that offset goes to the facade unchanged.
	 */
	@Override
	public Page<FilaRecebimentoRedeSimEntity> executaPesquisa(int pagina, int tamanhoPagina,
			String campoOrdenacao, SortOrder ordenacao) {
		// The bean is looked up on every call, so this model keeps no reference to the Spring
		// facade.
		try {
			return SpringContext
					.getBean(FacadeFilaRecebimentoRedeSim.class)
					.carregaRegistrosPaginados(this.filtro, pagina, tamanhoPagina);
		} catch (final Exception e) {
			// Wrapping lets any exception leave this override, which declares none, and keeps the
			// original as the cause.
			throw new RuntimeException(e);
		}
	}

	public void setDados(Page<FilaRecebimentoRedeSimEntity> dados) {
		this.dados = dados;
		
	}
	public Page<FilaRecebimentoRedeSimEntity> getDados() {
		return dados;
	}
}
