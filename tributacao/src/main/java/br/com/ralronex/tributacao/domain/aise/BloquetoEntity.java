/*
 * JPA mapping for a payment slip row in table TribBloqueto, keyed by BloquetoPK, that holds dates,
 * barcode and identifying strings, flags kept as strings, numeric codes as BigDecimal, and the
 * amount components. Its list of BloquetoDebitoEntity rows is the inverse side of the link owned
 * by BloquetoDebitoPK.bloqueto. getValorBloqueto computes the slip total from the amount fields on
 * each call and is not stored. equals and hashCode use only the key, while toString prints every
 * column plus at most ten debit rows.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * JPQL queries refer to this entity as Bloqueto, while SQL works against the TribBloqueto table.
 */
@Entity(name = "Bloqueto")
@Table(name = "TribBloqueto")
public class BloquetoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Annotating the key field puts the entity on field access, so JPA reads and writes fields
	 * directly and ignores getters such as getValorBloqueto.
	 */
	@EmbeddedId
	private BloquetoPK id;

	/**
	 * The name is given explicitly because the column differs from the field name; codigo_baixa
	 * and sub_seq_pref are mapped the same way.
	 */
	@Column(name = "ano_div_pref")
	private BigDecimal anoDivPref;

	@Column
	private String bloquetoGeradoBaixaAutomatica;

	@Column
	private BigDecimal cadastroGeral;

	@Column
	private BigDecimal cadastroInvalido;

	@Column
	private String campo1;

	@Column
	private String campo2;

	@Column
	private String campo3;

	@Column
	private String campo4;

	@Column
	private String campo5;

	@Column(name = "codigo_baixa")
	private BigDecimal codigoBaixa;

	@Column
	private String codigoBarras;

	@Column
	private String codigoBarrasExterno;

	@Column
	private String codigoBarrasFormatado;

	@Column
	private String corrigido;

	/**
	 * TemporalType.DATE stores only the calendar day, so any time of day in the Date is dropped
	 * when saved; the same holds for the two dates below.
	 */
	@Column
	@Temporal(TemporalType.DATE)
	private Date dataEmissao;

	@Column
	@Temporal(TemporalType.DATE)
	private Date dataLimitePagamento;

	@Column
	@Temporal(TemporalType.DATE)
	private Date dataVencimento;

	@Column
	private String direitoDescontoCotaUnica;

	@Column
	private BigDecimal formaPagamento;

	@Column
	private String impresso;

	@Column
	private BigDecimal modeloBloqueto;

	@Column
	private BigDecimal motivoDesconto;

	@Column
	private String nossoNumero;

	@Column
	private BigDecimal numeroImpressao;

	@Column
	private String observacao;

	@Column
	private String origemEmissao;

	@Column
	private String pago;

	/**
	 * Mapped as a plain numeric column, not as a relation to another entity, so no join is made
	 * for it.
	 */
	@Column
	private BigDecimal pessoa;

	@Column(name = "sub_seq_pref")
	private BigDecimal subSeqPref;

	@Column
	private String tipoBloqueto;

	@Column
	private BigDecimal tipoCadastro;

	@Column
	private String tipoConversao;

	@Column
	private String usuario;

	@Column
	private String utilizaValorBloqueto;

	/**
	 * The five amount columns from here down feed getValorBloqueto; nothing in this class checks
	 * their sign or scale.
	 */
	@Column
	private BigDecimal valorCorrecao;

	@Column
	private BigDecimal valorDesconto;

	@Column
	private BigDecimal valorJuros;

	@Column
	private BigDecimal valorMulta;

	@Column
	private BigDecimal valorPrincipal;

	/**
	 * mappedBy names the bloqueto field inside BloquetoDebitoEntity's embedded id, so that side
	 * owns the join columns and changing this list writes nothing by itself; with no cascade set,
	 * saving a bloqueto does not save its debit rows.
	 */
	@OneToMany(mappedBy = "id.bloqueto")
	private List<BloquetoDebitoEntity> bloquetoDebitos;

	public BloquetoPK getId() {
		return id;
	}

	/**
	 * Changing the key also changes equals and hashCode, which depend only on id.
	 */
	public void setId(BloquetoPK id) {
		this.id = id;
	}

	public BigDecimal getAnoDivPref() {
		return anoDivPref;
	}

	public void setAnoDivPref(BigDecimal anoDivPref) {
		this.anoDivPref = anoDivPref;
	}

	public String getBloquetoGeradoBaixaAutomatica() {
		return bloquetoGeradoBaixaAutomatica;
	}

	public void setBloquetoGeradoBaixaAutomatica(String bloquetogeradobaixaautomatica) {
		this.bloquetoGeradoBaixaAutomatica = bloquetogeradobaixaautomatica;
	}

	public BigDecimal getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(BigDecimal cadastrogeral) {
		this.cadastroGeral = cadastrogeral;
	}

	public BigDecimal getCadastroInvalido() {
		return cadastroInvalido;
	}

	public void setCadastroInvalido(BigDecimal cadastroinvalido) {
		this.cadastroInvalido = cadastroinvalido;
	}

	public String getCampo1() {
		return campo1;
	}

	public void setCampo1(String campo1) {
		this.campo1 = campo1;
	}

	public String getCampo2() {
		return campo2;
	}

	public void setCampo2(String campo2) {
		this.campo2 = campo2;
	}

	public String getCampo3() {
		return campo3;
	}

	public void setCampo3(String campo3) {
		this.campo3 = campo3;
	}

	public String getCampo4() {
		return campo4;
	}

	public void setCampo4(String campo4) {
		this.campo4 = campo4;
	}

	public String getCampo5() {
		return campo5;
	}

	public void setCampo5(String campo5) {
		this.campo5 = campo5;
	}

	public BigDecimal getCodigoBaixa() {
		return codigoBaixa;
	}

	public void setCodigoBaixa(BigDecimal codigoBaixa) {
		this.codigoBaixa = codigoBaixa;
	}

	public String getCodigoBarras() {
		return codigoBarras;
	}

	public void setCodigoBarras(String codigobarras) {
		this.codigoBarras = codigobarras;
	}

	public String getCodigoBarrasExterno() {
		return codigoBarrasExterno;
	}

	public void setCodigoBarrasExterno(String codigobarrasexterno) {
		this.codigoBarrasExterno = codigobarrasexterno;
	}

	public String getCodigoBarrasFormatado() {
		return codigoBarrasFormatado;
	}

	public void setCodigoBarrasFormatado(String codigobarrasformatado) {
		this.codigoBarrasFormatado = codigobarrasformatado;
	}

	public String getCorrigido() {
		return corrigido;
	}

	public void setCorrigido(String corrigido) {
		this.corrigido = corrigido;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataemissao) {
		this.dataEmissao = dataemissao;
	}

	public Date getDataLimitePagamento() {
		return dataLimitePagamento;
	}

	public void setDataLimitePagamento(Date datalimitepagamento) {
		this.dataLimitePagamento = datalimitepagamento;
	}

	public Date getDataVencimento() {
		return dataVencimento;
	}

	public void setDataVencimento(Date datavencimento) {
		this.dataVencimento = datavencimento;
	}

	public String getDireitoDescontoCotaUnica() {
		return direitoDescontoCotaUnica;
	}

	public void setDireitoDescontoCotaUnica(String direitodescontocotaunica) {
		this.direitoDescontoCotaUnica = direitodescontocotaunica;
	}

	public BigDecimal getFormaPagamento() {
		return formaPagamento;
	}

	public void setFormaPagamento(BigDecimal formapagamento) {
		this.formaPagamento = formapagamento;
	}

	public String getImpresso() {
		return impresso;
	}

	public void setImpresso(String impresso) {
		this.impresso = impresso;
	}

	public BigDecimal getModeloBloqueto() {
		return modeloBloqueto;
	}

	public void setModeloBloqueto(BigDecimal modelobloqueto) {
		this.modeloBloqueto = modelobloqueto;
	}

	public BigDecimal getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(BigDecimal motivodesconto) {
		this.motivoDesconto = motivodesconto;
	}

	public String getNossoNumero() {
		return nossoNumero;
	}

	public void setNossoNumero(String nossonumero) {
		this.nossoNumero = nossonumero;
	}

	public BigDecimal getNumeroImpressao() {
		return numeroImpressao;
	}

	public void setNumeroImpressao(BigDecimal numeroimpressao) {
		this.numeroImpressao = numeroimpressao;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getOrigemEmissao() {
		return origemEmissao;
	}

	public void setOrigemEmissao(String origememissao) {
		this.origemEmissao = origememissao;
	}

	public String getPago() {
		return pago;
	}

	public void setPago(String pago) {
		this.pago = pago;
	}

	public BigDecimal getPessoa() {
		return pessoa;
	}

	public void setPessoa(BigDecimal pessoa) {
		this.pessoa = pessoa;
	}

	public BigDecimal getSubSeqPref() {
		return subSeqPref;
	}

	public void setSubSeqPref(BigDecimal subSeqPref) {
		this.subSeqPref = subSeqPref;
	}

	public String getTipoBloqueto() {
		return tipoBloqueto;
	}

	public void setTipoBloqueto(String tipobloqueto) {
		this.tipoBloqueto = tipobloqueto;
	}

	public BigDecimal getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(BigDecimal tipocadastro) {
		this.tipoCadastro = tipocadastro;
	}

	public String getTipoConversao() {
		return tipoConversao;
	}

	public void setTipoConversao(String tipoconversao) {
		this.tipoConversao = tipoconversao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getUtilizaValorBloqueto() {
		return utilizaValorBloqueto;
	}

	public void setUtilizaValorBloqueto(String utilizavalorbloqueto) {
		this.utilizaValorBloqueto = utilizavalorbloqueto;
	}

	public BigDecimal getValorCorrecao() {
		return valorCorrecao;
	}

	public void setValorCorrecao(BigDecimal valorcorrecao) {
		this.valorCorrecao = valorcorrecao;
	}

	public BigDecimal getValorDesconto() {
		return valorDesconto;
	}

	public void setValorDesconto(BigDecimal valordesconto) {
		this.valorDesconto = valordesconto;
	}

	public BigDecimal getValorJuros() {
		return valorJuros;
	}

	public void setValorJuros(BigDecimal valorjuros) {
		this.valorJuros = valorjuros;
	}

	public BigDecimal getValorMulta() {
		return valorMulta;
	}

	public void setValorMulta(BigDecimal valormulta) {
		this.valorMulta = valormulta;
	}

	public BigDecimal getValorPrincipal() {
		return valorPrincipal;
	}

	public void setValorPrincipal(BigDecimal valorprincipal) {
		this.valorPrincipal = valorprincipal;
	}

	/**
	 * Null on a new instance until a list is set or JPA loads the relation, since the field has no
	 * initializer.
	 */
	public List<BloquetoDebitoEntity> getBloquetoDebitos() {
		return bloquetoDebitos;
	}

	public void setBloquetoDebitos(List<BloquetoDebitoEntity> bloquetoDebitos) {
		this.bloquetoDebitos = bloquetoDebitos;
	}

	/**
	 * Adds valorPrincipal, valorJuros, valorMulta and valorCorrecao, subtracts valorDesconto, and
	 * skips any null component. Example: 100.00 + 5.5 + 2.00 − 10.00 with correcao null gives
	 * 97.50, with the scale taken from the widest operand. The result goes negative when the
	 * discount exceeds the rest.
	 */
	public BigDecimal getValorBloqueto() {
		// Starting from ZERO lets each null component be skipped with no special case and returns
		// zero when all five are null.
		BigDecimal valorBloqueto = BigDecimal.ZERO;
		if (valorPrincipal != null) {
			valorBloqueto = valorBloqueto.add(valorPrincipal);
		}
		if (valorJuros != null) {
			valorBloqueto = valorBloqueto.add(valorJuros);
		}
		
		if (valorMulta != null) {
			valorBloqueto = valorBloqueto.add(valorMulta);
		}
		
		if (valorCorrecao != null) {
			valorBloqueto = valorBloqueto.add(valorCorrecao);
		}
		
		if (valorDesconto != null) {
			// The discount is the only component that is subtracted.
			valorBloqueto = valorBloqueto.subtract(valorDesconto);
		}

		return valorBloqueto;
	}

	@Override
	public String toString() {
		// Caps how many debit rows toString prints.
		int maxLen = 10;
		StringBuilder builder = new StringBuilder();
		// Each field is appended by name; BigDecimal values print through their own toString and
		// dates through Date.toString.
		builder.append("BloquetoEntity [id=");
		builder.append(id);
		builder.append(", anoDivPref=");
		builder.append(anoDivPref);
		builder.append(", bloquetoGeradoBaixaAutomatica=");
		builder.append(bloquetoGeradoBaixaAutomatica);
		builder.append(", cadastroGeral=");
		builder.append(cadastroGeral);
		builder.append(", cadastroInvalido=");
		builder.append(cadastroInvalido);
		builder.append(", campo1=");
		builder.append(campo1);
		builder.append(", campo2=");
		builder.append(campo2);
		builder.append(", campo3=");
		builder.append(campo3);
		builder.append(", campo4=");
		builder.append(campo4);
		builder.append(", campo5=");
		builder.append(campo5);
		builder.append(", codigoBaixa=");
		builder.append(codigoBaixa);
		builder.append(", codigoBarras=");
		builder.append(codigoBarras);
		builder.append(", codigoBarrasExterno=");
		builder.append(codigoBarrasExterno);
		builder.append(", codigoBarrasFormatado=");
		builder.append(codigoBarrasFormatado);
		builder.append(", corrigido=");
		builder.append(corrigido);
		builder.append(", dataEmissao=");
		builder.append(dataEmissao);
		builder.append(", dataLimitePagamento=");
		builder.append(dataLimitePagamento);
		builder.append(", dataVencimento=");
		builder.append(dataVencimento);
		builder.append(", direitoDescontoCotaUnica=");
		builder.append(direitoDescontoCotaUnica);
		builder.append(", formaPagamento=");
		builder.append(formaPagamento);
		builder.append(", impresso=");
		builder.append(impresso);
		builder.append(", modeloBloqueto=");
		builder.append(modeloBloqueto);
		builder.append(", motivoDesconto=");
		builder.append(motivoDesconto);
		builder.append(", nossoNumero=");
		builder.append(nossoNumero);
		builder.append(", numeroImpressao=");
		builder.append(numeroImpressao);
		builder.append(", observacao=");
		builder.append(observacao);
		builder.append(", origemEmissao=");
		builder.append(origemEmissao);
		builder.append(", pago=");
		builder.append(pago);
		builder.append(", pessoa=");
		builder.append(pessoa);
		builder.append(", subSeqPref=");
		builder.append(subSeqPref);
		builder.append(", tipoBloqueto=");
		builder.append(tipoBloqueto);
		builder.append(", tipoCadastro=");
		builder.append(tipoCadastro);
		builder.append(", tipoConversao=");
		builder.append(tipoConversao);
		builder.append(", usuario=");
		builder.append(usuario);
		builder.append(", utilizaValorBloqueto=");
		builder.append(utilizaValorBloqueto);
		builder.append(", valorCorrecao=");
		builder.append(valorCorrecao);
		builder.append(", valorDesconto=");
		builder.append(valorDesconto);
		builder.append(", valorJuros=");
		builder.append(valorJuros);
		builder.append(", valorMulta=");
		builder.append(valorMulta);
		builder.append(", valorPrincipal=");
		builder.append(valorPrincipal);
		builder.append(", bloquetoDebitos=");
		// Math.min keeps subList within bounds when there are fewer than ten rows, and a null list
		// prints as null.
		builder.append(bloquetoDebitos != null ? bloquetoDebitos.subList(0, Math.min(bloquetoDebitos.size(), maxLen))
				: null);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Based only on id, to match equals; two instances with null ids hash alike whatever their
	 * other fields hold.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Requires exactly the same class, so a subclass instance never equals a plain BloquetoEntity
	 * even with the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BloquetoEntity other = (BloquetoEntity) obj;
		// Two instances whose id is null compare equal, since only the key is checked.
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
