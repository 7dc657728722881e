/*
 * Two-outcome status whose constants each carry a one-letter code and a display text. toValue and
 * fromValue convert between a constant and its code, and toString returns the display text.
 */
package br.com.ralronex.tributacao.domain.vo.type;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

public enum SituacaoSolicitacaoSimplesMunicipal {
    
    DEFERIDO("D","Deferido"),INDEFERIDO("I","Indeferido");
    
    private String value;
    private String text;
    
    private SituacaoSolicitacaoSimplesMunicipal(String value,String text){
        this.value=value;
        this.text=text;
    }
    
    public String toValue(){
        return this.value;
    }
    
    /**
     * Scans values() for an exact, case-sensitive match on the code. "I" returns INDEFERIDO, but
     * "i", null or any other unmatched string ends in the exception from
     * ValorInvalidoParaEnum.forValue.
     */
    public static SituacaoSolicitacaoSimplesMunicipal fromValue(String value){
        for(SituacaoSolicitacaoSimplesMunicipal s:SituacaoSolicitacaoSimplesMunicipal.values()){
            if(s.value.equals(value)){
                return s;
            }
        }
        throw ValorInvalidoParaEnum.forValue(value);
    }
    
    @Override
    public String toString() {
        return text;
    }

}
