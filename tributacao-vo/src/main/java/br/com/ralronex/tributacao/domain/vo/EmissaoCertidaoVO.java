package br.com.ralronex.tributacao.domain.vo;

import org.apache.commons.lang.StringUtils;

/**
 * Per the field comments, each field maps to a REQ_IMOB column. The String cadastroGeral and the
 * CadastroGeralVo reference are kept separately, so setting one never updates the other.
 */
public class EmissaoCertidaoVO {

	/**
	 * Define o tipo de registro como REQ_IMOB.REQ_IMOBTIPO = 1
	 */
	public static final Long TIPOREQ_IMOBILIARIO = 1L;
	/**
	 * Only the values 1, 2, 3 and 9 are named. With any other tipoRequerimento, all four is*
	 * methods return false.
	 */
	public static final Long TIPOREQ_MOBILIARIO = 2L;
	public static final Long TIPOREQ_RURAL = 3L;
	public static final Long TIPOREQ_PORDOCUMENTO = 9L;

	/**
	 * REQ_IMOB.REQ_IMOBTIPO tipo de requerimento: 1 = imobiliário; 2 =
	 * mobiliario; 3 = rural; 9 = por documento
	 */
	private Long tipoRequerimento;
	/**
	 * REQ_IMOB.REQ_IMOBTIPOCAD tipo de cadastro
	 */
	private Long tipoCadastro;
	/**
	 * REQ_IMOB.REQ_IMOBCADASTRO
	 */
	private String cadastroGeral;
	/**
	 * REQ_IMOB.REQ_IMOBCNPJCPFRUR
	 */
	private String cnpjCpf;
	/**
	 * REQ_IMOB.REQ_IMOBCPFREQ
	 */
	private String cpfRequerente;
	/**
	 * REQ_IMOB.REQ_IMOBTIPOREQRUR
	 */
	private String tipoRequerente;
	/**
	 * REQ_IMOB.REQ_IMOBREQ
	 */
	private String requerente;
	/**
	 * REQ_IMOB.REQ_IMOBOBSFINANCRUR
	 */
	private String finalidadeOutro;
	/**
	 * REQ_IMOB.REQ_IMOBFINALCERTCAD
	 */
	private Long finalidade;
	/**
	 * REQ_IMOB.REQ_IMOBUSERKEY
	 */
	private String userKey;
	/**
	 * REQ_IMOB.REQ_IMOBTIPORETORNO
	 */
	private Long tipoDocumento;

	/**
	 * Referência ao cadastro geral selecionado do sistema
	 */
	private CadastroGeralVo cadastroGeralVo;
	/**
	 * REQ_IMOB.REQ_IMOBTIPODOC
	 */
	private String tipodoc;

	/**
	 * Throws NullPointerException if tipoRequerimento was never set, because equals is called on
	 * the field. Long.equals compares values, so any Long holding 1 matches, unlike a reference
	 * comparison with ==.
	 */
	public boolean isImobiliario() {
		return tipoRequerimento.equals(TIPOREQ_IMOBILIARIO);
	}

	/**
	 * Same null rule as isImobiliario.
	 */
	public boolean isMobiliario() {
		return tipoRequerimento.equals(TIPOREQ_MOBILIARIO);
	}

	public boolean isRural() {
		return tipoRequerimento.equals(TIPOREQ_RURAL);
	}

	public boolean isPorDocumento() {
		return tipoRequerimento.equals(TIPOREQ_PORDOCUMENTO);
	}

	/**
	 * @return the tipoRequerimento
	 */
	public Long getTipoRequerimento() {
		return tipoRequerimento;
	}

	/**
	 * @param tipoRequerimento
	 *            the tipoRequerimento to set
	 */
	public void setTipoRequerimento(Long tipoRequerimento) {
		this.tipoRequerimento = tipoRequerimento;
	}

	/**
	 * @return the tipoCadastro
	 */
	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	/**
	 * @param tipoCadastro
	 *            the tipoCadastro to set
	 */
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	/**
	 * @return the cadastroGeral
	 */
	public String getCadastroGeral() {
		return cadastroGeral;
	}

	/**
	 * Returns a Boolean that is never null. It is false for a null, empty or whitespace-only
	 * cadastroGeral. JavaBeans introspection treats "is" accessors as getters only for primitive
	 * boolean, so bean tools do not list this as a property.
	 */
	public Boolean isNotBlankCadastroGeral() {
		return StringUtils.isNotBlank(this.getCadastroGeral());
	}

	/**
	 * @param cadastroGeral
	 *            the cadastroGeral to set
	 */
	public void setCadastroGeral(String cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	/**
	 * @return the cnpjCpf
	 */
	public String getCnpjCpf() {
		return cnpjCpf;
	}

	/**
	 * @param cnpjCpf
	 *            the cnpjCpf to set
	 */
	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	/**
	 * @return the cpfRequerente
	 */
	public String getCpfRequerente() {
		return cpfRequerente;
	}

	/**
	 * @param cpfRequerente
	 *            the cpfRequerente to set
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
	 * @param tipoRequerente
	 *            the tipoRequerente to set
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
	 * @param requerente
	 *            the requerente to set
	 */
	public void setRequerente(String requerente) {
		this.requerente = requerente;
	}

	/**
	 * @return the finalidadeOutro
	 */
	public String getFinalidadeOutro() {
		return finalidadeOutro;
	}

	/**
	 * @param finalidadeOutro
	 *            the finalidadeOutro to set
	 */
	public void setFinalidadeOutro(String finalidadeOutro) {
		this.finalidadeOutro = finalidadeOutro;
	}

	/**
	 * @return the finalidade
	 */
	public Long getFinalidade() {
		return finalidade;
	}

	/**
	 * @param finalidade
	 *            the finalidade to set
	 */
	public void setFinalidade(Long finalidade) {
		this.finalidade = finalidade;
	}

	/**
	 * @return the userKey
	 */
	public String getUserKey() {
		return userKey;
	}

	/**
	 * @param userKey
	 *            the userKey to set
	 */
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	/**
	 * @return the tipoDocumento
	 */
	public Long getTipoDocumento() {
		return tipoDocumento;
	}

	/**
	 * @param tipoDocumento
	 *            the tipoDocumento to set
	 */
	public void setTipoDocumento(Long tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	/**
	 * @return the cadastroGeralVo
	 */
	public CadastroGeralVo getCadastroGeralVo() {
		return cadastroGeralVo;
	}

	/**
	 * @param cadastroGeralVo
	 *            the cadastroGeralVo to set
	 */
	public void setCadastroGeralVo(CadastroGeralVo cadastroGeralVo) {
		this.cadastroGeralVo = cadastroGeralVo;
	}

	/**
	 * @return the tipodoc
	 */
	public String getTipodoc() {
		return tipodoc;
	}

	/**
	 * @param tipodoc
	 *            the tipodoc to set
	 */
	public void setTipodoc(String tipodoc) {
		this.tipodoc = tipodoc;
	}

}
