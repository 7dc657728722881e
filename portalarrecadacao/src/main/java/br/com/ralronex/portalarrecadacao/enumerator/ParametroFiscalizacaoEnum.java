/*
 * Pairs two parameter constants with the string key each returns from getDescricao, such as
 * "token_fiscalizacao" for the token entry.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum ParametroFiscalizacaoEnum {

    SENHA_ACESSO_FISCALIZACAO_SESSION("acesso_fiscalizacao"),
    TOKEN_FISCALIZACAO_SESSION("token_fiscalizacao");

    private String descricao;

    private ParametroFiscalizacaoEnum(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
