/*
 * Declares attachment handling for RedeSim solicitations and prévia consultations. It builds
 * attachment VO lists from an entity or a ConsultaPreviaDTO, fetches document content, and marks
 * documents valid or invalid.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;

import java.util.List;

public interface SrvAnexosSolicitacaoVo {
	
	
	 public List<AnexoSolicitacaoRedeSimVo> montarAnexosSolicitacaoVo(SolicitacaoRedeSimEntity ss);
	 
	 /**
	  * Returns void, so anything it fetches reaches the caller only through the anexo it is given
	  * or through other state.
	  */
	 public void buscarDocumentoAnexo(AnexoSolicitacaoRedeSimVo anexo) throws BaseException;
	 
	    
	 /**
	  * Takes only url and token, with no attachment reference, and returns raw bytes.
	  */
	 public byte[] getDocumentoAnexo(String url, String token) throws BaseException;

	 public List<AnexoConsultaPreviaRedeSimVo> montarAnexosConsultaPreviaRedeSim(
				ConsultaPreviaDTO cp);
	 public void validarOuInvalidarDocumentoAnexoSolicitacao(AnexoSolicitacaoRedeSimVo anexo);
	
	 /**
	  * The return type is a boxed Boolean, so it admits null, unlike a primitive boolean.
	  */
	 public Boolean isDocumentosValidados(SolicitacaoRedeSimEntity sr);
}
