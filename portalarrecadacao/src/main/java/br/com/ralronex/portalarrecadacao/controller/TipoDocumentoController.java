/*
 * Gives a flow-scoped page the document type list returned by FacadeDocumento.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

import java.io.Serializable;
import java.util.List;

import org.springframework.context.annotation.Scope;

@Scope("flow")
@EloController("tipoDocumentoController")
public class TipoDocumentoController extends EloLogger implements Serializable {		
    
    /**
     * Nothing is cached: each call fetches the facade bean and queries again, and any
     * BaseException reaches the caller.
     */
    public List<TipoDocumentoEntity> buscarTiposDocumento() throws BaseException {    	
    	return SpringContext.getBean(FacadeDocumento.class).buscarTiposDocumento(); 
    }
}
