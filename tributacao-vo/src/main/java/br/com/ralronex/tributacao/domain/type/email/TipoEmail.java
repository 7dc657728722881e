/*
 * Enumeration of e-mail kinds used by AnexoConfig and TemplateFieldConfig; code that relies on
 * ordinal() or on stored positions breaks if these constants are reordered.
 */
package br.com.ralronex.tributacao.domain.type.email;

public enum TipoEmail {
    EMITIR_NOTA_FISCAL,
    SUBSTITUICAO_NOTA_FISCAL,
    CANCELAR_NOTA_FISCAL,
    ENVIO_SENHA,
    CONFIRMACAO_DE_HOMOLOGACAO,
    ENVIO_SENHAWS,
    IGNORAR,
    CONFIRMACAO_DE_HOMOLOGACAO_TEMPORARIO,
    HOMOLOGACAO_REJEITADO,
    APROVAR_CANCELAR_DMS,
    REJEITAR_CANCELAR_DMS,
    MOVIMENTACAO_CANCELAMENTO_NOTA_FISCAL;
}
