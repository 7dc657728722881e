package br.com.ralronex.tributacao.filter;

import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;

import java.io.Serializable;

/**
 * Classe para encapsular os parâmetros de pesquisa de {@link PessoaEntity} de
 * natureza jurídica pessoal.
 *
 */
public class FiltroTipoPessoaNaturezaJuridica implements Serializable {

    /**
     * Fixed serialVersionUID keeps serialized filters readable across builds; change it only when
     * the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = -378169498231422691L;

    /**
     * Descrição do nome contido na pessoa
     */
    private String descricao;

    /**
     * Verifica se a natureza pertence à uma pessoa
     */
    private PessoaMobiliarioEntity pessoaMobiliario;

    /**
     * Both fields start null, so an unfilled filter carries no criteria until the setters are
     * called.
     */
    public FiltroTipoPessoaNaturezaJuridica() {
        super();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PessoaMobiliarioEntity getPessoaMobiliario() {
        return pessoaMobiliario;
    }

    public void setPessoaMobiliario(PessoaMobiliarioEntity pessoaMobiliario) {
        this.pessoaMobiliario = pessoaMobiliario;
    }
}
