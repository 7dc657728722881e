/*
 * Subtype of EntidadeEntity stored under discriminator "A". It adds a street, a neighbourhood and
 * its parameter list, and extends the base view with their descriptions and the street's city and
 * federation unit. toString prints only the street.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.tributacao.domain.EntidadeEntity;
import br.com.ralronex.tributacao.domain.vo.CidadeVo;
import br.com.ralronex.tributacao.domain.vo.EntidadeVo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@SuppressWarnings("serial")
@Getter
@Setter
@ToString(of = "logradouro")
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "EntidadeAise")
@DiscriminatorValue("A")
public class EntidadeAiseEntity extends EntidadeEntity {

	private static final long serialVersionUID = -7809179054379226563L;

	// This join writes both the "cidade" and "logradouro" columns. The neighbourhood join is
	// read-only, so the stored city follows the street.
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade"), @JoinColumn(name = "logradouro", referencedColumnName = "logradouro") })
	private LogradouroEntity logradouro;

	// Refreshing this entity also refreshes its neighbourhood.
	@ManyToOne(cascade = CascadeType.REFRESH)
	@JoinColumns({ @JoinColumn(name = "cidade", referencedColumnName = "cidade", insertable = false, updatable = false), @JoinColumn(name = "bairro", referencedColumnName = "bairro", insertable = false, updatable = false) })
	private BairroEntity bairro;

	// The list is owned by the "entidade" field of ParametroEntidadeEntity; changes to it here are
	// not written by this side.
	@OneToMany(mappedBy = "entidade")
	private List<ParametroEntidadeEntity> parametros;

	@Override
	public EntidadeVo toEntidadeVo() {
		EntidadeVo entidadeVo = super.toEntidadeVo();
		if (this.bairro != null) {
			entidadeVo.setDescricaoBairro(this.bairro.getDescricao());
		}
		// The city comes from the street's key, not the neighbourhood, and assumes that key and
		// its city are non-null.
		if (logradouro != null) {
			entidadeVo.setDescricaoLogradouro(this.logradouro.getDescricao());
			CidadeVo cidadeVo = logradouro.getId().getCidade().toCidadeVo();
			entidadeVo.setCidade(cidadeVo);
			if (cidadeVo != null) {
				entidadeVo.setDescricaoCidade(cidadeVo.getDescricao());
				if (cidadeVo.getUnidadeFederacao() != null) {
					entidadeVo.setUnidadeFederacao(cidadeVo.getUnidadeFederacao().getId().getUnidadeFederacao());
				}
			}
		}
		return entidadeVo;
	}

}
