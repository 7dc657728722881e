package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;

/**
 * One laudo listed in ArrayOfLaudo; codigo is the TipoLaudoEnum code of the required laudo.
 */
public class Laudo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer codigo;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

}
