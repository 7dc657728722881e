package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Lists eight ways a business can operate, coded 1 to 8 in declaration order, with the display
 * text read through getForma.
 */
public enum FormaAtuacaoEnum {

        ESTABELECIMENTO_FIXO(1, "Estabelecimento Fixo"),
        INTERNET(2, "Internet"),
        LOCAL_FIXO_FORA(3, "Em Local Fixo Fora de Casa"),
        CORREIO(4, "Correio"),
        PP_POSTO_AMBULANTE(5, "Porta a Porta, Postos Móveis ou por Ambulantes"),
        TELEVENDAS(6, "Televendas"),
        MAQUINAS_AUTOM(7, "Máquinas Automáticas"),
        ATV_FORA_ESTAB(8, "Atividade Desenvolvida Fora do Estabelecimento");


        /**
         * The code is a primitive int, so unlike the Integer codes in the other enums it is never
         * null.
         */
        final int codigo;
        final String forma;

    private FormaAtuacaoEnum(int codigo, String forma) {
        this.codigo = codigo;
        this.forma = forma;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getForma() {
        return forma;
    }




}
