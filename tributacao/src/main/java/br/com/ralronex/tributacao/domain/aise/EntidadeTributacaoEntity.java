/*
 * JPA entity for table tribentidadetributacao, keyed by an entity plus an exercise through an
 * embedded composite key, holding that pair's model references, size values, calculation-base
 * strings and parameters. The two model associations are joins, while the other model and
 * parameter fields stay plain Long columns. toEntidadeVo walks from the key's entity to its
 * neighbourhood, then to the city and its federative unit, and copies their data into an
 * EntidadeVo.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.vo.EntidadeVo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * ToString prints only the key, so associations are not walked when logging; equals and hashCode,
 * however, cover every field, associations included.
 */
@Entity(name = "EntidadeTributacao")
@Table(name = "tribentidadetributacao")
@Getter
@Setter
@EqualsAndHashCode
@ToString(onlyExplicitlyIncluded = true)
@JsonIgnoreProperties(value = { "hibernateLazyInitializer", "handler" })
public class EntidadeTributacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@ToString.Include
	@EmbeddedId
	private EntidadeTributacaoPK id;

	// Both model fields point at ModeloEntity, joined by its modelo column rather than by default
	// to the target's primary key, each from its own local column.
	@ManyToOne
	@JoinColumn(name = "modelobci", referencedColumnName = "modelo")
	private ModeloEntity modeloBci;

	@ManyToOne
	@JoinColumn(name = "modelobce", referencedColumnName = "modelo")
	private ModeloEntity modeloBce;

	// Unlike modeloBci and modeloBce, these are raw Long values with no mapped association, so
	// nothing is loaded or checked against another table.
	private Long modeloCnae;

	private Long modelobollogr;

	private Long modeloRural;

	private Long modeloAvulso;

	private Long modeloCondominio;

	private Long modeloConstCivil;

	private Long modeloSetor;

	private Long tamanhoDistrito;

	private Long tamanhoSetor;

	private Long tamanhoTrecho;

	private Long tamanhoQuadra;

	private Long tamanhoLote;

	private Long tamanhoUnidade;

	@Column(name = "BASECALCULO_VVT")
	private String baseCalculoVVT;

	@Column(name = "BASECALCULO_VVE")
	private String baseCalculoVVE;

	@Column(name = "BASECALCULO_VITBI")
	private String baseCalculoVITBI;

	private Long parametroItbi;

	private Long paramReparcelamento;

	private Long modeloVistoria;

	@Column(name = "BASECALCULO_VVT_ITBI")
	private String baseCalculoVvtItbi;

	@Column(name = "BASECALCULO_VVE_ITBI")
	private String baseCalculoVveItbi;

	@Column(name = "ABERTO", length = 1)
	private String aberto;

	// Every link in the chain must be present: a null key, entity, neighbourhood, neighbourhood
	// key, city, street or federative unit throws NullPointerException before the object is
	// returned.
	public EntidadeVo toEntidadeVo() {
		EntidadeVo entidadeVo = new EntidadeVo();
		EntidadeAiseEntity entidade = id.getEntidade();
		BairroEntity bairro = entidade.getBairro();
		CidadeEntity cidade = bairro.getId().getCidade();
		entidadeVo.setBrasao(entidade.getBrasao());
		entidadeVo.setCep(entidade.getCep());
		entidadeVo.setCNPJ(entidade.getCnpj());
		entidadeVo.setDescricaoBairro(bairro.getDescricao());
		entidadeVo.setDescricaoCidade(cidade.getDescricao());
		entidadeVo.setDescricaoLogradouro(entidade.getLogradouro().getDescricao());
		// The home page is not read from the entity; it is always filled with an empty string.
		entidadeVo.setHomePage("");
		entidadeVo.setId(entidade.getId());
		entidadeVo.setNumero(entidade.getNumero());
		entidadeVo.setPrefeitura(entidade.getNome());
		// The federative unit value comes from the composite key of the city's federative-unit
		// entity, not from a plain field.
		entidadeVo.setUnidadeFederacao(cidade.getUnidadeFederacao().getId().getUnidadeFederacao());
		entidadeVo.setCidade(cidade.toCidadeVo());
		return entidadeVo;
	}

	// Both shortcut getters read through the composite key and throw NullPointerException when id
	// or the referenced entity is unset.
	public Long getIdEntidade() {
		return id.getEntidade().getId();
	}

	public Long getExercicio() {
		return id.getExercicioTributacao().getExercicio();
	}

}
