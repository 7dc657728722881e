package br.com.ralronex.portalarrecadacao.dto.webiss;

/**
 * Kind of address sent to WebISS under "Tipo" of each address.
 */
public enum TipoEnderecoWebIssDTO {

    LOCALIZACAO,
    CORRESPONDENCIA

}
