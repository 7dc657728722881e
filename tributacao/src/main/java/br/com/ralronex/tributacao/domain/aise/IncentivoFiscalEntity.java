/*
 * Maps the ISSINCENTIVOFISCAL table: a fiscal incentive with a description, act and register ids,
 * a date range, an optional all-services discount and several type codes. It owns three lazily
 * loaded child lists for services, works and companies, which are saved, deleted and pruned along
 * with it through cascade ALL and orphan removal. Two type codes are stored as raw strings but set
 * through enum-typed setters and read back through the enum lookup. Equals, hashCode and toString
 * use only the eight scalar fields, never the lists or the type codes.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.TipoIncentivo;
import br.com.ralronex.tributacao.enumerator.TipoIncentivoFiscalContribuinte;
import br.com.ralronex.tributacao.enumerator.TipoIncidencia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Parameter;
import org.hibernate.annotations.Type;

@Entity(name = "IncentivoFiscal")
@Table(name = "ISSINCENTIVOFISCAL")
public class IncentivoFiscalEntity implements EntityDef {

	private static final long serialVersionUID = 3690172230788374021L;

	@Id
	@Column(name = "IDINCENTIVOFISCAL")
	private Long id;

	private String descricao;

	/**
	 * The field name differs from the IDUNICOATOISS column, and JPQL queries must use idAto.
	 */
	@Column(name = "IDUNICOATOISS")
	private Long idAto;

	private Long idCadastro;
	
	@Column(name = "DESC_TODOS_SERVICOS")
	private Character descTodosServicos;

	@Column(name = "PERC_DESCONTO_TODOS")
	private BigDecimal percDescontoTodos;

	/**
	 * Mapped with TemporalType.DATE, so it is handled as a date without time of day.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInicial;

	@Temporal(TemporalType.DATE)
	private Date dataFinal;

	/**
	 * With cascade ALL and orphanRemoval, persisting or removing this entity does the same to its
	 * children, and a child dropped from the list is deleted. Each child's incentivoFiscal field
	 * owns the link, so a child added here must also point back to this entity.
	 */
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "incentivoFiscal", orphanRemoval = true)
	private List<IncentivoFiscalServicoEntity> incentivoServicos;
	
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "incentivoFiscal", orphanRemoval = true)	
	private List<IncentivoFiscalObraEntity> incentivoObras;

	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, mappedBy = "incentivoFiscal", orphanRemoval = true)
	private List<IncentivoFiscalEmpresaEntity> incentivosFiscaisEmpresas;
	
	/**
	 * Raw string column. The getter and setter below convert it through
	 * TipoIncentivoFiscalContribuinte.
	 */
	@Column(name = "TIPOINCENTIVOCONTRIBUINTE")
	private String tipoIncentivoContribuinte;
	
	/**
	 * Uses the Hibernate custom type ConversorOrmEnum, with the enum class passed as its 'class'
	 * parameter. The column is declared not null.
	 */
	@Type(type = "br.com.ralronex.daoLayer.hibernate.ConversorOrmEnum", parameters = {
			@Parameter(name = "class", value = "br.com.ralronex.tributacao.enumerator.TipoIncentivo") })
	@Column(name = "TIPOINCENTIVO", nullable = false)
	private TipoIncentivo tipoIncentivo;

	@Column(name = "TIPO_INCIDENCIA")
	private String tipoIncidencia;

	@Column(name = "IMPRIME_INCENTIVO_NOTA")
	private String imprimeIncentivoNota;
	
	public Long getIdAto() {
		return idAto;
	}

	public void setIdAto(Long idAto) {
		this.idAto = idAto;
	}

	public Long getIdCadastro() {
		return idCadastro;
	}

	public void setIdCadastro(Long idCadastro) {
		this.idCadastro = idCadastro;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Character getDescTodosServicos() {
		return descTodosServicos;
	}

	public void setDescTodosServicos(Character descTodosServicos) {
		this.descTodosServicos = descTodosServicos;
	}

	public BigDecimal getPercDescontoTodos() {
		return percDescontoTodos;
	}

	public void setPercDescontoTodos(BigDecimal percDescontoTodos) {
		this.percDescontoTodos = percDescontoTodos;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public List<IncentivoFiscalServicoEntity> getIncentivoServicos() {
		return incentivoServicos;
	}

	public void setIncentivoServicos(List<IncentivoFiscalServicoEntity> incentivoServicos) {
		this.incentivoServicos = incentivoServicos;
	}

	public List<IncentivoFiscalObraEntity> getIncentivoObras() {
		return incentivoObras;
	}

	public void setIncentivoObras(List<IncentivoFiscalObraEntity> incentivoObras) {
		this.incentivoObras = incentivoObras;
	}		
	
	public TipoIncentivo getTipoIncentivo() {
		return tipoIncentivo;
	}

	public void setTipoIncentivo(TipoIncentivo tipoIncentivo) {
		this.tipoIncentivo = tipoIncentivo;
	}

	public List<IncentivoFiscalEmpresaEntity> getIncentivosFiscaisEmpresas() {
		return incentivosFiscaisEmpresas;
	}

	public void setIncentivosFiscaisEmpresas(List<IncentivoFiscalEmpresaEntity> incentivosFiscaisEmpresas) {
		this.incentivosFiscaisEmpresas = incentivosFiscaisEmpresas;
	}

	/**
	 * Uses only idAto, idCadastro, dataFinal, dataInicial, descTodosServicos, descricao, id and
	 * percDescontoTodos, with multiplier 31 and null counted as 0. All of these are mutable, so
	 * changing one after the entity is in a HashSet or is a HashMap key leaves it in the wrong
	 * bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.idAto == null) ? 0 : this.idAto.hashCode());
		result = prime * result + ((this.idCadastro == null) ? 0 : this.idCadastro.hashCode());
		result = prime * result + ((this.dataFinal == null) ? 0 : this.dataFinal.hashCode());
		result = prime * result + ((this.dataInicial == null) ? 0 : this.dataInicial.hashCode());
		result = prime * result + ((this.descTodosServicos == null) ? 0 : this.descTodosServicos.hashCode());
		result = prime * result + ((this.descricao == null) ? 0 : this.descricao.hashCode());
		result = prime * result + ((this.id == null) ? 0 : this.id.hashCode());
		result = prime * result + ((this.percDescontoTodos == null) ? 0 : this.percDescontoTodos.hashCode());
		return result;
	}

	/**
	 * Compares the same eight fields as hashCode, null-safely and with an exact class match. Two
	 * incentives that differ only in tipoIncentivo, the type codes or the child lists are
	 * therefore equal. BigDecimal.equals also checks scale, so a percDescontoTodos of 10.0 versus
	 * 10.00 makes two entities unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		IncentivoFiscalEntity other = (IncentivoFiscalEntity) obj;
		if (this.idAto == null) {
			if (other.idAto != null) {
				return false;
			}
		} else if (!this.idAto.equals(other.idAto)) {
			return false;
		}
		if (this.idCadastro == null) {
			if (other.idCadastro != null) {
				return false;
			}
		} else if (!this.idCadastro.equals(other.idCadastro)) {
			return false;
		}
		if (this.dataFinal == null) {
			if (other.dataFinal != null) {
				return false;
			}
		} else if (!this.dataFinal.equals(other.dataFinal)) {
			return false;
		}
		if (this.dataInicial == null) {
			if (other.dataInicial != null) {
				return false;
			}
		} else if (!this.dataInicial.equals(other.dataInicial)) {
			return false;
		}
		if (this.descTodosServicos == null) {
			if (other.descTodosServicos != null) {
				return false;
			}
		} else if (!this.descTodosServicos.equals(other.descTodosServicos)) {
			return false;
		}
		if (this.descricao == null) {
			if (other.descricao != null) {
				return false;
			}
		} else if (!this.descricao.equals(other.descricao)) {
			return false;
		}
		if (this.id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!this.id.equals(other.id)) {
			return false;
		}
		if (this.percDescontoTodos == null) {
			if (other.percDescontoTodos != null) {
				return false;
			}
		} else if (!this.percDescontoTodos.equals(other.percDescontoTodos)) {
			return false;
		}
		return true;
	}

	/**
	 * Lists the eight scalar fields only, leaving out the lazy child lists and the type codes.
	 */
	@Override
	public String toString() {
		return "IncentivoFiscalEntity [id=" + id + ", descricao=" + descricao + ", idAto=" + idAto + ", idCadastro="
				+ idCadastro + ", descTodosServicos=" + descTodosServicos + ", percDescontoTodos=" + percDescontoTodos
				+ ", dataInicial=" + dataInicial + ", dataFinal=" + dataFinal + "]";
	}

	/**
	 * Returns null when the column is null. Otherwise it looks up the stored string with fromValor
	 * and returns the valor of the constant found.
	 */
	public String getTipoIncentivoContribuinte() {
		if (this.tipoIncentivoContribuinte != null)
			return TipoIncentivoFiscalContribuinte.fromValor(this.tipoIncentivoContribuinte).getValor();
		return null;
	}

	/**
	 * Stores the enum's valor. A null argument throws NullPointerException, so the column cannot
	 * be cleared through this method.
	 */
	public void setTipoIncentivoContribuinte(TipoIncentivoFiscalContribuinte tipoIncentivoFiscal) {
		this.tipoIncentivoContribuinte = tipoIncentivoFiscal.getValor();
	}

	/**
	 * Same lookup as getTipoIncentivoContribuinte, but through TipoIncidencia.
	 */
	public String getTipoIncidencia() {
		if (this.tipoIncidencia != null)
			return TipoIncidencia.fromValor(this.tipoIncidencia).getValor();
		return null;
	}

	/**
	 * Stores tipoIncidencia.getValor(). A null argument throws NullPointerException, as in
	 * setTipoIncentivoContribuinte.
	 */
	public void setTipoIncidencia(TipoIncidencia tipoIncidencia) {
		this.tipoIncidencia = tipoIncidencia.getValor();
	}

	public String getImprimeIncentivoNota() {
		return imprimeIncentivoNota;
	}

	/**
	 * Kept as a free string with no enum conversion, unlike the two type codes above.
	 */
	public void setImprimeIncentivoNota(String imprimeIncentivoNota) {
		this.imprimeIncentivoNota = imprimeIncentivoNota;
	}

}
