/*
 * Serializable holder for a list of Laudo that is created only when first needed.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArrayOfLaudo
    implements Serializable
{

    private final static long serialVersionUID = 1L;

    protected List<Laudo> laudo;

    public void setLaudo(List<Laudo> laudo) {
        this.laudo = laudo;
    }

    /**
     * Replaces a null field with a stored empty list, so the result is never null and additions to
     * it persist.
     */
    public List<Laudo> getLaudo() {
        if (laudo == null) {
            laudo = new ArrayList<Laudo>();
        }
        return this.laudo;
    }
}
