/*
 * Wrapper holding a single AtividadesPermitidas. It stays null until the setter runs, and the
 * getter returns the stored reference.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class AtividadesPermitidasResposta
{

    private AtividadesPermitidas atividadesPermitidas;

    public AtividadesPermitidasResposta() {
        super();
    }

    public AtividadesPermitidas getAtividadesPermitidas() {
        return atividadesPermitidas;
    }

    public void setAtividadesPermitidas(AtividadesPermitidas atividadesPermitidas) {
        this.atividadesPermitidas = atividadesPermitidas;
    }
}
