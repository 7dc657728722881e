/*
 * JPA entity for the bairro table, keyed by an embedded BairroPK that holds a bairro number and a
 * city. Besides getters and setters, it validates itself: getMensagensErro gathers user-facing
 * error messages, faltaInformacoes reports whether there are any, and isNovo tells whether the key
 * number is still unassigned. toBairroVo copies the number, the description and the city into a
 * value object. equals and hashCode use only correto, descricao and id.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.BairroVo;
import br.com.ralronex.tributacao.validacao.ValidacaoAtivoInativo;
import br.com.ralronex.tributacao.validacao.ValidacaoExclusaoLogica;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Table;

/**
 * Jackson skips the hibernateLazyInitializer and handler properties that Hibernate adds to lazy
 * proxies, so those proxy internals stay out of the JSON.
 */
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
@Entity(name="bairro")
@Table(name="bairro")
public class BairroEntity implements EntityDef {


	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private BairroPK id;
	
	private String descricao;
	
	// Not validated anywhere here, but it takes part in equals and hashCode together with
	// descricao and id.
	private String correto; 
	
	private String inativo;
	
	// JPA leaves this column out of inserts and updates, so its value comes from the database and
	// a value set through setIdUnico is never saved.
	@Basic(fetch = FetchType.LAZY)
	@Column(insertable=false, updatable=false)
	private Long idUnico;
	
	private String exclusaoLogica;

	public BairroPK getId() {
		return id;
	}

	public void setId(BairroPK id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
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

	// id and id.getCidade() must be non-null or a NullPointerException is thrown; correto,
	// inativo, idUnico and exclusaoLogica are not copied.
	public BairroVo toBairroVo(){
		BairroVo bairroVo = new BairroVo();
		bairroVo.setId(this.id.getBairro());
		bairroVo.setDescricao(this.descricao);
		bairroVo.setCidade(this.id.getCidade().toCidadeVo());
		return bairroVo;
	}

	public String getExclusaoLogica() {
		return exclusaoLogica;
	}

	public void setExclusaoLogica(String exclusaoLogica) {
		this.exclusaoLogica = exclusaoLogica;
	}

	// Hashes the same three fields that equals compares, so correto, descricao and id must not
	// change while the instance sits in a hash-based collection.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((correto == null) ? 0 : correto.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BairroEntity other = (BairroEntity) obj;
		if (correto == null) {
			if (other.correto != null)
				return false;
		} else if (!correto.equals(other.correto))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	// True when there is no key, no bairro number, or the number is 0; for example, a key with
	// bairro 0 and a city set still counts as new.
	public boolean isNovo() {
		return getId() == null || getId().getBairro() == null || getId().getBairro() == 0l;
	}

	// Runs four independent checks in a fixed order (city, description, exclusão lógica,
	// ativo/inativo) and adds one message for each failure; an empty list means the bairro passed,
	// and the list is never null.
	public List<String> getMensagensErro(){
		final List<String> erros = new ArrayList<String>();

		if (isCidadeNaoInformada()) {
			erros.add("Informe a cidade.");
		}
		
		if(EloStringUtils.isEmpty(descricao)){
			erros.add("Informe a descrição");
		}
		
		if(!ValidacaoExclusaoLogica.exclusaoLogicaValida(exclusaoLogica)) {
			erros.add("Exclusão lógica inválida.");
		}
		
		if(!ValidacaoAtivoInativo.ativoInativoValido(inativo)) {
			erros.add("Informe se o bairro está Ativo ou Inativo.");
		}
		
		return erros;
	}
	
	// The short-circuit keeps id.getCidade() from being called when id is null.
	private boolean isCidadeNaoInformada() {
		return Objects.isNull(id)|| Objects.isNull(id.getCidade());
	}

	// Rebuilds the whole message list on every call, so the answer always follows the current
	// field values.
	public boolean faltaInformacoes(){
		return !EloListUtils.safeIsEmpty(getMensagensErro());
	}
}
