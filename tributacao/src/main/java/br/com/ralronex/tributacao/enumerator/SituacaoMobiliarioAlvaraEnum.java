/*
 * Lists fifteen registration and permit situations, each with a numeric code and a Portuguese
 * label read through getDescricao. No method here maps a code back to a constant, so any lookup by
 * code has to compare getCodigo itself.
 */
package br.com.ralronex.tributacao.enumerator;

public enum SituacaoMobiliarioAlvaraEnum {
    SITUACAO_NORMAL(0L, "Normal"),
    SITUACAO_NAOEMITEISSEMITETAXAS(1L, "Não emite ISS e emite taxas"),
    SITUACAO_NAOEMITEISSNAOEMITETAXAS(2L, "Não emite ISS e não emite taxas"),
    SITUACAO_EMITEISSNAOEMITETAXAS(3L, "Emite ISS e não emite taxas (MEI)"),
    SITUACAO_NORMALISENTOLICENCASANITARIA(4L, "Normal isento de licença sanitária"),
    SITUACAO_CASSADO(5L, "Alvará cassado"),
    SITUACAO_DESATUALIZADO(6L, "Cadastro desatualizado"),
    SITUACAO_VENCIDO(7L, "Alvará vencido"),
    SITUACAO_EMPRESAFORADOMUNICIPIO(8L, "Empresa estabelecida fora do município"),
    SITUACAO_BAIXADO(9L, "Cadastro baixado"),
    SITUACAO_ANULADO(10L, "Alvará anulado"),
    SITUACAO_OBRA_CONCLUIDA(11L, "Alvará com Obra Concluída"),
    SITUACAO_EMBARGADO(12L, "Alvará embargado"),
    SITUACAO_INICIAL_MOBILIARIO(13L, "Situação Inicial do Cadastro Mobiliário"),
    SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA(14L, "Situação Cadastro Atualizado pela Junta Comercial");

    /**
     * These fields are package-visible, so classes in this package can read them without the
     * getters; the codes run from 0 to 14 without gaps, in declaration order.
     */
    Long codigo;
    String descricao;

    SituacaoMobiliarioAlvaraEnum(Long codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public Long getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
