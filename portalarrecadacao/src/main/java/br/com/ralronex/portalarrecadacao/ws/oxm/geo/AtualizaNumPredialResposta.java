/*
 * Wrapper holding one AtualizaNumPredial result. It is null until the setter stores a reference,
 * which the getter then returns.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class AtualizaNumPredialResposta
{

    private AtualizaNumPredial atualizaNumPredial;

    public AtualizaNumPredialResposta() {
        super();
    }

    public AtualizaNumPredial getAtualizaNumPredial() {
        return atualizaNumPredial;
    }

    public void setAtualizaNumPredial(AtualizaNumPredial atualizaNumPredial) {
        this.atualizaNumPredial = atualizaNumPredial;
    }
}
