/*
 * Serializable holder for a list of Motivo that is created only when first needed.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfMotivo
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected List<Motivo> motivo;

    public void setMotivo(List<Motivo> motivo) {
        this.motivo = motivo;
    }

    /**
     * Replaces a null field with a stored empty list before returning it, so additions made by
     * callers persist here.
     */
    public List<Motivo> getMotivo() {
        if (motivo == null) {
            motivo = new ArrayList<Motivo>();
        }
        return this.motivo;
    }
}
