/*
 * Maps one row of table TRIBGUIARECOLHIMENTOGRUPOVENC as a JPA entity under an embedded composite
 * key. Each row holds a parcel count, a minimum parcel value, a total debt value and a base date,
 * each with a plain getter and setter. With no constructor declared, the implicit one leaves every
 * field null, and equality stays Object's identity comparison.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "GuiaRecolhimentoGrupoVenc")
@Table(name = "TRIBGUIARECOLHIMENTOGRUPOVENC")
public class GuiaRecolhimentoGrupoVencEntity implements EntityDef {

	private static final long serialVersionUID = 4928464457145597865L;

	@EmbeddedId
	private GuiaRecolhimentoGrupoVencPK id;

	private Long numeroParcelas;

	/**
	 * Same name and type as the field in GuiaRecolhimentoEntity, which is kept as an exact
	 * decimal.
	 */
	private BigDecimal valorMinimoParcela;

	private BigDecimal valorTotalDebito;

	private Date dataBaseGrupo;

	public GuiaRecolhimentoGrupoVencPK getId() {
		return id;
	}

	public void setId(GuiaRecolhimentoGrupoVencPK id) {
		this.id = id;
	}

	public Long getNumeroParcelas() {
		return numeroParcelas;
	}

	public void setNumeroParcelas(Long numeroParcelas) {
		this.numeroParcelas = numeroParcelas;
	}

	public BigDecimal getValorMinimoParcela() {
		return valorMinimoParcela;
	}

	public void setValorMinimoParcela(BigDecimal valorMinimoParcela) {
		this.valorMinimoParcela = valorMinimoParcela;
	}

	public BigDecimal getValorTotalDebito() {
		return valorTotalDebito;
	}

	public void setValorTotalDebito(BigDecimal valorTotalDebito) {
		this.valorTotalDebito = valorTotalDebito;
	}

	public Date getDataBaseGrupo() {
		return dataBaseGrupo;
	}

	public void setDataBaseGrupo(Date dataBaseGrupo) {
		this.dataBaseGrupo = dataBaseGrupo;
	}

}
