/*
 * Maps a row of TribServico, keyed by the composite ServicoPK and holding a service's rates, code,
 * calculation basis, place of incidence and flags. The entidade, exercicio and servico key columns
 * are mapped a second time as read-only fields. Single-letter constants name stored codes, and the
 * nested enums turn those letters into numeric codes. equals and hashCode use only the key, and
 * servicoToString and existId read its servico part.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity(name = "Servico")
@Table(name = "TribServico")
public class ServicoEntity implements EntityDef {

	private static final long serialVersionUID = -6371811487048171476L;

	/**
	 * Letters repeat across groups ("L" also in LOCAL_PRESTACAO, "E" in both
	 * ESTABELECIMENTO_PRESTADOR and BASE_CALCULO_ESTIMADA), so a letter only means something
	 * together with the group it is compared against.
	 */
	public static final String TIPO_LC116 = "L";
	public static final String TIPO_MUNICIPAL = "M";

	public static final String LOCAL_PRESTACAO = "L";
	public static final String DOMICILIO_PRESTADOR = "D";
	public static final String ESTABELECIMENTO_PRESTADOR = "E";
	
	public static final String BASE_CALCULO_FIXA = "F";
	public static final String BASE_CALCULO_HOMOLOGADA = "H";
	public static final String BASE_CALCULO_ESTIMADA = "E";

	@EmbeddedId
	private ServicoPK id;

	/**
	 * The key columns again, read-only, for the criteria that name them outside the key.
	 */
	@Column(insertable = false, updatable = false)
	private Long entidade;
	/**
	 * Being neither insertable nor updatable, these fields are filled on load but never written;
	 * JPA writes the columns through ServicoPK.
	 */
	@Column(insertable = false, updatable = false)
	private Long exercicio;
	@Column(insertable = false, updatable = false)
	private Long servico;
		
	/**
	 * Its own IDSERVICO column, separate from the composite key; equals and hashCode ignore it.
	 */
	@Column(name="IDSERVICO")
	private Long idServico;
	
	private BigDecimal aliquota;

	private BigDecimal aliquotaHomologada;

	private Long codigoLc116;

	private String baseCalculo;

	private String construcaoCivil;

	private Date dataLimite;

	private String localPrestacao;

	private String tipoServico;

	private String descricao;
	
	private String periodo;
	
	private String vetado;
	
	private String permiteDeducao;
	
	private String permiteExportacao;

	/**
	 * Chave primaria de servico
	 */
	public ServicoPK getId() {
		return id;
	}

	public void setId(ServicoPK id) {
		this.id = id;
	}

	public Long getIdServico() {
		return idServico;
	}

	public void setIdServico(Long idServico) {
		this.idServico = idServico;
	}

	/**
	 * Aliquota do servico
	 */
	public BigDecimal getAliquota() {
		return aliquota;
	}

	public void setAliquota(BigDecimal aliquota) {
		this.aliquota = aliquota;
	}

	public BigDecimal getAliquotaHomologada() {
		return aliquotaHomologada;
	}

	public void setAliquotaHomologada(BigDecimal aliquotaHomologada) {
		this.aliquotaHomologada = aliquotaHomologada;
	}

	/**
	 * Codigo LC116 - Identifica o servico prestado pelo mesmo codigo da lei
	 * complementar 116
	 */
	public Long getCodigoLc116() {
		return codigoLc116;
	}

	public void setCodigoLc116(Long codigoLc116) {
		this.codigoLc116 = codigoLc116;
	}

	/**
	 * Base de calculo - fixa, homologada ou estimada
	 */
	public String getBaseCalculo() {
		return baseCalculo;
	}

	public void setBaseCalculo(String baseCalculo) {
		this.baseCalculo = baseCalculo;
	}

	/**
	 * Servico de construcao civil
	 */
	public String getConstrucaoCivil() {
		return construcaoCivil;
	}

	public void setConstrucaoCivil(String construcaoCivil) {
		this.construcaoCivil = construcaoCivil;
	}

	public Date getDataLimite() {
		return dataLimite;
	}

	public void setDataLimite(Date dataLimite) {
		this.dataLimite = dataLimite;
	}

	public String getLocalPrestacao() {
		return localPrestacao;
	}

	public void setLocalPrestacao(String localPrestacao) {
		this.localPrestacao = localPrestacao;
	}

	public String getTipoServico() {
		return tipoServico;
	}

	public void setTipoServico(String tipoServico) {
		this.tipoServico = tipoServico;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	
	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	
	public String getVetado() {
		return vetado;
	}

	public void setVetado(String vetado) {
		this.vetado = vetado;
	}

	public String getPermiteDeducao() {
		return permiteDeducao;
	}

	public void setPermiteDeducao(String permiteDeducao) {
		this.permiteDeducao = permiteDeducao;
	}

	public String getPermiteExportacao() {
		return permiteExportacao;
	}

	public void setPermiteExportacao(String permiteExportacao) {
		this.permiteExportacao = permiteExportacao;
	}

	/**
	 * Dereferences id and its servico part without checks, so callers should test existId first;
	 * it returns the servico value's string form.
	 */
	public String servicoToString() {
		return id.getServico().toString();
	}

	public boolean existId() {
		return id != null && id.getServico() != null;
	}

	/**
	 * Lists the key and every non-key field except permiteExportacao; the read-only key copies are
	 * left out as well.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ServicoEntity [id=");
		builder.append(id);
		builder.append(", idServico=");
		builder.append(idServico);
		builder.append(", aliquota=");
		builder.append(aliquota);
		builder.append(", aliquotaHomologada=");
		builder.append(aliquotaHomologada);
		builder.append(", codigoLc116=");
		builder.append(codigoLc116);
		builder.append(", baseCalculo=");
		builder.append(baseCalculo);
		builder.append(", construcaoCivil=");
		builder.append(construcaoCivil);
		builder.append(", dataLimite=");
		builder.append(dataLimite);
		builder.append(", localPrestacao=");
		builder.append(localPrestacao);
		builder.append(", tipoServico=");
		builder.append(tipoServico);
		builder.append(", descricao=");
		builder.append(descricao);
		builder.append(", periodo=");
		builder.append(periodo);
		builder.append(", vetado=");
		builder.append(vetado);
		builder.append(", permiteDeducao=");
		builder.append(permiteDeducao);
		builder.append("]");
		return builder.toString();
	}

	
	
	/**
	 * Depends only on id, so two services with the same key are equal whatever their rates or
	 * descriptions, and two services without a key are equal to each other.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		ServicoEntity other = (ServicoEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	

	public enum TipoServicoEnum {
		TIPO_LC116(1, ServicoEntity.TIPO_LC116), 
		TIPO_MUNICIPAL(0, ServicoEntity.TIPO_MUNICIPAL);

		private final Integer codigo;
		private final String sigla;

		TipoServicoEnum(Integer codigo, String sigla) {
			this.codigo = codigo;
			this.sigla = sigla;
		}

		public Integer getCodigo() {
			return codigo;
		}

		/**
		 * Scans the constants in declaration order and returns the code of the one whose sigla
		 * matches exactly. An unknown, lower-case or null sigla gives null. Example: "L" gives 1
		 * and "M" gives 0.
		 */
		public static Integer getCodigoFromSigla(String sigla) {
			for (TipoServicoEnum tipoServico : TipoServicoEnum.values()) {
				if (tipoServico.sigla.equals(sigla)) {
					return tipoServico.getCodigo();
				}
			}
			return null;
		}
	}

	
	public enum LocalIncidenciaEnum {
		LOCAL_PRESTACAO(1, ServicoEntity.LOCAL_PRESTACAO), 
		DOMICILIO_PRESTADOR(2, ServicoEntity.DOMICILIO_PRESTADOR),
		ESTABELECIMENTO_PRESTADOR(3, ServicoEntity.ESTABELECIMENTO_PRESTADOR);

		private final Integer codigo;
		private final String sigla;

		LocalIncidenciaEnum(Integer codigo, String sigla) {
			this.codigo = codigo;
			this.sigla = sigla;
		}

		public Integer getCodigo() {
			return codigo;
		}

		/**
		 * Same exact-match scan as TipoServicoEnum: "D" gives 2, "E" gives 3, and anything else,
		 * null included, gives null.
		 */
		public static Integer getCodigoFromSigla(String sigla) {
			for (LocalIncidenciaEnum localIncidencia : LocalIncidenciaEnum.values()) {
				if (localIncidencia.sigla.equals(sigla)) {
					return localIncidencia.getCodigo();
				}
			}
			return null;
		}
	}
}
