/*
 * Holds a requirement read from JSON by id and description, with checks that compare the id
 * against fixed values: 24 for the technical-responsible case and 19 to 23 for the five report
 * kinds.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.io.Serializable;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExigenciaGeo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * These are final instance fields, so Lombok generates getters but no setters for them.
     */
    private final Long RESP_TEC_VIGILANCIA = 24L;
    private final Long LAUDO_VIG_SANITARIA = 19L;
    private final Long LAUDO_AMBIENTAL = 20L;
    private final Long LAUDO_POSTURA = 21L;
    private final Long LAUDO_TRANSPORTE = 22L;
    private final Long LAUDO_BOMBEIROS = 23L;

    private Long id;
    private String descricao;

    /**
     * Each check calls compareTo with id, so id must be non-null; an id of 19 makes only
     * isLaudoVigilanciaSanitaria return true.
     */
    public boolean isResponsavelTecnicoVigilanciaSanitaria() {
        return RESP_TEC_VIGILANCIA.compareTo(id) == 0;
    }

    public boolean isLaudoVigilanciaSanitaria() {
        return LAUDO_VIG_SANITARIA.compareTo(id) == 0;
    }

    public boolean isLaudoAmbiental() {
        return LAUDO_AMBIENTAL.compareTo(id) == 0;
    }

    public boolean isLaudoPostura() {
        return LAUDO_POSTURA.compareTo(id) == 0;
    }

    public boolean isLaudoTransporte() {
        return LAUDO_TRANSPORTE.compareTo(id) == 0;
    }

    public boolean isLaudoBombeiro() {
        return LAUDO_BOMBEIROS.compareTo(id) == 0;
    }

}
