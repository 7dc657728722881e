package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Names report fields, each with a label read through getDescricao.
 */
public enum InformacaoParaRelatorio {
    NUMERO_SOLICITACAO("Número da Solicitação"), NOME_RAZAO_SOCIAL("");

    private String descricao;

    private InformacaoParaRelatorio(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
