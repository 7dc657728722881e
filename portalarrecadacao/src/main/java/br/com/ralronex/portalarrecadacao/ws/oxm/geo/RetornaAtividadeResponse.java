/*
 * Pairs two forms of an activity lookup answer, a web service response and a consultation result,
 * and reports whether a given kind of laudo applies. Each possuiLaudo method follows the same
 * order. When respostaWSAtividade is present, only its laudo list is searched by code. Otherwise
 * the requirement flags on retornoConsultaAtividade's activity are checked. The two sources are
 * never combined, so a present respostaWSAtividade with no matching laudo returns false whatever
 * the other object holds.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.util.list.EloListUtils;

public class RetornaAtividadeResponse {

    private RespostaWSAtividade respostaWSAtividade;

    private RetornoConsultaAtividade retornoConsultaAtividade;

    public RespostaWSAtividade getRespostaWSAtividade() {
        return respostaWSAtividade;
    }

    public RetornoConsultaAtividade getRetornoConsultaAtividade() {
        return retornoConsultaAtividade;
    }

    public void setRetornoConsultaAtividade(RetornoConsultaAtividade retornoConsultaAtividade) {
        this.retornoConsultaAtividade = retornoConsultaAtividade;
    }

    public void setRespostaWSAtividade(RespostaWSAtividade respostaWSAtividade) {
        this.respostaWSAtividade = respostaWSAtividade;
    }

    /**
     * Each laudo code is turned into a Long so compareTo can test it against the AMBIENTAL code,
     * and the method returns at the first match. In this branch getLaudos() and its list must both
     * be non-null.
     */
    public boolean possuiLaudoAmbiental() {

        if (respostaWSAtividade != null) {
            for (Laudo laudoItem : respostaWSAtividade.getLaudos().getLaudo()) {
                if (Long.valueOf(laudoItem.getCodigo().longValue()).compareTo(TipoLaudoEnum.AMBIENTAL.getCodigo()) == 0) {
                    return true;
                }
            }
            return false;
        }

        // Fallback path, taken only when respostaWSAtividade is null. retornoConsultaAtividade and
        // its activity must be set. Any requirement flagged isLaudoAmbiental gives true, and an
        // empty list gives false.
        if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
            return retornoConsultaAtividade.getAtividade().getExigencias().stream()
                    .anyMatch(exigenciaGeo -> exigenciaGeo.isLaudoAmbiental());
        }

        return false;
    }

    /**
     * Same two-step lookup as possuiLaudoAmbiental, using the BOMBEIRO code and the
     * isLaudoBombeiro flag.
     */
    public boolean possuiLaudoBombeiro() {

        if (respostaWSAtividade != null) {
            for (Laudo laudoItem : respostaWSAtividade.getLaudos().getLaudo()) {
                if (Long.valueOf(laudoItem.getCodigo().longValue()).compareTo(TipoLaudoEnum.BOMBEIRO.getCodigo()) == 0) {
                    return true;
                }
            }
            return false;
        }

        if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
            return retornoConsultaAtividade.getAtividade().getExigencias().stream()
                    .anyMatch(exigenciaGeo -> exigenciaGeo.isLaudoBombeiro());
        }
        return false;
    }

    /**
     * Same two-step lookup, using the POSTURA code and the isLaudoPostura flag.
     */
    public boolean possuiLaudoPostura() {

        if (respostaWSAtividade != null) {
            for (Laudo laudoItem : respostaWSAtividade.getLaudos().getLaudo()) {
                if (Long.valueOf(laudoItem.getCodigo().longValue()).compareTo(TipoLaudoEnum.POSTURA.getCodigo()) == 0) {
                    return true;
                }
            }
            return false;
        }

        if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
            return retornoConsultaAtividade.getAtividade().getExigencias().stream()
                    .anyMatch(exigenciaGeo -> exigenciaGeo.isLaudoPostura());
        }

        return false;
    }

    /**
     * Same two-step lookup, using the TRANSPORTE code and the isLaudoTransporte flag.
     */
    public boolean possuiLaudoTransporte() {

        if (respostaWSAtividade != null) {
            for (Laudo laudoItem : respostaWSAtividade.getLaudos().getLaudo()) {
                if (Long.valueOf(laudoItem.getCodigo().longValue()).compareTo(TipoLaudoEnum.TRANSPORTE.getCodigo()) == 0) {
                    return true;
                }
            }
            return false;
        }

        if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
            return retornoConsultaAtividade.getAtividade().getExigencias().stream()
                    .anyMatch(exigenciaGeo -> exigenciaGeo.isLaudoTransporte());
        }

        return false;
    }

    /**
     * Same two-step lookup, using the VIGILANCIA_SANITARIA code and the isLaudoVigilanciaSanitaria
     * flag.
     */
    public boolean possuiLaudoVigSanitaria() {

        if (respostaWSAtividade != null) {
            for (Laudo laudoItem : respostaWSAtividade.getLaudos().getLaudo()) {
                if (Long.valueOf(laudoItem.getCodigo().longValue()).compareTo(TipoLaudoEnum.VIGILANCIA_SANITARIA.getCodigo()) == 0) {
                    return true;
                }
            }
            return false;
        }

        if (!EloListUtils.safeIsEmpty(retornoConsultaAtividade.getAtividade().getExigencias())) {
            return retornoConsultaAtividade.getAtividade().getExigencias().stream()
                    .anyMatch(exigenciaGeo -> exigenciaGeo.isLaudoVigilanciaSanitaria());
        }

        return false;
    }

}
