package br.com.ralronex.tributacao.domain.vo;

/**
 * Mutable request holder with no validation. Every field starts null and every setter accepts
 * null, so callers must check the Integer fields before unboxing them.
 */
public class EmissaoCertidaoQuitacaoITBIVO {
	
	private String userKey;
	/**
	 * exercicio, codigo, tipoCadastro and finalidade are Integer here, while EmissaoCertidaoVO
	 * holds tipoCadastro and finalidade as Long. Copying between the two classes needs an explicit
	 * conversion.
	 */
	private Integer exercicio;
	private Integer codigo;
	private Integer tipoCadastro;
	private String cadastroGeral;
	private String cpfRequerente;
	private String tipoRequerente;
	private String requerente;
	private Integer finalidade;
	
	/**
	 * @return the userKey
	 */
	public String getUserKey() {
		return userKey;
	}
	/**
	 * @param userKey the userKey to set
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	/**
	 * @return the exercicio
	 */
	public Integer getExercicio() {
		return exercicio;
	}
	/**
	 * @param exercicio the exercicio to set
	 */
	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}
	/**
	 * @return the codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}
	/**
	 * @param codigo the codigo to set
	 */
	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}
	/**
	 * @return the tipoCadastro
	 */
	public Integer getTipoCadastro() {
		return tipoCadastro;
	}
	/**
	 * @param tipoCadastro the tipoCadastro to set
	 */
	public void setTipoCadastro(Integer tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}
	/**
	 * @return the cadastroGeral
	 */
	public String getCadastroGeral() {
		return cadastroGeral;
	}
	/**
	 * @param cadastroGeral the cadastroGeral to set
	 */
	public void setCadastroGeral(String cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	/**
	 * @return the cpfRequerente
	 */
	public String getCpfRequerente() {
		return cpfRequerente;
	}
	/**
	 * @param cpfRequerente the cpfRequerente to set
	 */
	public void setCpfRequerente(String cpfRequerente) {
		this.cpfRequerente = cpfRequerente;
	}
	/**
	 * @return the tipoRequerente
	 */
	public String getTipoRequerente() {
		return tipoRequerente;
	}
	/**
	 * @param tipoRequerente the tipoRequerente to set
	 */
	public void setTipoRequerente(String tipoRequerente) {
		this.tipoRequerente = tipoRequerente;
	}
	/**
	 * @return the requerente
	 */
	public String getRequerente() {
		return requerente;
	}
	/**
	 * @param requerente the requerente to set
	 */
	public void setRequerente(String requerente) {
		this.requerente = requerente;
	}
	/**
	 * @return the finalidade
	 */
	public Integer getFinalidade() {
		return finalidade;
	}
	/**
	 * @param finalidade the finalidade to set
	 */
	public void setFinalidade(Integer finalidade) {
		this.finalidade = finalidade;
	}
}
