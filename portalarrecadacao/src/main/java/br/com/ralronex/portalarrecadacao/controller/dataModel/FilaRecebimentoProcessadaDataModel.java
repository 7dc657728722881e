/*
 * Supplies pages of processed receipt-queue entities to a lazy table: executaPesquisa fetches the
 * facade from the Spring context, loads one page for the fixed filter, page number and size, and
 * records it in dados, which setDados can overwrite and getDados exposes. Sort field and order are
 * accepted but not passed on.
 */
package br.com.ralronex.portalarrecadacao.controller.dataModel;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaFilaRecebimentoProcessRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.spring.SpringContext;

import java.util.ArrayList;

import org.primefaces.model.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilaRecebimentoProcessadaDataModel extends AbstractLazyDataModel<FilaRecebimentoProcessadaRedeSimEntity> {

  private static final Logger log = LoggerFactory.getLogger(FilaRecebimentoProcessadaDataModel.class);
  /**
   * The same filter instance is sent with every page request.
   */
  private final FiltroConsultaFilaRecebimentoProcessRedeSim filtro;
  /**
   * Null until the first successful search. Each successful search stores its page here, and a
   * failed search keeps the previous value.
   */
  private Page<FilaRecebimentoProcessadaRedeSimEntity> dados;
  
  public FilaRecebimentoProcessadaDataModel(FiltroConsultaFilaRecebimentoProcessRedeSim filtro) {
    this.filtro = filtro;
  }

  @Override
  public Page<FilaRecebimentoProcessadaRedeSimEntity> executaPesquisa(int pagina, int tamanhoPagina,
      String campoOrdenacao, SortOrder ordenacao) {
    try {
      // The page is stored before it is returned, so getDados reflects the latest successful load.
      dados = SpringContext.getBean(FacadeFilaRecebimentoRedeSim.class)
        .carregaRegistrosProcessadosPaginados(this.filtro, pagina, tamanhoPagina);
      
      return dados;
    } catch (BaseException e) {
      log.error(e.getMessage(), e);
      return new Page<>(new ArrayList<>(), 0L);
    }
  }

  /**
   * Replaces the stored page directly; a later successful search overwrites it again.
   */
  public void setDados(Page<FilaRecebimentoProcessadaRedeSimEntity> dados) {
    this.dados = dados;
    
  }

  public Page<FilaRecebimentoProcessadaRedeSimEntity> getDados() {
    return dados;
  }
}
