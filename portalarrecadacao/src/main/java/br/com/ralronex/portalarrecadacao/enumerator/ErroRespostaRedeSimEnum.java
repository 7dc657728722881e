package br.com.ralronex.portalarrecadacao.enumerator;

import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.Objects;

/**
 * Lists error codes of the external responses, each with a Long code and a description that
 * toString returns.
 */
public enum ErroRespostaRedeSimEnum implements Serializable {
    WS20_NOVA_SITUACAO_NAO_PERMITIDA(9908L,"Nova situação da consulta não permitida"),
    WS20_ORGAO_NAO_RESPONDE_CONSULTA(9909L,"Órgão não responde consulta prévia"),
    WS30_INSCRICAO_IMOBILIARIA_INEXISTENTE(9911L,"Inscrição Imobiliária Inexistente"),
    VALOR_NULO(9003L,"Valor nulo/vazio"),
    VALOR_INVALIDO(9004L,"Valor inválido");

    private static final long serialVersionUID = 1L;
    final Long codigo;
    final String descricao;

    private ErroRespostaRedeSimEnum(Long codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public Long getCodigo() {
        return codigo;
    }

    /**
     * Returns the same value as getCodigo.
     */
    public Long toLong() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Returns the description rather than the constant name, so logs and string concatenation show
     * the text.
     */
    @Override
    public String toString() {
        return descricao;
    }
    /**
     * This lookup and fromCodigo are instance methods, so they are called on any constant and the
     * result does not depend on which; the match ignores case, and text that
     * EloStringUtils.isEmpty reports as empty gives null.
     */
    public ErroRespostaRedeSimEnum fromString(String descricao) {
        if (!EloStringUtils.isEmpty(descricao)){
        for (ErroRespostaRedeSimEnum mes : ErroRespostaRedeSimEnum.values()) {
            if (descricao.equalsIgnoreCase(mes.descricao)) {
                return mes;
            }
        }
    }
        return null;
    }
    /**
     * compareTo equal to zero matches equal Long values; 9004L gives VALOR_INVALIDO, and null or
     * an unknown code gives null.
     */
    public ErroRespostaRedeSimEnum fromCodigo(Long codigo) {
        if (Objects.nonNull(codigo)) {
            for (ErroRespostaRedeSimEnum erro : ErroRespostaRedeSimEnum.values()) {
                if ((codigo.compareTo(erro.codigo) == 0)) {
                    return erro;
                }
            }
        }
        return null;
    }

}
