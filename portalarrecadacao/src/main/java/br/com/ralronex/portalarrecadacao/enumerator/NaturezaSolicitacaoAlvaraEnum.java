/*
 * Maps short request codes for a permit application to a label naming what changes; fromValue
 * turns a stored code back into its constant, so codes must stay unique among the constants.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.Arrays;
import java.util.Optional;

public enum NaturezaSolicitacaoAlvaraEnum {

    INICIAL("IN", "Inicial"),
    MUDANCA_ENDERECO("ME", "Endereço"),
    MUDANCA_AREA("MA", "Área"),
    ALTERACAO_ATIVIDADE("AA", "Atividade"),
    MUDANCA_RAZAO_SOCIAL("MR", "Razão Social"),
    ALTERACAO_SOCIOS("AS", "Sócio(s)"),
    BAIXA_ALVARA("BA", "Baixa de Alvará"),
    ALTERACAO_NATUREZA_JURIDICA("ANJ", "Alteração da Natureza Jurídica");


    private String alteracao;

    private String value;

    /**
     * Arguments come in the order code, label, the reverse of the field declarations above.
     */
    NaturezaSolicitacaoAlvaraEnum(String value, String alteracao) {
        this.value = value;
        this.alteracao = alteracao;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlteracao() {
        return alteracao;
    }

    public void setAlteracao(String alteracao) {
        this.alteracao = alteracao;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument exactly, case-sensitive; e.g. "MA" gives MUDANCA_AREA, while "ma", an unknown code
     * or null give null rather than an exception.
     */
    public static NaturezaSolicitacaoAlvaraEnum fromValue(String value) {
        Optional<NaturezaSolicitacaoAlvaraEnum> naturezaSolicitacaoAlvara = Arrays.stream(NaturezaSolicitacaoAlvaraEnum.values())
                .filter(naturezaSolicitacaoAlvaraEnum -> naturezaSolicitacaoAlvaraEnum.getValue().equals(value))
                .findFirst();

        return naturezaSolicitacaoAlvara.isPresent() ? naturezaSolicitacaoAlvara.get() : null;
    }

}
