/*
 * Holds one company activity read from JSON: its CNAE code, flags for main activity and activity
 * exercised at the address, a risk grade and its specialised sub-activities. Two static helpers
 * split a list of these into one main activity and the rest.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.util.list.EloListUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Unknown JSON properties are ignored, so extra fields in the payload do not break binding.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Atividades implements Serializable {

    private static final long serialVersionUID = 1L;
    private String co_cnae;
    private boolean is_exerce_no_endereco;
    private boolean is_atividade_principal;
    private List<AtividadesEspecializadas> atividades_especializadas;
    private String grauRisco;

    public String getGrauRisco() {
        return grauRisco;
    }

    public void setGrauRisco(String grauRisco) {
        this.grauRisco = grauRisco;
    }

    public String getCo_cnae() {
        return co_cnae;
    }

    public void setCo_cnae(String co_cnae) {
        this.co_cnae = co_cnae;
    }

    public boolean isIs_exerce_no_endereco() {
        return is_exerce_no_endereco;
    }

    public void setIs_exerce_no_endereco(boolean is_exerce_no_endereco) {
        this.is_exerce_no_endereco = is_exerce_no_endereco;
    }

    public boolean isIs_atividade_principal() {
        return is_atividade_principal;
    }

    public void setIs_atividade_principal(boolean is_atividade_principal) {
        this.is_atividade_principal = is_atividade_principal;
    }

    public List<AtividadesEspecializadas> getAtividades_especializadas() {
        return atividades_especializadas;
    }

    public void setAtividades_especializadas(List<AtividadesEspecializadas> atividades_especializadas) {
        this.atividades_especializadas = atividades_especializadas;
    }

    /**
     * Returns the first entry flagged as main. If none is flagged it falls back to the list's
     * first entry, and it returns null only when safeIsEmpty reports the list empty. For example,
     * [A(false), B(true), C(true)] gives B, and [A(false), B(false)] gives A.
     */
    public static Atividades getAtividadePrincipal(List<Atividades> atividades) {
        if (!EloListUtils.safeIsEmpty(atividades)) {
            for (Atividades atividade : atividades) {
                if (atividade.isIs_atividade_principal()) {
                    return atividade;
                }
            }

            // The list is known to be non-empty here, so get() always finds an element.
            return atividades.stream().findFirst().get();
        }
        return null;
    }

    /**
     * Keeps every entry not flagged as main, in list order. When no entry is flagged, this
     * includes the entry getAtividadePrincipal falls back to, so that activity shows up both as
     * main and as secondary.
     */
    public static List<Atividades> getAtividadesSecundarias(List<Atividades> atividades) {
        if (!EloListUtils.safeIsEmpty(atividades)) {
            return atividades.stream()
                    .filter(atividade -> !atividade.isIs_atividade_principal())
                    .collect(Collectors.toList());
        }
        // An empty list instead of null, so callers can iterate the result without a check.
        return new ArrayList<>();
    }
}
