package br.com.ralronex.portalarrecadacao.dto.webiss;

/**
 * Situation of the company sent to WebISS under "Situacao".
 */
public enum SituacaoPessoaJuridicaWebIssDTO {

    ATIVA

}
