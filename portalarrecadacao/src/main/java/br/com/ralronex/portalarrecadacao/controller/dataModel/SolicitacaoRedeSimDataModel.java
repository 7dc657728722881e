/*
 * Feeds a PrimeFaces lazy table with pages of RedeSim requests. executaPesquisa fetches the facade
 * bean from the Spring context on each call and asks it for the page that matches the filter given
 * at construction. The last page returned is kept for getDados. The sort field and order are
 * received but not passed to the facade.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.spring.SpringContext;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.primefaces.model.SortOrder;

public class SolicitacaoRedeSimDataModel extends AbstractLazyDataModel<SolicitacaoRedeSimEntity> {
	
	private static final long serialVersionUID = 1L;
	private static final Log LOGGER = LogFactory.getLog(SolicitacaoRedeSimDataModel.class);
	
	private FiltroConsultaRedeSim filtro;
	private Page<SolicitacaoRedeSimEntity> dados;

	public SolicitacaoRedeSimDataModel(FiltroConsultaRedeSim filtro) {
		this.filtro = filtro;
	}
	
	@Override
	public Page<SolicitacaoRedeSimEntity> executaPesquisa(int pagina, int tamanhoPagina, String campoOrdenacao,
			SortOrder ordenacao) {
		// An invalid filter skips the query and returns the empty page, leaving dados as it was.
		if (filtro.isFiltroValido()) {
			try {
				this.dados = SpringContext.getBean(FacadeRedeSim.class).carregaSolicitacoesPaginadas(
						filtro, pagina, tamanhoPagina);
				return dados;
			} catch (BaseException e) {
				// The failure is logged and falls through to the empty page, so dados keeps its
				// previous value.
				LOGGER.error(e.getMessage(),e);
			}
		}
		return new Page<>(new ArrayList<>(), 0L);
	}
	
	public void setDados(Page<SolicitacaoRedeSimEntity> dados) {
		this.dados = dados;
	}
	
	public Page<SolicitacaoRedeSimEntity> getDados() {
		return dados;
	}


}
