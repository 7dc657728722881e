/*
 * JPA entity for the cacheable Logradouro table, keyed by a composite LogradouroPK that carries a
 * logradouro value and a cidade. Besides accessors, it converts itself into a LogradouroVo,
 * decides from that key whether it is new, and collects validation messages through
 * getMensagensErro, which faltaInformacoes reuses to answer whether anything is missing. equals
 * and hashCode follow the embedded key alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.LogradouroVo;
import br.com.ralronex.tributacao.validacao.ValidacaoAtivoInativo;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "Logradouro")
@Table(name = "Logradouro")
@Cacheable(true)
public class LogradouroEntity implements EntityDef {

	private static final long serialVersionUID = 7189065072281540677L;

	// The city lives inside this composite key, so a null id also means no city.
	@EmbeddedId
	private LogradouroPK id;

	@ManyToOne
	@JoinColumn(name = "tipologradouro", referencedColumnName = "tipologradouro")
	private TipoLogradouroEntity tipoLogradouro;

	private String descricao;

	private String descricaoAnterior;

	private Long logradouroInicio;

	private String descLogradouroInicio;

	private String localizacao;

	private String correto;

	private String inativo;

	// Read-only column: insertable and updatable are false, so a value set here is never written;
	// the lazy fetch is only a hint the provider may ignore.
	@Basic(fetch = FetchType.LAZY)
	@Column(insertable = false, updatable = false)
	private Long idUnico;

	// Joins the type's description, a space and descricao; a null tipoLogradouro throws
	// NullPointerException, and a null descricao yields text such as "Rua null".
	public String getTipoDescricao() {
		return tipoLogradouro.getDescricao() + " " + descricao;
	}

	public LogradouroPK getId() {
		return id;
	}

	public void setId(LogradouroPK id) {
		this.id = id;
	}

	public TipoLogradouroEntity getTipoLogradouro() {
		return tipoLogradouro;
	}

	public void setTipoLogradouro(TipoLogradouroEntity tipoLogradouro) {
		this.tipoLogradouro = tipoLogradouro;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDescricaoAnterior() {
		return descricaoAnterior;
	}

	public void setDescricaoAnterior(String descricaoAnterior) {
		this.descricaoAnterior = descricaoAnterior;
	}

	public Long getLogradouroInicio() {
		return logradouroInicio;
	}

	public void setLogradouroInicio(Long logradouroInicio) {
		this.logradouroInicio = logradouroInicio;
	}

	public String getDescLogradouroInicio() {
		return descLogradouroInicio;
	}

	public void setDescLogradouroInicio(String descLogradouroInicio) {
		this.descLogradouroInicio = descLogradouroInicio;
	}

	public String getLocalizacao() {
		return localizacao;
	}

	public void setLocalizacao(String localizacao) {
		this.localizacao = localizacao;
	}

	public String getCorreto() {
		return correto;
	}

	public void setCorreto(String correto) {
		this.correto = correto;
	}

	public String getInativo() {
		return inativo;
	}

	public void setInativo(String inativo) {
		this.inativo = inativo;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	public void setIdUnico(Long idUnico) {
		this.idUnico = idUnico;
	}

	// Copies only id, type, description and city; with id null the Vo gets a null id and no city,
	// and with no type the Vo's type is left unset.
	public LogradouroVo toLogradouroVo() {
		LogradouroVo logradouroVo = new LogradouroVo();
		logradouroVo.setId(id != null ? id.getLogradouro() : null);
		if (tipoLogradouro != null) {
			logradouroVo.setTipoLogradouro(tipoLogradouro.toTipoLogradouroVo());
		}
		logradouroVo.setDescricao(descricao);
		if (id != null && id.getCidade() != null) {
			logradouroVo.setCidade(id.getCidade().toCidadeVo());
		}
		return logradouroVo;
	}

	// Hash follows the composite key only; with id null the result is 31.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass comparison means a subclass instance never equals a plain LogradouroEntity with
		// the same key.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LogradouroEntity other = (LogradouroEntity) obj;
		if (id == null) {
			if (other.id != null) {
				return false;
			}
		} else if (!id.equals(other.id)) {
			return false;
		}
		return true;
	}

	public boolean isNovo() {
		// Treats a missing key, a missing logradouro value or a value of 0 as unsaved; for example
		// a key with logradouro 0 returns true. The null check comes first so the comparison with
		// 0 never unboxes null.
		return getId() == null || getId().getLogradouro() == null || getId().getLogradouro() == 0;
	}

	public boolean faltaInformacoes() {
		// Rebuilds the whole message list on each call just to test whether it has any entries.
		return !EloListUtils.safeIsEmpty(getMensagensErro());
	}

	// Each check adds at most one message in a fixed order, so the list holds zero to four entries
	// and an empty list means every check passed.
	public List<String> getMensagensErro() {
		List<String> erros = new ArrayList<>();

		if (Objects.isNull(this.id) || Objects.isNull(this.id.getCidade())) {
			erros.add("Informe a Cidade.");
		}

		if (EloStringUtils.isEmpty(this.descricao)) {
			erros.add("Informe a descrição do Logradouro.");
		}

		// Validity of inativo is decided entirely by ValidacaoAtivoInativo; whatever it rejects,
		// including possibly null, adds this message.
		if (!ValidacaoAtivoInativo.ativoInativoValido(this.inativo)) {
			erros.add("Informe se o logradouro está Ativo ou Inativo");
		}

		if (Objects.isNull(this.tipoLogradouro)) {
			erros.add("Informe o Tipo do Logradouro");
		}

		return erros;
	}
}
