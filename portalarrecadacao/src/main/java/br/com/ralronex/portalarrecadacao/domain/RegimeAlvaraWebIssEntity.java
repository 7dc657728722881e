/*
 * Maps table TribRegimeAlvaraWebIss, pairing the key idRegimeFiscal with a regimeWebIss number.
 * equals, canEqual and hashCode all use both fields, so two instances with the same key but
 * different regimeWebIss values are unequal and hash apart.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "RegimeAlvaraWebIss")
@Table(name = "TribRegimeAlvaraWebIss")
public class RegimeAlvaraWebIssEntity implements EntityDef {

	private static final long serialVersionUID = -5524697232921791978L;

	@Id
	@Column(name = "idregimefiscal")
	private Long idRegimeFiscal;

	private Long regimeWebIss;

	public Long getIdRegimeFiscal() {
		return this.idRegimeFiscal;
	}

	public Long getRegimeWebIss() {
		return this.regimeWebIss;
	}

	public void setIdRegimeFiscal(Long idRegimeFiscal) {
		this.idRegimeFiscal = idRegimeFiscal;
	}

	public void setRegimeWebIss(Long regimeWebIss) {
		this.regimeWebIss = regimeWebIss;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof RegimeAlvaraWebIssEntity))
			return false;
		RegimeAlvaraWebIssEntity other = (RegimeAlvaraWebIssEntity) o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality,
		// which keeps equals symmetric across the hierarchy.
		if (!other.canEqual(this))
			return false;
		Object this$idRegimeFiscal = getIdRegimeFiscal(), other$idRegimeFiscal = other.getIdRegimeFiscal();
		if ((this$idRegimeFiscal == null) ? (other$idRegimeFiscal != null)
				: !this$idRegimeFiscal.equals(other$idRegimeFiscal))
			return false;
		Object this$regimeWebIss = getRegimeWebIss(), other$regimeWebIss = other.getRegimeWebIss();
		return !((this$regimeWebIss == null) ? (other$regimeWebIss != null)
				: !this$regimeWebIss.equals(other$regimeWebIss));
	}

	protected boolean canEqual(Object other) {
		return other instanceof RegimeAlvaraWebIssEntity;
	}

	@Override
	public int hashCode() {
		// Starts at 1, multiplies by 59 per field and adds 43 for a null field; id 1 with
		// regimeWebIss null gives (1*59+1)*59+43 = 3583.
		int PRIME = 59;
		int result = 1;
		Object $idRegimeFiscal = getIdRegimeFiscal();
		result = result * 59 + (($idRegimeFiscal == null) ? 43 : $idRegimeFiscal.hashCode());
		Object $regimeWebIss = getRegimeWebIss();
		return result * 59 + (($regimeWebIss == null) ? 43 : $regimeWebIss.hashCode());
	}

	@Override
	public String toString() {
		return "RegimeAlvaraWebIssEntity(idRegimeFiscal=" + getIdRegimeFiscal() + ", regimeWebIss=" + getRegimeWebIss()
				+ ")";
	}
}
