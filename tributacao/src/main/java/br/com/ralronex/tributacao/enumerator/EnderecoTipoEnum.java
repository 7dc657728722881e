/*
 * Pairs three address kinds with a numeric id and a label; fromTipo reads an id given as text, and
 * toEnderecoTipoVo copies both into a new value object.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.tributacao.domain.vo.EnderecoTipoVo;

public enum EnderecoTipoEnum {
	RESIDENCIAL(1L, "Residencial"),
	COMERCIAL(2L, "Comercial"),
	CORRESPONDENCIA(3L, "Correspondência");

	private Long id;
	private String descricao;

	EnderecoTipoEnum(Long id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}

	public EnderecoTipoVo toEnderecoTipoVo() {
		EnderecoTipoVo enderecoTipoVo = new EnderecoTipoVo();
		enderecoTipoVo.setId(id);
		enderecoTipoVo.setDescricao(descricao);
		return enderecoTipoVo;
	}

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

    /**
     * Compares each id's decimal text with the trimmed argument, so " 2 " yields COMERCIAL while
     * "02" or "4" fall through to null; the argument must not be null.
     */
    public static EnderecoTipoEnum fromTipo(String tipoEndereco) {
        for (EnderecoTipoEnum end : values()) {
            if(end.getId().toString().equals(tipoEndereco.trim())) {
                return end;
            }
        }

        return null;
    }
}
