/*
 * Names the email queues for requests by a short text code and a description. fromValue turns a
 * stored code back into its constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

public enum TipoFilaEnvioEmailSolicitacaoEnum {

    VALIDACAO_DOCUMENTO("VLD", "Validação de Documento"),
    TRAMITE_LAUDO("TRL", "Tramite de Laudo");

    private String codigo;
    private String descricao;

    TipoFilaEnvioEmailSolicitacaoEnum(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Returns the same value as getCodigo.
     */
    public String toValue() {
        return codigo;
    }

    /**
     * The match is exact and case-sensitive, so "VLD" gives VALIDACAO_DOCUMENTO but "vld" throws
     * the exception built by ValorInvalidoParaEnum.forValue.
     */
    public static TipoFilaEnvioEmailSolicitacaoEnum fromValue(String value) {
        for (TipoFilaEnvioEmailSolicitacaoEnum s : TipoFilaEnvioEmailSolicitacaoEnum.values()) {
            if (s.codigo.equals(value)) {
                return s;
            }
        }
        throw ValorInvalidoParaEnum.forValue(value);
    }

    public String getDescricao() {
        return descricao;
    }

    public String getCodigo() {
        return codigo;
    }
}
