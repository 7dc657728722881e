/*
 * JPA entity for a real-estate register that shares its composite key with a general register. The
 * key columns are written through id, while the cadastroGeral association reuses the same columns
 * read-only. It links a condominium, an axis and a zoning, plus three one-to-many lists of
 * segments, testadas and generic testadas, each mapped by the id.cadastroImobiliario field of the
 * child. The testada helpers pick the entry whose principal flag equals the "yes" short text of
 * SimNaoEnum.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name = "CadastroImobiliario")
@Table(name = "tribcadastroimobiliario")
public class CadastroImobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@EmbeddedId
	private CadastroGeralAisePK id;

	/**
	 * With insertable and updatable false, only id writes tipocadastro and cadastrogeral, so the
	 * two mappings never both write those columns. Changing cadastroGeral therefore does not
	 * change the row's key.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "tipocadastro", referencedColumnName = "tipocadastro", insertable = false, updatable = false),
			@JoinColumn(name = "cadastrogeral", referencedColumnName = "cadastrogeral", insertable = false, updatable = false) })
	private CadastroGeralAiseEntity cadastroGeral;

	private String inscricaoCadastral;

	@Column(name = "setor_descr")
	private String setorDescr;

	@Column(name = "quadra_descr")
	private String quadraDescr;

	private String quadraInscricaoCadastral;

	private String loteInscricaoCadastral;

	@Column(name = "lote_descr")
	private String loteDescr;

	private String complementoLote;

	/**
	 * The condominium is joined on three columns, condominio, setor and distrito, and all three
	 * must match for the association to resolve.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "condominio", referencedColumnName = "condominio"),
			@JoinColumn(name = "setor", referencedColumnName = "setor"),
			@JoinColumn(name = "distrito", referencedColumnName = "distrito") })
	private CondominioEntity condominio;

	@ManyToOne
	@JoinColumn(name = "ideixo", referencedColumnName = "ideixo")
	private EixoEntity eixo;

	@ManyToOne
	@JoinColumn(name = "idzoneamento", referencedColumnName = "idzoneamento")
	private ZoneamentoEntity zoneamento;

	/**
	 * These lists are the inverse side, so the children own the link through their keys and adding
	 * to a list alone writes nothing. The lists start empty so the helpers below do not hit null
	 * on a new instance.
	 */
	@OneToMany(mappedBy = "id.cadastroImobiliario")
	private List<CadastroImobiliarioSegmentoEntity> segmentos = new ArrayList<>();

	@OneToMany(mappedBy = "id.cadastroImobiliario")
	private List<CadastroImobiliarioTestadaEntity> testadas = new ArrayList<>();

	@OneToMany(mappedBy = "id.cadastroImobiliario")
	private List<CadastroImobiliarioTestadaGenericaEntity> testadasGenericas = new ArrayList<>();

	public CadastroGeralAisePK getId() {
		return id;
	}

	public CadastroGeralAiseEntity getCadastroGeral() {
		return cadastroGeral;
	}

	public String getSetorDescr() {
		return setorDescr;
	}

	public String getQuadraDescr() {
		return quadraDescr;
	}

	public String getQuadraInscricaoCadastral() {
		return quadraInscricaoCadastral;
	}

	public String getLoteInscricaoCadastral() {
		return loteInscricaoCadastral;
	}

	public String getLoteDescr() {
		return loteDescr;
	}

	public String getComplementoLote() {
		return complementoLote;
	}

	public void setComplementoLote(String complementoLote) {
		this.complementoLote = complementoLote;
	}

	public CondominioEntity getCondominio() {
		return condominio;
	}

	public EixoEntity getEixo() {
		return eixo;
	}

	public ZoneamentoEntity getZoneamento() {
		return zoneamento;
	}

	public List<CadastroImobiliarioSegmentoEntity> getSegmentos() {
		return segmentos;
	}

	public List<CadastroImobiliarioTestadaEntity> getTestadas() {
		return testadas;
	}

	/**
	 * Replacing the list with null makes the testada helpers throw, because they iterate over it.
	 */
	public void setTestadas(List<CadastroImobiliarioTestadaEntity> testadas) {
		this.testadas = testadas;
	}

	public List<CadastroImobiliarioTestadaGenericaEntity> getTestadasGenericas() {
		return testadasGenericas;
	}

	/**
	 * The testada marked principal ("S"), or null when none is.
	 */
	public CadastroImobiliarioTestadaEntity getTestadaPrincipal() {
		// Returns the first principal in list order, so if several are flagged the later ones are
		// ignored. A null flag simply counts as not principal, because equals is called on the
		// constant.
		for (CadastroImobiliarioTestadaEntity testada : testadas) {
			if (SimNaoEnum.SIM.getShortText().equals(testada.getPrincipal())) {
				return testada;
			}
		}
		return null;
	}

	/**
	 * The principal testada, else the first one, else null.
	 */
	public CadastroImobiliarioTestadaEntity getTestadaPrincipalOuPrimeira() {
		CadastroImobiliarioTestadaEntity testada = getTestadaPrincipal();
		// For testadas [A, B] with neither flagged, the result is A; for an empty list it is null.
		if (testada == null && !testadas.isEmpty()) {
			return testadas.get(0);
		}
		return testada;
	}

	/**
	 * Applies the same principal rule to the generic testadas, but with no fallback to the first
	 * one.
	 */
	public CadastroImobiliarioTestadaGenericaEntity getTestadaPrincipalGenerica() {
		for (CadastroImobiliarioTestadaGenericaEntity testada : testadasGenericas) {
			if (SimNaoEnum.SIM.getShortText().equals(testada.getPrincipal())) {
				return testada;
			}
		}
		return null;
	}
}
