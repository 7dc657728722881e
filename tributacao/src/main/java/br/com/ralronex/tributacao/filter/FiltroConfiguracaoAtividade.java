package br.com.ralronex.tributacao.filter;

import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

import java.io.Serializable;

/**
 * Classe para encapsular os parâmetros de pesquisa da configuração de atividade: o tipo de
 * atividade (MEI, CNAE ou CBO), o código e a descrição informados na tela.
 *
 */
public class FiltroConfiguracaoAtividade implements Serializable {

    private static final long serialVersionUID = 1L;

    private TipoAtividadeEnum tipoAtividadeEnum;

    private String codigoAtividade;

    private String descricao;

    public TipoAtividadeEnum getTipoAtividadeEnum() {
        return tipoAtividadeEnum;
    }

    public void setTipoAtividadeEnum(TipoAtividadeEnum tipoAtividadeEnum) {
        this.tipoAtividadeEnum = tipoAtividadeEnum;
    }

    public String getCodigoAtividade() {
        return codigoAtividade;
    }

    public void setCodigoAtividade(String codigoAtividade) {
        this.codigoAtividade = codigoAtividade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
