/*
 * Serializable holder for a list of Exigencia that is created only when first needed.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfExigencia
    implements Serializable
{

    private final static long serialVersionUID = 1L;
    protected List<Exigencia> exigencia;

    /**
     * When the field is null, stores a new empty list before returning it, so items added to the
     * result are kept on this object.
     */
    public List<Exigencia> getExigencia() {
        if (exigencia == null) {
            exigencia = new ArrayList<Exigencia>();
        }
        return this.exigencia;
    }

    public void setExigencia(List<Exigencia> exigencia) {
        this.exigencia = exigencia;
    }
}
