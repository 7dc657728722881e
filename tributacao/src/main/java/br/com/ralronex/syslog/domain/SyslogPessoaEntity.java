package br.com.ralronex.syslog.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Links an audit row to the person whose record it logs.
 */
@Entity(name = "SysLogPessoa")
@Table(name = "syslogpessoa")
public class SyslogPessoaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idLog;

	private Long pessoa;

	public void setIdLog(final Long idLog) {
		this.idLog = idLog;
	}

	public void setPessoa(final Long pessoa) {
		this.pessoa = pessoa;
	}

}
