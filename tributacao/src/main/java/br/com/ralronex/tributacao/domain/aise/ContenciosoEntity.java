/*
 * Maps one row of table tribcontencioso as the JPA entity named Contencioso. The row has a single
 * Long key and many-to-one joins to a general register, a tax entity, a parecerista and a process.
 * Apart from those joins it is a plain bean: each field has a getter and setter with no checks or
 * conversion. Its equals and hashCode compare and hash all fifteen fields, associations included,
 * so equality depends on the full state and not just the key.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "Contencioso")
@Table(name = "tribcontencioso")
public class ContenciosoEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	/**
	 * There is no generated-value strategy, so the caller must assign idContencioso before the
	 * entity is persisted.
	 */
	@Id
	private Long idContencioso;

	/**
	 * The register is joined on two columns, tipocadastro and cadastrogeral, which must together
	 * match the register's key columns.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro"),
		@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral")
	})
	private CadastroGeralAiseEntity cadastroGeral;

	/**
	 * Both columns are read-only here because entidade is also written through the processo join
	 * below, and a column may have only one writable mapping. Changing entidadeTributacao
	 * therefore never changes what is stored, and the exercicio column is not written by this
	 * entity at all.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade", insertable = false, updatable = false),
    	@JoinColumn(name = "exercicio", referencedColumnName = "exercicio", insertable = false, updatable = false)
	})
	private EntidadeTributacaoEntity entidadeTributacao;

	/**
	 * Holds the parecerista entity itself, joined through the idparecerista column.
	 */
	@ManyToOne
	@JoinColumn(name = "idparecerista", referencedColumnName = "idparecerista")
	private PareceristaEntity idParecerista;

	/**
	 * The process key spans three columns. The shared entidade column is written from this join,
	 * and the process's exercicio is stored in exercicioprocesso so it does not clash with the
	 * exercicio column of the tax-entity join. If a process's entidade differs from
	 * entidadeTributacao's, the process's value is the one stored.
	 */
	@ManyToOne
	@JoinColumns({
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicioprocesso", referencedColumnName = "exercicio"),
		@JoinColumn(name = "idprocesso", referencedColumnName = "idprocesso")
	})
	private ProcessoEntity processo;

	private Long contencioso;

	/**
	 * TemporalType.DATE keeps only the calendar date, so any time of day set on data is dropped
	 * when written to the column.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "DATA")
	private Date data;

	private Long tipoContencioso;

	private String observacao;

	/**
	 * Declared with length 1, so only one-character codes fit this column; the same holds for
	 * situacao and conversao below.
	 */
	@Column(name = "SITUACAOCONTENCIOSO", length = 1)
	private String situacaoContencioso;

	private Long instancia;

	private Long fundamentoLegal;

	@Column(name = "SITUACAO", length = 1)
	private String situacao;

	private String usuario;

	@Column(name = "CONVERSAO", length = 1)
	private String conversao;

	public Long getIdContencioso() {
		return idContencioso;
	}

	public void setIdContencioso(Long idContencioso) {
		this.idContencioso = idContencioso;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(
			EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public PareceristaEntity getIdParecerista() {
		return idParecerista;
	}

	public void setIdParecerista(PareceristaEntity idParecerista) {
		this.idParecerista = idParecerista;
	}

	public ProcessoEntity getProcesso() {
		return processo;
	}

	public void setProcesso(ProcessoEntity processo) {
		this.processo = processo;
	}

	public Long getContencioso() {
		return contencioso;
	}

	public void setContencioso(Long contencioso) {
		this.contencioso = contencioso;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Long getTipoContencioso() {
		return tipoContencioso;
	}

	public void setTipoContencioso(Long tipoContencioso) {
		this.tipoContencioso = tipoContencioso;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getSituacaoContencioso() {
		return situacaoContencioso;
	}

	public void setSituacaoContencioso(String situacaoContencioso) {
		this.situacaoContencioso = situacaoContencioso;
	}

	public Long getInstancia() {
		return instancia;
	}

	public void setInstancia(Long instancia) {
		this.instancia = instancia;
	}

	public Long getFundamentoLegal() {
		return fundamentoLegal;
	}

	public void setFundamentoLegal(Long fundamentoLegal) {
		this.fundamentoLegal = fundamentoLegal;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getConversao() {
		return conversao;
	}

	public void setConversao(String conversao) {
		this.conversao = conversao;
	}

	/**
	 * Each field is folded in with the usual 31 multiplier, and a null field counts as 0. Because
	 * every mutable field feeds the hash, changing any of them while the entity is in a HashSet or
	 * is a HashMap key leaves it under the wrong bucket. Lookups then no longer find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((cadastroGeral == null) ? 0 : cadastroGeral.hashCode());
		result = prime * result
				+ ((contencioso == null) ? 0 : contencioso.hashCode());
		result = prime * result
				+ ((conversao == null) ? 0 : conversao.hashCode());
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime
				* result
				+ ((entidadeTributacao == null) ? 0 : entidadeTributacao
						.hashCode());
		result = prime
				* result
				+ ((fundamentoLegal == null) ? 0 : fundamentoLegal.hashCode());
		result = prime * result
				+ ((idContencioso == null) ? 0 : idContencioso.hashCode());
		result = prime * result
				+ ((idParecerista == null) ? 0 : idParecerista.hashCode());
		result = prime * result
				+ ((instancia == null) ? 0 : instancia.hashCode());
		result = prime * result
				+ ((observacao == null) ? 0 : observacao.hashCode());
		result = prime * result
				+ ((processo == null) ? 0 : processo.hashCode());
		result = prime * result
				+ ((situacao == null) ? 0 : situacao.hashCode());
		result = prime
				* result
				+ ((situacaoContencioso == null) ? 0 : situacaoContencioso
						.hashCode());
		result = prime * result
				+ ((tipoContencioso == null) ? 0 : tipoContencioso.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Two instances are equal only when they have the same runtime class and every field
		// matches by equals, with null matching only null. Two records with the same idContencioso
		// but different observacao text are not equal.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
		// plain ContenciosoEntity.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ContenciosoEntity other = (ContenciosoEntity) obj;
		// Associations are compared through their own equals, so the result depends on how those
		// entity classes define equality.
		if (cadastroGeral == null) {
			if (other.cadastroGeral != null) {
				return false;
			}
		} else if (!cadastroGeral.equals(other.cadastroGeral)) {
			return false;
		}
		if (contencioso == null) {
			if (other.contencioso != null) {
				return false;
			}
		} else if (!contencioso.equals(other.contencioso)) {
			return false;
		}
		if (conversao == null) {
			if (other.conversao != null) {
				return false;
			}
		} else if (!conversao.equals(other.conversao)) {
			return false;
		}
		if (data == null) {
			if (other.data != null) {
				return false;
			}
		} else if (!data.equals(other.data)) {
			return false;
		}
		if (entidadeTributacao == null) {
			if (other.entidadeTributacao != null) {
				return false;
			}
		} else if (!entidadeTributacao.equals(other.entidadeTributacao)) {
			return false;
		}
		if (fundamentoLegal == null) {
			if (other.fundamentoLegal != null) {
				return false;
			}
		} else if (!fundamentoLegal.equals(other.fundamentoLegal)) {
			return false;
		}
		if (idContencioso == null) {
			if (other.idContencioso != null) {
				return false;
			}
		} else if (!idContencioso.equals(other.idContencioso)) {
			return false;
		}
		if (idParecerista == null) {
			if (other.idParecerista != null) {
				return false;
			}
		} else if (!idParecerista.equals(other.idParecerista)) {
			return false;
		}
		if (instancia == null) {
			if (other.instancia != null) {
				return false;
			}
		} else if (!instancia.equals(other.instancia)) {
			return false;
		}
		if (observacao == null) {
			if (other.observacao != null) {
				return false;
			}
		} else if (!observacao.equals(other.observacao)) {
			return false;
		}
		if (processo == null) {
			if (other.processo != null) {
				return false;
			}
		} else if (!processo.equals(other.processo)) {
			return false;
		}
		if (situacao == null) {
			if (other.situacao != null) {
				return false;
			}
		} else if (!situacao.equals(other.situacao)) {
			return false;
		}
		if (situacaoContencioso == null) {
			if (other.situacaoContencioso != null) {
				return false;
			}
		} else if (!situacaoContencioso.equals(other.situacaoContencioso)) {
			return false;
		}
		if (tipoContencioso == null) {
			if (other.tipoContencioso != null) {
				return false;
			}
		} else if (!tipoContencioso.equals(other.tipoContencioso)) {
			return false;
		}
		if (usuario == null) {
			if (other.usuario != null) {
				return false;
			}
		} else if (!usuario.equals(other.usuario)) {
			return false;
		}
		return true;
	}


}
