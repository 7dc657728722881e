/*
 * Gives six document kinds fixed numeric codes, read through getCodigo; the codes follow no
 * declaration order, and nothing maps a code back to a constant.
 */
package br.com.ralronex.tributacao.enumerator;

public enum DocumentoTipoEnum {
    ALVARA_LOCALIZACAO(8L),
    HABITESE(15L),
    CERTIDAO_DEBITOS_CONTRIBUINTE(33L),
    LICENCA_SANITARIA(35L),
    LICENCA_SANITARIA_PROVISORIA(58L),
    INSCRICAO_MUNICIPAL(3L);

    private Long codigo;

    DocumentoTipoEnum(Long codigo) {
        this.codigo = codigo;
    }

    public Long getCodigo() {
        return codigo;
    }
}
