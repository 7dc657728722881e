/*
 * Serializable record linking a representative type, an authorization date and a PessoaVo to a
 * CadastroGeralVo. The CadastroGeralVo is kept both as an object and as a Long id. Only setters
 * are declared.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.type.elodate.EloDate;
import java.io.Serializable;
import java.math.BigDecimal;

public class RepresentanteLegalVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The id is a BigDecimal, while idCadastro is a Long.
	 */
	private BigDecimal id;
	private TipoRepresentanteVo tipoRepresentanteVo;
	private EloDate dataAutorizacao;
	private PessoaVo pessoaVo;
	private Long idCadastro;
	private CadastroGeralVo cadastroGeralVo;

	public void setId(BigDecimal id) {
		this.id = id;
	}

	public void setTipoRepresentanteVo(TipoRepresentanteVo tipoRepresentanteVo) {
		this.tipoRepresentanteVo = tipoRepresentanteVo;
	}

	public void setDataAutorizacao(EloDate dataAutorizacao) {
		this.dataAutorizacao = dataAutorizacao;
	}

	public void setPessoaVo(PessoaVo pessoaVo) {
		this.pessoaVo = pessoaVo;
	}

	public void setIdCadastro(Long idCadastro) {
		this.idCadastro = idCadastro;
	}

	public void setCadastroGeralVo(CadastroGeralVo cadastroGeralVo) {
		this.cadastroGeralVo = cadastroGeralVo;
	}

}
