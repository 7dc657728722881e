/*
 * Serializable holder that ties a RegimeFiscalVo to a period bounded by two EloDate values, along
 * with an option number and a register id. Setters store whatever they receive: nothing here
 * checks that dataInicio precedes dataFinal, and either date may be null.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;

import java.io.Serializable;

public class RegimeFiscalPeriodoVo implements Serializable {

    /**
     * Fixed at 1; previously serialized instances stay readable only while this value and a
     * compatible field layout are kept.
     */
    private static final long serialVersionUID = 1L;

    
    private Long id;
    /**
     * Serializing an instance also serializes regimeFiscalVo and both dates, so their types must
     * be Serializable too, or writing fails with NotSerializableException.
     */
    private RegimeFiscalVo regimeFiscalVo;
    private EloDate dataInicio;
    private EloDate dataFinal;
    private Long numeroOpcao;
    private Long idCadastroGeralISS;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public RegimeFiscalVo getRegimeFiscalVo() {
        return regimeFiscalVo;
    }

    public void setRegimeFiscalVo(RegimeFiscalVo regimeFiscalVo) {
        this.regimeFiscalVo = regimeFiscalVo;
    }

    public EloDate getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(EloDate dataInicio) {
        this.dataInicio = dataInicio;
    }

    public EloDate getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(EloDate dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Long getNumeroOpcao() {
        return numeroOpcao;
    }

    public void setNumeroOpcao(Long numeroOpcao) {
        this.numeroOpcao = numeroOpcao;
    }

    public Long getIdCadastroGeralISS() {
        return idCadastroGeralISS;
    }

    public void setIdCadastroGeralISS(Long idCadastroGeralISS) {
        this.idCadastroGeralISS = idCadastroGeralISS;
    }
   
}
