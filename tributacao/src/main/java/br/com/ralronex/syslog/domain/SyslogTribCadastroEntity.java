/*
 * Maps one row of table syslogtribcadastro as a JPA entity keyed by idLog, with two further Long
 * values and plain get/set pairs. Equality and hashing use all three fields, not only the key.
 */
package br.com.ralronex.syslog.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "SysLogTribCadastro")
@Table(name = "syslogtribcadastro")
public class SyslogTribCadastroEntity implements EntityDef{

	private static final long serialVersionUID = 1L;

	@Id
	private Long idLog;

	private Long tipoCadastro;
	
	private Long cadastroGeral;
		
	public Long getIdLog() {
		return idLog;
	}

	public void setIdLog(Long idLog) {
		this.idLog = idLog;
	}

	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public int hashCode() {
		// Mixes the fields in the order cadastroGeral, idLog, tipoCadastro, with null counted as
		// 0. With all three null the result is ((1*31)*31)*31 = 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result + ((idLog == null) ? 0 : idLog.hashCode());
		result = prime * result + ((tipoCadastro == null) ? 0 : tipoCadastro.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Needs an exact class match, so an instance of any subclass is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		SyslogTribCadastroEntity other = (SyslogTribCadastroEntity) obj;
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null)
				return false;
		} else if (!cadastroGeral.equals(other.cadastroGeral))
			return false;
		if (idLog == null) {
			if (other.idLog != null)
				return false;
		} else if (!idLog.equals(other.idLog))
			return false;
		if (tipoCadastro == null) {
			if (other.tipoCadastro != null)
				return false;
		} else if (!tipoCadastro.equals(other.tipoCadastro))
			return false;
		return true;
	}
}
