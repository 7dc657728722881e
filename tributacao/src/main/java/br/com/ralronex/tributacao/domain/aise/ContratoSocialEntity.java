/*
 * Maps table TribContratoSocial as the JPA entity ContratoSocial, keyed by an embedded
 * ContratoSocialPK that pairs a cadastro mobiliário with a sequence number. It owns a list of
 * ContratoSocialPessoaEntity rows whose keys point back to it, and cascades every operation to
 * them. toContratoSocialVo copies the entity and each of those rows into a ContratoSocialVo, and
 * isNovo reports whether the key still lacks its sequence. equals and hashCode cover every field
 * except the pessoas list.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.ContratoSocialSocioVo;
import br.com.ralronex.tributacao.domain.vo.ContratoSocialVo;
import br.com.ralronex.tributacao.domain.vo.ContratoSocialVoPk;
import br.com.ralronex.util.date.EloDateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "ContratoSocial")
@Table(name = "TribContratoSocial")
public class ContratoSocialEntity implements EntityDef {
	private static final long serialVersionUID = 6819952662934767678L;

	/**
	 * The embedded key carries the cadastro mobiliário association itself, so its join columns are
	 * part of this table's primary key.
	 */
	@EmbeddedId
	private ContratoSocialPK id;
	
	/**
	 * Both type references are single-column many-to-one joins; a null value leaves the join
	 * column empty.
	 */
	@ManyToOne
	@JoinColumn(name = "tipocapitalsocial", referencedColumnName = "tipocapitalsocial")
	private TipoCapitalSocialEntity tipoCapitalSocial;
	
	@ManyToOne
	@JoinColumn(name = "tiporegistromercantil", referencedColumnName = "tiporegistromercantil")
	private TipoRegistroMercantilEntity tipoRegistroMercantil;
	
	@Column(name = "CONTRATO_CARTORIOALTERACAO")
	private String contratoCartorioAlteracao;
	
	@Column(name = "CONTRATO_REGISTROALTERACAO")
	private String contratoRegistroAlteracao;
	
	@Column(name = "CONTRATO_AVERBACAOALTERACAO")
	private String contratoAverbacaoAlteracao;
	
	/**
	 * Only the calendar date is kept for contratoDataAlteracao; any time of day is dropped on
	 * write.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "CONTRATO_DATAALTERACAO")
	private Date contratoDataAlteracao;
	
	/**
	 * capitalSocial and valorCotas are BigDecimal, whose equals also compares scale; this affects
	 * equals and hashCode below.
	 */
	private BigDecimal capitalSocial;
	
	private BigDecimal valorCotas;
	
	@Column(name = "USUARIO")
	private String usuario;
	
	private Long numeroAlteracao;
	
	private String numeroJuntaComercial;
	
	private Date dataRegistroJuntaComercial;
	
	private String observacaoDescricaoAlteracao;
	
	/**
	 * mappedBy makes this the inverse side: the link is stored through the contratoSocial
	 * reference inside each child's embedded id. Adding a child to this list without setting that
	 * reference does not link it. CascadeType.ALL passes persist, merge, remove, refresh and
	 * detach on to every child in the list.
	 */
	@OneToMany(mappedBy = "id.contratoSocial", cascade=CascadeType.ALL)
	private List<ContratoSocialPessoaEntity> pessoas;

	public List<ContratoSocialPessoaEntity> getPessoas() {
		return pessoas;
	}

	/**
	 * Keeps the given list itself rather than a copy, so later changes to that list are seen by
	 * the entity and cascaded.
	 */
	public void setPessoas(List<ContratoSocialPessoaEntity> pessoas) {
		this.pessoas = pessoas;
	}

	public ContratoSocialPK getId() {
		return id;
	}

	public void setId(ContratoSocialPK id) {
		this.id = id;
	}

	public TipoCapitalSocialEntity getTipoCapitalSocial() {
		return tipoCapitalSocial;
	}

	public void setTipoCapitalSocial(TipoCapitalSocialEntity tipoCapitalSocial) {
		this.tipoCapitalSocial = tipoCapitalSocial;
	}

	public TipoRegistroMercantilEntity getTipoRegistroMercantil() {
		return tipoRegistroMercantil;
	}

	public void setTipoRegistroMercantil(
			TipoRegistroMercantilEntity tipoRegistroMercantil) {
		this.tipoRegistroMercantil = tipoRegistroMercantil;
	}

	public String getContratoCartorioAlteracao() {
		return contratoCartorioAlteracao;
	}

	public void setContratoCartorioAlteracao(String contratoCartorioAlteracao) {
		this.contratoCartorioAlteracao = contratoCartorioAlteracao;
	}

	public String getContratoRegistroAlteracao() {
		return contratoRegistroAlteracao;
	}

	public void setContratoRegistroAlteracao(String contratoRegistroAlteracao) {
		this.contratoRegistroAlteracao = contratoRegistroAlteracao;
	}

	public String getContratoAverbacaoAlteracao() {
		return contratoAverbacaoAlteracao;
	}

	public void setContratoAverbacaoAlteracao(String contratoAverbacaoAlteracao) {
		this.contratoAverbacaoAlteracao = contratoAverbacaoAlteracao;
	}

	public Date getContratoDataAlteracao() {
		return contratoDataAlteracao;
	}

	public void setContratoDataAlteracao(Date contratoDataAlteracao) {
		this.contratoDataAlteracao = contratoDataAlteracao;
	}

	public BigDecimal getCapitalSocial() {
		return capitalSocial;
	}

	public void setCapitalSocial(BigDecimal capitalSocial) {
		this.capitalSocial = capitalSocial;
	}

	public BigDecimal getValorCotas() {
		return valorCotas;
	}

	public void setValorCotas(BigDecimal valorCotas) {
		this.valorCotas = valorCotas;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Long getNumeroAlteracao() {
		return numeroAlteracao;
	}

	public void setNumeroAlteracao(Long numeroAlteracao) {
		this.numeroAlteracao = numeroAlteracao;
	}

	public String getNumeroJuntaComercial() {
		return numeroJuntaComercial;
	}
	
	public void setNumeroJuntaComercial(String numeroJuntaComercial) {
		this.numeroJuntaComercial = numeroJuntaComercial;
	}

	public Date getDataRegistroJuntaComercial() {
		return dataRegistroJuntaComercial;
	}

	public void setDataRegistroJuntaComercial(Date dataRegistroJuntaComercial) {
		this.dataRegistroJuntaComercial = dataRegistroJuntaComercial;
	}

	public String getObservacaoDescricaoAlteracao() {
		return observacaoDescricaoAlteracao;
	}

	public void setObservacaoDescricaoAlteracao(
			String observacaoDescricaoAlteracao) {
		this.observacaoDescricaoAlteracao = observacaoDescricaoAlteracao;
	}

	/**
	 * Builds a fresh value object on each call. getId() and its cadastro mobiliário must be
	 * non-null, or this throws NullPointerException, since both are dereferenced without checks.
	 * The sequence number becomes the value object's id.
	 */
	public ContratoSocialVo toContratoSocialVo() {
		ContratoSocialVo contratoSocialVo = new ContratoSocialVo();
		contratoSocialVo.setId(getId().getSequencia());
		contratoSocialVo.setAverbacao(contratoAverbacaoAlteracao);
		contratoSocialVo.setCapitalSocial(capitalSocial);
		contratoSocialVo.setCartorio(contratoCartorioAlteracao);
		
		// Dates pass through EloDateUtils.parseDate only when present; a null date leaves the
		// matching value-object field unset.
		if (contratoDataAlteracao != null) {
			contratoSocialVo.setDataAverbacao(EloDateUtils.parseDate(contratoDataAlteracao));
		}
		
		// The key object is always attached, but it is filled only when the cadastro mobiliário
		// has a general register. Otherwise the value object gets an empty key with none of its
		// three fields set.
		ContratoSocialVoPk contratoSocialVoPk = new ContratoSocialVoPk();
		if (getId().getCadastroMobiliario().getCadastroGeral() != null) {
			contratoSocialVoPk.setIdCadastroGeral(getId().getCadastroMobiliario().getCadastroGeral().getId().getCodigo());
			contratoSocialVoPk.setTipoCadastro(getId().getCadastroMobiliario().getCadastroGeral().getId().getTipo());
			contratoSocialVoPk.setSequencia(getId().getSequencia());
		}
		
		contratoSocialVo.setContratoSocialVoPk(contratoSocialVoPk);
		contratoSocialVo.setNumeroAlteracao(numeroAlteracao);
		contratoSocialVo.setValorCotas(valorCotas);

		// With no capital type, the value object's tipoCapitalSocial stays unset instead of
		// receiving an empty object.
		if (this.tipoCapitalSocial != null) {
			contratoSocialVo.setTipoCapitalSocial(this.tipoCapitalSocial.toTipoCapitalSocialVo());
		}
		
		// A null pessoas list leaves socios unset, while an empty list yields an empty socios
		// list. Otherwise each partner is converted in list order, so the n-th socio matches the
		// n-th entity.
		if (this.pessoas != null) {
			List<ContratoSocialSocioVo> sociosVo = new ArrayList<ContratoSocialSocioVo>();
			for (ContratoSocialPessoaEntity socio : this.pessoas) {
				sociosVo.add(socio.toContratoSocialSocioVo());
			}
			contratoSocialVo.setSocios(sociosVo);
		}

		contratoSocialVo.setObservacao(observacaoDescricaoAlteracao);
		
		if (dataRegistroJuntaComercial != null) {
			contratoSocialVo.setDataAberturaJuntaComercial(EloDateUtils.parseDate(dataRegistroJuntaComercial));
		}
		
		// The junta comercial number is copied as is, null included, unlike the dates above, which
		// are set only when present.
		contratoSocialVo.setJuntaComercial(numeroJuntaComercial);
		
		return contratoSocialVo;
	}

	/**
	 * Combines the fourteen non-collection fields, including the embedded key, with the 31
	 * multiplier and 0 for null. pessoas is left out, so hashing never walks the partner list. Any
	 * change to a mutable field alters the hash, so fields must not change while the entity is
	 * used as a hash key.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((capitalSocial == null) ? 0 : capitalSocial.hashCode());
		result = prime
				* result
				+ ((contratoAverbacaoAlteracao == null) ? 0
						: contratoAverbacaoAlteracao.hashCode());
		result = prime
				* result
				+ ((contratoCartorioAlteracao == null) ? 0
						: contratoCartorioAlteracao.hashCode());
		result = prime
				* result
				+ ((contratoDataAlteracao == null) ? 0 : contratoDataAlteracao
						.hashCode());
		result = prime
				* result
				+ ((contratoRegistroAlteracao == null) ? 0
						: contratoRegistroAlteracao.hashCode());
		result = prime
				* result
				+ ((dataRegistroJuntaComercial == null) ? 0
						: dataRegistroJuntaComercial.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result
				+ ((numeroAlteracao == null) ? 0 : numeroAlteracao.hashCode());
		result = prime
				* result
				+ ((numeroJuntaComercial == null) ? 0 : numeroJuntaComercial
						.hashCode());
		result = prime
				* result
				+ ((observacaoDescricaoAlteracao == null) ? 0
						: observacaoDescricaoAlteracao.hashCode());
		result = prime * result
				+ ((tipoCapitalSocial == null) ? 0 : tipoCapitalSocial.hashCode());
		result = prime
				* result
				+ ((tipoRegistroMercantil == null) ? 0 : tipoRegistroMercantil
						.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		result = prime * result
				+ ((valorCotas == null) ? 0 : valorCotas.hashCode());
		return result;
	}

	/**
	 * Equal only for the same runtime class with every field except pessoas matching. Because
	 * BigDecimal.equals checks scale, a capitalSocial of 100.0 versus 100.00 makes two otherwise
	 * identical contracts unequal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ContratoSocialEntity other = (ContratoSocialEntity) obj;
		if (capitalSocial == null) {
			if (other.capitalSocial != null) {
				return false;
			}
		} else if (!capitalSocial.equals(other.capitalSocial)) {
			return false;
		}
		if (contratoAverbacaoAlteracao == null) {
			if (other.contratoAverbacaoAlteracao != null) {
				return false;
			}
		} else if (!contratoAverbacaoAlteracao
				.equals(other.contratoAverbacaoAlteracao)) {
			return false;
		}
		if (contratoCartorioAlteracao == null) {
			if (other.contratoCartorioAlteracao != null) {
				return false;
			}
		} else if (!contratoCartorioAlteracao
				.equals(other.contratoCartorioAlteracao)) {
			return false;
		}
		if (contratoDataAlteracao == null) {
			if (other.contratoDataAlteracao != null) {
				return false;
			}
		} else if (!contratoDataAlteracao.equals(other.contratoDataAlteracao)) {
			return false;
		}
		if (contratoRegistroAlteracao == null) {
			if (other.contratoRegistroAlteracao != null) {
				return false;
			}
		} else if (!contratoRegistroAlteracao
				.equals(other.contratoRegistroAlteracao)) {
			return false;
		}
		if (dataRegistroJuntaComercial == null) {
			if (other.dataRegistroJuntaComercial != null) {
				return false;
			}
		} else if (!dataRegistroJuntaComercial
				.equals(other.dataRegistroJuntaComercial)) {
			return false;
		}
		// The key is compared by ContratoSocialPK.equals, which checks both the cadastro
		// mobiliário and the sequence.
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		if (numeroAlteracao == null) {
			if (other.numeroAlteracao != null) {
				return false;
			}
		} else if (!numeroAlteracao.equals(other.numeroAlteracao)) {
			return false;
		}
		if (numeroJuntaComercial == null) {
			if (other.numeroJuntaComercial != null) {
				return false;
			}
		} else if (!numeroJuntaComercial.equals(other.numeroJuntaComercial)) {
			return false;
		}
		if (observacaoDescricaoAlteracao == null) {
			if (other.observacaoDescricaoAlteracao != null) {
				return false;
			}
		} else if (!observacaoDescricaoAlteracao
				.equals(other.observacaoDescricaoAlteracao)) {
			return false;
		}
		if (tipoCapitalSocial == null) {
			if (other.tipoCapitalSocial != null) {
				return false;
			}
		} else if (!tipoCapitalSocial.equals(other.tipoCapitalSocial)) {
			return false;
		}
		if (tipoRegistroMercantil == null) {
			if (other.tipoRegistroMercantil != null) {
				return false;
			}
		} else if (!tipoRegistroMercantil.equals(other.tipoRegistroMercantil)) {
			return false;
		}
		if (usuario == null) {
			if (other.usuario != null) {
				return false;
			}
		} else if (!usuario.equals(other.usuario)) {
			return false;
		}
		if (valorCotas == null) {
			if (other.valorCotas != null) {
				return false;
			}
		} else if (!valorCotas.equals(other.valorCotas)) {
			return false;
		}
		return true;
	}
	
	/**
	 * New means no key at all, or a key whose sequencia is still null. A key that already has its
	 * cadastro mobiliário but no sequence counts as new, while one with sequence 3 does not.
	 */
	public boolean isNovo(){
		return this.getId() == null || this.getId().getSequencia() == null;
	}

}
