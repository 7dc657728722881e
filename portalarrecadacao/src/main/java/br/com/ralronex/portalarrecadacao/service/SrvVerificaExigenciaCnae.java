/*
 * Declares checks over a list of activity responses: one returns a String of requirements, three
 * return a Boolean each, and one returns a String for RetornoConsultaAtividade results.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;

import java.util.List;

public interface SrvVerificaExigenciaCnae {

	String verificaExigencias(List<RespostaWSAtividade> listaAtividades);

	/**
	 * The result is a boxed Boolean, so unboxing it in a condition throws if an implementation
	 * returns null.
	 */
	public Boolean verificaRestricaoRespTecVigSanitaria(List<RespostaWSAtividade> listaAtividades);

	public Boolean verificaRestricaoRespTecVigAmbiental(List<RespostaWSAtividade> listaAtividades);

	public Boolean verificaRestricaoRespTecMeioAmbiente(List<RespostaWSAtividade> listaAtividades);
	
	String verificaExigenciasNovoGeo(List<RetornoConsultaAtividade> listaAtividades);
	
}
