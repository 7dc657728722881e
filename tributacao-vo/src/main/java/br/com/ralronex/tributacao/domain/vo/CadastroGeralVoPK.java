package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Key for finding a cadastro geral, either by id or by tipoCadastro plus inscricaoMunicipal.
 * equals and hashCode use all three fields, so two keys match only when id, inscription text and
 * type all match.
 */
public class CadastroGeralVoPK implements Serializable {

	private static final long serialVersionUID = 601364258678803919L;
	
	
	public static Long TIPOCADASTRO_IMOBILIARIO = 1L;
	public static Long TIPOCADASTRO_MOBILIARIO  = 2L;
	
	/**
	 * Zero, not null, means there is no id; notFoundMessage picks the inscription wording on that
	 * value.
	 */
	private Long   id = 0L;
	private String inscricaoMunicipal;
	private Long   tipoCadastro;
	
	
	/**
	 * @param tipoCadastro the tipoCadastro to set
	 */
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	/**
	 * @return the tipoCadastro
	 */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	/**
	 * @return the inscricaoMunicipal
	 */
	public String getInscricaoMunicipal() {
		return inscricaoMunicipal;
	}
	
	/**
	 * Retorna verdadeiro caso exista um valor para inscricaoMunicipal.
	 * @return
	 */
	public Boolean containInscricaoMunicipal() {
		return StringUtils.isNotBlank(getInscricaoMunicipal());
	}
	
	/**
	 * Retorna verdadeiro caso exista um valor para tipoCadastro.
	 * @return
	 */
	public Boolean containTipoCadastro() {
		// A type of 0 counts as absent, the same as null.
		return tipoCadastro != null && tipoCadastro != 0;
	}
	
	/**
	 * Verifica se existe a inscricao municipal e o tipo do cadastro
	 * @return
	 */
	public Boolean containInscricaoMunicipalETipo() {
		return containTipoCadastro() && containInscricaoMunicipal(); 
	}
	

	/**
	 * @param inscricaoMunicipal the inscricaoMunicipal to set
	 */
	public void setInscricaoMunicipal(String inscricaoMunicipal) {
		this.inscricaoMunicipal = inscricaoMunicipal;
	}

	/**
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}
	
	
	/**
	 * Cria uma instancia de CadastroGeralVoPK a partir de um id.
	 * @param id
	 * @return instancia de CadastroGeralVoPK.
	 */
	public static CadastroGeralVoPK newFrom(long id){
		// Only the id is set; tipoCadastro and inscricaoMunicipal stay null.
		CadastroGeralVoPK cadastroGeralPK = new CadastroGeralVoPK();
		cadastroGeralPK.setId(id);
		return cadastroGeralPK;
	}
	
	/**
	 * Cria uma instacia de CadastroGeralVoPK a partir da inscricaoMunicipal, idTipoCadastro.
	 * @param tipoCadastro
	 * @param inscricao
	 * @return 
	 */
	public static CadastroGeralVoPK newFromInscricao(Long tipoCadastro, String inscricao){
		// id keeps its default 0, so notFoundMessage reports the inscription.
		CadastroGeralVoPK cadastroGeralPK = new CadastroGeralVoPK();
		cadastroGeralPK.setTipoCadastro(tipoCadastro);
		cadastroGeralPK.setInscricaoMunicipal(inscricao);
		return cadastroGeralPK;
	}
	
	
	/**
	 * Cria uma instacia de CadastroGeralVoPK a partir da inscricaoMunicipal(numerica), idTipoCadastro.
	 * @param tipoCadastro
	 * @param inscricao
	 * @return 
	 */
	public static CadastroGeralVoPK newCadastroGeralVoPK(Long tipoCadastro, Long inscricao){
		CadastroGeralVoPK cadastroGeralPK = new CadastroGeralVoPK();
		cadastroGeralPK.setTipoCadastro(tipoCadastro);
		cadastroGeralPK.setInscricaoMunicipalAsLong(inscricao);
		return cadastroGeralPK;
	}

	/**
	 * Retorna os dados de cadastroGeralPK concatenado.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("CadastroGeralVoPK [id=");
		builder.append(id);
		builder.append(", inscricaoMunicipal=");
		builder.append(inscricaoMunicipal);
		builder.append(", tipoCadastro=");
		builder.append(tipoCadastro);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Retorna uma mensage de exception.
	 * @return
	 */
	public String notFoundMessage() {		
		StringBuilder builder = new StringBuilder();
		builder.append("Cadastro geral ");
		// equals compares the boxed Long by value; == would compare references.
		if ( id.equals(0L) ) {
			builder.append("inscrição " + inscricaoMunicipal); 
		}
		else {
			builder.append("id " + id);
		}
		builder.append(" não encontrado.");
		return builder.toString();
	}

	/**
	 * Calculo do hash baseado no id, na inscrição e no tipo cadastro.
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		// The inscription is compared as text, so "42" and "00000042" give different keys. Build
		// keys through setInscricaoMunicipalAsLong when the source is numeric.
		result = prime * result + ((inscricaoMunicipal == null) ? 0 : inscricaoMunicipal.hashCode());
		result = prime * result + ((tipoCadastro == null) ? 0 : tipoCadastro.hashCode());
		return result;
	}

	/**
	 * Verifica se o id, a inscrição e o tipo cadastro são iguais ou não.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CadastroGeralVoPK other = (CadastroGeralVoPK) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (inscricaoMunicipal == null) {
			if (other.inscricaoMunicipal != null)
				return false;
		} else if (!inscricaoMunicipal.equals(other.inscricaoMunicipal))
			return false;
		if (tipoCadastro == null) {
			if (other.tipoCadastro != null)
				return false;
		} else if (!tipoCadastro.equals(other.tipoCadastro))
			return false;
		return true;
	}
	
	
	/**
	 * Seta a inscrição municipal a partir de um número, com zeros a esquerda até 8 dígitos.
	 * 
	 * @param codigo
	 */
	public void setInscricaoMunicipalAsLong(Long codigo){
		// Pads to at least 8 digits: 42 becomes "00000042", and a longer number such as 123456789
		// is kept whole.
		this.inscricaoMunicipal = String.format("%08d", codigo);
	}
	
	/**
	 * Recupera a inscrição municipal convertida para número.
	 * 
	 * @return Long
	 */
	public Long getInscricaoMunicipalAsLong(){
		// Leading zeros are dropped, so "00000042" gives 42. A null, blank or non-numeric
		// inscription throws NumberFormatException.
		return Long.parseLong(this.inscricaoMunicipal);
	}
	
	public Long getInscricaoMunicipalAsLongDefaultNull(){
		// Only null maps to null; a blank or non-numeric value still throws from the parse.
		if (inscricaoMunicipal == null) {
			return null;
		}
		return getInscricaoMunicipalAsLong();
	}

}
