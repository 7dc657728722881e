package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Lists the requirements a geographic check can demand, each with a code from 1 to 17 and the text
 * shown for it. No lookup method exists here, so callers resolve a code by iterating values() and
 * comparing getCodigo. The texts cite the laws and documents to present.
 */
public enum ExigenciaGeoEnum {
    /**
     * Each constant's numeric suffix matches its code, so CODIGO_12 has code 12.
     */
    CODIGO_1(1,"Só Escritório não Necessita Apresentar Relatório de Impacto de Vizinhança -  RIV"),
    CODIGO_2(2,"Apresentar Autorização do Exército"),
    CODIGO_3(3,"Atender Art.80 da Lei Comp. 910/2011 – Vagas para Estacionamento de Veículo"),
    CODIGO_4(4,"Apresentar Laudo Téc. Equip. de Diversão – Lei 9382/2012"),
    CODIGO_5(5,"Possuir Biombos nos Caixas de Atendimento Bancário  - Lei 8705/2010"),
    CODIGO_6(6,"Apresentar Plano de Gerenciamento de Resíduos - PGR"),
    CODIGO_7(7,"Apresentar Declaração da SANEPAR"),
    CODIGO_8(8,"Apresentar Licenciamento Ambiental – IAP"),
    CODIGO_9(9,"Possuir Responsável Técnico Meio Ambiente"),
    CODIGO_10(10,"Possuir Responsável Técnico Vigilância Sanitária"),
    CODIGO_11(11,"Possuir Responsável Técnico Vigilância Ambiental"),
    CODIGO_12(12,"Apresentar Relatório de Impacto de Vizinhança – RIV para armazenamento de gás acima de 1560Kg"),
    CODIGO_13(13,"Apresentar Relatório de Impacto de Vizinhança – RIV para local de realização de culto, com nave superior a 500 m²"),
    CODIGO_14(14,"Apresentar Relatório de Impacto de Vizinhança – RIV"),
    CODIGO_15(15,"Atender Art.23 da LC1045/2016 – Estacionamento"),
    CODIGO_16(16,"Apresentar Licença Municipal"),
    CODIGO_17(17,"Apresentar Licença Estadual");


    final String descricao;
    final Integer codigo;


    /**
     * Stores the code and description, which the two getters return.
     */
    ExigenciaGeoEnum(Integer codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;

    }

    public Integer getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
