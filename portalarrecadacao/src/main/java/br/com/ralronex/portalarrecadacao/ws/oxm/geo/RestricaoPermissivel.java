/*
 * Represents one permissible restriction from the geo service as a code, a description and a value
 * string. The three flag methods compare codigo with codes from RestricaoPermissivelEnum and
 * answer with the SimNaoEnum yes or no short text. The area method parses valor as a number only
 * when the code matches. All four call compareTo on codigo, so codigo must be set first.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.portalarrecadacao.enumerator.RestricaoPermissivelEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.io.Serializable;
import java.math.BigDecimal;

public class RestricaoPermissivel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;

    private String descricao;

    private String valor;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String isSomenteEscritorio() {
        if (codigo.compareTo(RestricaoPermissivelEnum.SOMENTE_ESCRITORIO.getCodigo()) == 0) {
            return SimNaoEnum.SIM.getShortText();
        }

        return SimNaoEnum.NAO.getShortText();
    }

    public String isEscritorioConcomitante() {
        if (codigo.compareTo(RestricaoPermissivelEnum.ESCRITORIO_CONCOMITANTE.getCodigo()) == 0) {
            return SimNaoEnum.SIM.getShortText();
        }

        return SimNaoEnum.NAO.getShortText();
    }

    public String isAtividadeConcomitante() {
        if (codigo.compareTo(RestricaoPermissivelEnum.ATIVIDADE_CONCOMITANTE_RESIDENCIA.getCodigo()) == 0) {
            return SimNaoEnum.SIM.getShortText();
        }

        return SimNaoEnum.NAO.getShortText();
    }

    /**
     * For the AREA_PROCESS_MAXIMA code, valor must hold a decimal string, for example "250.5"
     * becomes 250.5. Any other code returns zero without reading valor.
     */
    public BigDecimal getAreaMaximaProcessamento() {
        if (codigo.compareTo(RestricaoPermissivelEnum.AREA_PROCESS_MAXIMA.getCodigo()) == 0) {
            return new BigDecimal(valor);
        }

        return BigDecimal.ZERO;
    }
}
