/*
 * Maps a row of tribtiposituacaomobiliario and defines the fixed situation codes in two forms. One
 * form is a set of int constants; the other is ETipoSituacaoMobiliario, which pairs each situation
 * code with its ISS code and an enabled flag. The entity itself holds only an id, a description
 * and a one-character encerramento flag, with equality and hashing on id alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "TipoSituacaoMobiliario")
@Table(name = "tribtiposituacaomobiliario")
public class TipoSituacaoMobiliarioEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	public static final int NORMAL = 0;
	public static final int ISENTO_IMPOSTO = 1;
	public static final int ISENTO_TAXA = 2;
	public static final int ISENTO_IMPOSTO_TAXA = 3;
	public static final int IMUNE = 4;
	public static final int SUSPENSO = 5;
	public static final int INATIVO = 6;
	public static final int ENCERRADO = 7;
	
	/**
	 * The ISS codes skip 4 through 7, so INATIVO and ENCERRADO map to 8 and 9.
	 */
	public static final int ISS_ATIVO = 0;
	public static final int ISS_ISENTO = 1;
	public static final int ISS_IMUNE = 2;
	public static final int ISS_SUSPENSO = 3;
	public static final int ISS_INATIVO = 8;
	public static final int ISS_ENCERRADO = 9;

	/*
	 * Situação do mobiliário com o código correspondente no ISS
	 */
	public enum ETipoSituacaoMobiliario {
		/**
		 * The arguments are situation id, ISS id and habilitado. The three exemption entries all
		 * map to ISS code 1, and only ids 5 to 7 are disabled.
		 */
		NORMAL(0, 0, true), 
		ISENTO_IMPOSTO(1, 1, true), 
		ISENTO_TAXA(2, 1, true), 
		ISENTO_IMPOSTO_TAXA(3, 1, true), 
		IMUNE(4, 2, true), 
		SUSPENSO(5, 3, false), 
		INATIVO(6, 8, false), 
		ENCERRADO(7, 9, false);

		private final Integer id;
		private final int issId;
		private final boolean habilitado;

		private ETipoSituacaoMobiliario(int id, int issId, boolean habilitado) {
			this.id = Integer.valueOf(id);
			this.issId = issId;
			this.habilitado = habilitado;
		}

		public Long toLong() {
			return new Long(id.intValue());
		}
		
		/**
		 * Returns the ISS code as text; for example, INATIVO gives "8".
		 */
		public String getIssId() {
			return Integer.toString(issId);
		}

		/**
		 * Scans the eight constants and compares int values. For example, 2L returns ISENTO_TAXA,
		 * while 8L returns null because no situation id is 8. A null argument throws
		 * NullPointerException at intValue().
		 */
		public static ETipoSituacaoMobiliario forLong(Long id) {
			for (ETipoSituacaoMobiliario tipo : values()) {
				if (tipo.id.equals(Integer.valueOf(id.intValue()))) {
					return tipo;
				}
			}
			return null;
		}

		/**
		 * Package-private, so only code in this package can read the flag.
		 */
		boolean isHabilitado() {
			return this.habilitado;
		}
	}

	@Id
	@Column(name = "TIPOSITUACAOMOBILIARIO")
	private Long id;

	@Column(name = "DESCRICAO")
	private String descricao;

	/**
	 * Encerramento do tipo de situação
	 */
	@Column(name = "ENCERRAMENTO", length = 1)
	private String encerramento;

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

	public String getEncerramento() {
		return encerramento;
	}

	public void setEncerramento(String encerramento) {
		this.encerramento = encerramento;
	}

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
		TipoSituacaoMobiliarioEntity other = (TipoSituacaoMobiliarioEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
	
	/**
	 * Builds a new mutable list on each call holding 5, 6 and 7, the same situations whose enum
	 * entries are disabled.
	 */
	public static List<Long> inativos() {
		List<Long> inativos = new ArrayList<Long>();
		inativos.add(new Long(SUSPENSO));
		inativos.add(new Long(INATIVO));
		inativos.add(new Long(ENCERRADO));
		return inativos;
	}
}
