/*
 * Reads the requirement lists returned by the Geo activity queries. Three methods report whether
 * any activity demands a given kind of technical responsible (health surveillance, environmental
 * surveillance or environment), stopping at the first match. Two methods build HTML text that
 * lists each distinct requirement description once: one for the older response type and one for
 * the newer Geo format. No state is kept between calls.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.service.SrvVerificaExigenciaCnae;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.Exigencia;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.ExigenciaGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornoConsultaAtividade;
import br.com.ralronex.util.list.EloListUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@EloService("srvVerificaExigenciaCnae")
public class SrvVerificaExigenciaCnaeImpl implements SrvVerificaExigenciaCnae {

    @Override
    public Boolean verificaRestricaoRespTecVigSanitaria(List<RespostaWSAtividade> respostaWSAtividades) {
        // Returns true at the first flagged requirement of any activity. Activities whose
        // requirement list is empty are skipped, and an empty input list gives false.
        for (RespostaWSAtividade respostaWSAtividade : respostaWSAtividades) {
            if (!EloListUtils.safeIsEmpty(respostaWSAtividade.getExigencias().getExigencia())) {
                for (Exigencia exigencia : respostaWSAtividade.getExigencias().getExigencia()) {
                    if (exigencia.isResponsavelTecnicoVigilanciaSanitaria()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Boolean verificaRestricaoRespTecVigAmbiental(List<RespostaWSAtividade> respostaWSAtividades) {
        // Same scan as the health check, but tests the environmental surveillance flag.
        for (RespostaWSAtividade respostaWSAtividade : respostaWSAtividades) {
            if (!EloListUtils.safeIsEmpty(respostaWSAtividade.getExigencias().getExigencia())) {
                for (Exigencia exigencia : respostaWSAtividade.getExigencias().getExigencia()) {
                    if (exigencia.isResponsavelTecnicoVigilanciaAmbiental()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Boolean verificaRestricaoRespTecMeioAmbiente(List<RespostaWSAtividade> respostaWSAtividades) {
        // Same scan again, testing the environment flag.
        for (RespostaWSAtividade respostaWSAtividade : respostaWSAtividades) {
            if (!EloListUtils.safeIsEmpty(respostaWSAtividade.getExigencias().getExigencia())) {
                for (Exigencia exigencia : respostaWSAtividade.getExigencias().getExigencia()) {
                    if (exigencia.isResponsavelTecnicoMeioAmbiente()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public String verificaExigenciasNovoGeo(List<RetornoConsultaAtividade> listaRetornoConsultaAtividade) {
        StringBuilder exigencias = new StringBuilder();
        // The set merges requirements repeated across activities, as far as ExigenciaGeo's equals
        // and hashCode treat them as equal. HashSet iteration order is unspecified, so the output
        // need not follow input order.
        Set<ExigenciaGeo> validacaoExigencias = new HashSet<>();
        for (RetornoConsultaAtividade retornoConsultaAtividade : listaRetornoConsultaAtividade) {
            if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
                for (ExigenciaGeo exigencia : retornoConsultaAtividade.getAtividade().getExigencias()) {
                    validacaoExigencias.add(exigencia);
                }
            }
        }
        for (ExigenciaGeo exigencia : validacaoExigencias) {
            exigencias.append(exigencia.getDescricao());
            // Every description, the last included, is followed by "<br>". Two distinct
            // requirements A and B give "A<br>B<br>" in some order, and no requirements give an
            // empty string.
            exigencias.append("<br>");
        }
        return exigencias.toString();
    }

    @Override
    public String verificaExigencias(List<RespostaWSAtividade> listaRespostaWSAtividade) {
        StringBuilder exigencias = new StringBuilder();
        // The same merging of repeated requirements, here by Exigencia's equals and hashCode.
        Set<Exigencia> validacaoExigencias = new HashSet<>();
        for (RespostaWSAtividade respostaWSAtividade : listaRespostaWSAtividade) {
            if (!EloListUtils.safeIsEmpty(respostaWSAtividade.getExigencias().getExigencia())) {
                for (Exigencia exigencia : respostaWSAtividade.getExigencias().getExigencia()) {
                    validacaoExigencias.add(exigencia);
                }
            }
        }
        // Same formatting as the Geo variant: one description and one "<br>" per distinct
        // requirement.
        for (Exigencia exigencia : validacaoExigencias) {
            exigencias.append(exigencia.getDescricao());
            exigencias.append("<br>");
        }
        return exigencias.toString();
    }
}
