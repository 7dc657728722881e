/*
 * Holds the text fragment each constant carries, read through getValor. Five are bare names, while
 * GERAR_TOKEN_DATASNAP and IMPRESSAO_RELATORIO_GENERICO start with a slash, so joining them must
 * handle the separator per constant.
 */
package br.com.ralronex.tributacao.enumerator;

public enum SufixoUrlServicoDataSnapEnum {
    EMISSAO_RELATORIO("EmiteRelatorio"),
    NOTIFICACAO_FUNCIONARIO("updateNotificacoesFuncionario"),
    PASSWORD_EMAIL("updatePassMailAise"),
    CONSULTAR_SALDO_FERIAS("GetSaldoFerias"),
    CARREGAR_ADICIONAIS_E_ASSEGURA("GetDadosVidaFuncional"),
    GERAR_TOKEN_DATASNAP("/datasnap/rest/tauth/login/"),
    IMPRESSAO_RELATORIO_GENERICO("/imprimirrelatoriogenerico");

    private String valor;

    SufixoUrlServicoDataSnapEnum(String valor) {
        this.valor = valor;
    }

    public String getValor() {
        return valor;
    }
}
