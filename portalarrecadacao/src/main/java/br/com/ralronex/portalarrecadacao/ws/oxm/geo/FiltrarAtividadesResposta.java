/*
 * Wraps a list of activities and exposes its first element as the selected one.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import lombok.Data;

import java.util.List;

@Data
public class FiltrarAtividadesResposta {

    private List<Atividade> atividades;

    /**
     * An empty list yields null; a null list throws.
     */
    public Atividade getAtividadeSelecionada() {
        return atividades.stream().findFirst().orElse(null);
    }

}
