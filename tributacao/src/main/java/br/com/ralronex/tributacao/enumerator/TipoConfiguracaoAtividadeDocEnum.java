/*
 * Marks request versus renewal; toString returns the accented label, so printing RENOVACAO shows
 * "Renovação", while valueOf still expects the constant name.
 */
package br.com.ralronex.tributacao.enumerator;

import java.io.Serializable;

public enum TipoConfiguracaoAtividadeDocEnum implements Serializable {
    SOLICITACAO("Solicitação"), RENOVACAO("Renovação");

    private static final long serialVersionUID = 1L;

    final String longText;

    TipoConfiguracaoAtividadeDocEnum(String longText) {
        this.longText = longText;
    }

    @Override
    public String toString() {
        return this.longText;
    }
}
