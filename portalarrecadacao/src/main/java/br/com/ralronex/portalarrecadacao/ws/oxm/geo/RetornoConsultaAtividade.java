/*
 * Holds the result of an activity consultation: the activity, whether it is permitted, the
 * decision, prohibition reasons, axes, zones and an attached map. Lombok generates the plain
 * accessors. getMotivosProibicao, equals, hashCode and toString are written out so that the
 * reasons array is handled as one joined string. equals and hashCode read the same fields in the
 * same form, so equal objects get equal hashes.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RetornoConsultaAtividade implements Serializable {

    private static final long serialVersionUID = 1L;

    private Atividade atividade;

    private boolean atividadePermitida;

    private DecisaoGeo decisao;

    private String[] motivosProibicao;

    /**
     * Starts as an empty list, so getEixos returns a non-null list unless a setter assigns null.
     * The same holds for zonas.
     */
    private List<EixoGeo> eixos = new ArrayList<EixoGeo>();

    private boolean verificarProprietario;

    private List<ZonaGeo> zonas = new ArrayList<ZonaGeo>();

    /**
     * Being transient keeps the map out of Java serialization of this object.
     */
    private transient MapaRetornoConsulta mapa;

    /**
     * Joins the reasons with ", ", for example {"A","B"} gives "A, B". A null array gives null and
     * an empty array gives an empty string.
     */
    public String getMotivosProibicao() {

        if (Objects.nonNull(motivosProibicao)) {
            return String.join(", ", motivosProibicao);
        }

        return null;
    }

    // The map is not part of equality; motivosProibicao is compared in its joined form
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RetornoConsultaAtividade)) {
            return false;
        }
        RetornoConsultaAtividade other = (RetornoConsultaAtividade) o;
        // Asks the other object whether it accepts this type, so a subclass that overrides
        // canEqual keeps equality symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!Objects.equals(getAtividade(), other.getAtividade())) {
            return false;
        }
        if (isAtividadePermitida() != other.isAtividadePermitida()) {
            return false;
        }
        if (!Objects.equals(getDecisao(), other.getDecisao())) {
            return false;
        }
        // The joined form is compared, so the arrays {"A","B"} and {"A, B"} count as equal.
        if (!Objects.equals(getMotivosProibicao(), other.getMotivosProibicao())) {
            return false;
        }
        if (!Objects.equals(getEixos(), other.getEixos())) {
            return false;
        }
        if (isVerificarProprietario() != other.isVerificarProprietario()) {
            return false;
        }
        return Objects.equals(getZonas(), other.getZonas());
    }

    protected boolean canEqual(Object other) {
        return other instanceof RetornoConsultaAtividade;
    }

    @Override
    public int hashCode() {
        // Mixes in each field in the form equals compares it. 43 stands for a null value, 79 and
        // 97 stand for true and false, and mapa is left out.
        final int PRIME = 59;
        int result = 1;
        Object atividadeValor = getAtividade();
        result = result * PRIME + (atividadeValor == null ? 43 : atividadeValor.hashCode());
        result = result * PRIME + (isAtividadePermitida() ? 79 : 97);
        Object decisaoValor = getDecisao();
        result = result * PRIME + (decisaoValor == null ? 43 : decisaoValor.hashCode());
        Object motivosValor = getMotivosProibicao();
        result = result * PRIME + (motivosValor == null ? 43 : motivosValor.hashCode());
        Object eixosValor = getEixos();
        result = result * PRIME + (eixosValor == null ? 43 : eixosValor.hashCode());
        result = result * PRIME + (isVerificarProprietario() ? 79 : 97);
        Object zonasValor = getZonas();
        result = result * PRIME + (zonasValor == null ? 43 : zonasValor.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RetornoConsultaAtividade(atividade=" + getAtividade() + ", atividadePermitida=" + isAtividadePermitida()
                + ", decisao=" + getDecisao() + ", motivosProibicao=" + getMotivosProibicao() + ", eixos=" + getEixos()
                + ", verificarProprietario=" + isVerificarProprietario() + ", zonas=" + getZonas() + ", mapa="
                + getMapa() + ")";
    }
}
