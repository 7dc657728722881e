/*
 * Serializable activity record whose accessors, equality and toString come from Lombok. Jackson
 * skips unknown JSON keys when reading it.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.util.list.EloListUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
@JsonIgnoreProperties(ignoreUnknown = true)
public class Atividade
    implements Serializable
{

    private static final long serialVersionUID = -2215286994157906219L;

    private Long atividadeId;

    private String cnae;

    private String descricao;

    private Integer codigoDeTaxa;

    private String grauDeRisco;

    private List<ExigenciaGeo> exigencias = new ArrayList<>();

    /**
     * Returns true only when safeIsEmpty reports exigencias as non-empty and at least one entry
     * answers true to isResponsavelTecnicoVigilanciaSanitaria. The stream runs only after the
     * emptiness test passes.
     */
    public boolean exigeResponsavelTecnico() {
        return !EloListUtils.safeIsEmpty(exigencias) && exigencias.stream()
            .anyMatch(exigencia -> exigencia.isResponsavelTecnicoVigilanciaSanitaria());
    }
}
