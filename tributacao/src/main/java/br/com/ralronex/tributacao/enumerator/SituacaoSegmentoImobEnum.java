/*
 * Lists fifteen segment situations, each with a numeric code read through getCodigo.
 */
package br.com.ralronex.tributacao.enumerator;

public enum SituacaoSegmentoImobEnum {
    SITUACAO_SEGMENTO_NORMAL(0L),
    SITUACAO_SEGMENTO_AMPLIADA(1L),
    SITUACAO_SEGMENTO_INCORPORADA(2L),
    SITUACAO_SEGMENTO_SEM_HABITESE(3L),
    SITUACAO_SEGMENTO_SEM_APROVACAO(4L),
    SITUACAO_SEGMENTO_REGULAR_SEM_LANCAR(5L),
    SITUACAO_SEGMENTO_PROJETO_APROVADO(6L),
    SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA(7L),
    SITUACAO_SEGMENTO_PROJETO_APROVADO_AMPLIACAO(8L),
    SITUACAO_SEGMENTO_PROJETO_CANCELADO(9L),
    SITUACAO_SEGMENTO_IRREGULAR_GEO(10L),
    SITUACAO_SEGMENTO_IRREGULAR_GEO_3(11L),
    SITUACAO_SEGMENTO_IRREGULAR_GEO_4(12L),
    SITUACAO_SEGMENTO_NAO_EXECUTADO(13L),
    SITUACAO_SEGMENTO_CONSTRUCAO_DEMOLIDA_SEM_COMUNICADO_DE_DEMOLICAO(14L);

    /**
     * Codes run from 0 to 14 in declaration order, so each code equals the constant's ordinal();
     * inserting or reordering constants breaks that match, and no reverse lookup exists here.
     */
    private Long codigo;

    SituacaoSegmentoImobEnum(Long codigo) {
        this.codigo = codigo;
    }

    public Long getCodigo() {
        return codigo;
    }
}
