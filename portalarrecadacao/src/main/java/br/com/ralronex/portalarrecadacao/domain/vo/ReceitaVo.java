/*
 * Serializable pairing of a ReceitaEntity with an amount. The amount can be rendered as text
 * through EloStringUtils.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.tributacao.domain.aise.ReceitaEntity;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReceitaVo implements Serializable {

    private static final long serialVersionUID = 6443978214536098335L;

    private BigDecimal valor;
    private ReceitaEntity receita;

    /**
     * The only constructor takes the entity, and valor stays null until setValor is called.
     */
    public ReceitaVo(ReceitaEntity receita) {
        this.receita = receita;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public ReceitaEntity getReceita() {
        return receita;
    }

    public void setReceita(ReceitaEntity receita) {
        this.receita = receita;
    }

    /**
     * Delegates to EloStringUtils.formatValor with the current valor and the argument 2. What it
     * returns before setValor has been called depends on that helper.
     */
    public String valorFormatado() {
        return EloStringUtils.formatValor(valor, 2);
    }

}
