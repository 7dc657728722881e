/*
 * Declares request-response calls in the geo package: getting a tax code for a
 * SolicitacaoAlvaraEntity, viewing a lot, querying the activity configuration table and getting
 * permitted activities. Each call takes an envio object and returns its matching response type.
 * Only getCodTaxa and consultaTabelaConfiguracaoCnae declare checked exceptions, both
 * SolicitacaoAlvaraException and BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ConsultaAtividadeEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteResposta;

public interface SrvWebServiceGeo {

	/**
	 * Returns the code as a String and can fail with SolicitacaoAlvaraException or BaseException.
	 */
	String getCodTaxa(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException, BaseException;

	/**
	 * Takes a VisualizarLoteEnvio and returns a VisualizarLoteResposta, declaring no checked
	 * exception.
	 */
	VisualizarLoteResposta visualizarLote(VisualizarLoteEnvio visualizarLoteEnvio);

	RetornaAtividadeResponse consultaTabelaConfiguracaoCnae(ConsultaAtividadeEnvio consultaAtividadeEnvio) throws SolicitacaoAlvaraException, BaseException;

	/**
	 * The activities of the envio that the perimeter of the lot restricts, with the lot's image.
	 */
	AtividadesPermitidasResposta atividadesPermitidas(AtividadesPermitidasEnvio atividadesPermitidasEnvio);

}
