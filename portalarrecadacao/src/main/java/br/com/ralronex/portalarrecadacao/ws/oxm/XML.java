/*
 * Wraps one IncluirPessoa. The no-arg constructor leaves it null, while the other constructor and
 * the setter store the given reference.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class XML {

    private IncluirPessoa incluirPessoa;

    public XML() {
    }

    public XML(IncluirPessoa incluirPessoa) {
        this.incluirPessoa = incluirPessoa;
    }

    public IncluirPessoa getIncluirPessoa() {
        return incluirPessoa;
    }

    public void setIncluirPessoa(IncluirPessoa incluirPessoa) {
        this.incluirPessoa = incluirPessoa;
    }
}
