package br.com.ralronex.portalarrecadacao.dto.webiss;

/**
 * Kind of contributor sent to WebISS under "Tipo".
 */
public enum TipoContribuinteWebIssDTO {

    NORMAL

}
