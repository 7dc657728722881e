/*
 * Holds a permission entry read from JSON and turns its numeric id into the SimNaoEnum yes or no
 * short text for three restriction cases, with unknown JSON properties ignored.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class PermissaoGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Long ESC_CONC_RES = 4L;
    private final Long ATV_CONC_RES = 5L;
    private final Long SO_ESC = 0L;

    private Long id;
    private String descricao;

    /**
     * Each flag method tests id with Long.equals on its own constant, so a null id gives the no
     * text. Ids 0, 4 and 5 each make exactly one method answer yes, for example id 5 only here,
     * and any other id makes all three answer no.
     */
    public String isAtividadeConcomitanteRes() {
        return ATV_CONC_RES.equals(this.id) ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
    }

    public String isSomenteEscritorio() {
        return SO_ESC.equals(this.id) ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
    }

    public String isEscritorioConcomitante() {
        return ESC_CONC_RES.equals(this.id) ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText();
    }
}
